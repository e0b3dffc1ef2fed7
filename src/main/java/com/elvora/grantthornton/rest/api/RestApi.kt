/*
 * Declares the backend calls the app makes, each a suspending GET whose one argument is sent as
 * the lang query parameter; Retrofit generates the implementation, which ApiFactory creates
 * against the shared base URL.
 */
package com.elvora.grantthornton.rest.api

import com.elvora.grantthornton.rest.model.guide.GuideResponse
import com.elvora.grantthornton.rest.model.guide.UsefulLinkResponse
import com.elvora.grantthornton.rest.model.home.HomeResponse
import com.elvora.grantthornton.rest.model.solution.SolutionsResponse
import com.elvora.grantthornton.rest.model.startup.category.StartupCategoryListResponse
import com.elvora.grantthornton.rest.model.startup.list.StartupListResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RestApi {
    /**
     * Paths have no leading slash, so they resolve under the base URL's api path; the Response
     * wrapper returns a non-2xx status with a null body instead of throwing.
     */
    @GET("Home_blocks/index/API_KEY_PLACEHOLDER")
    suspend fun getHome(@Query("lang") local: String): Response<HomeResponse>

    @GET("Doing_business/index/API_KEY_PLACEHOLDER")
    suspend fun getGuide(@Query("lang") local: String): Response<GuideResponse>

    @GET("Solutions/index/API_KEY_PLACEHOLDER")
    suspend fun getSolutionsList(@Query("lang") local: String): Response<SolutionsResponse>

    @GET("categorys/index/API_KEY_PLACEHOLDER")
    suspend fun getStartupCategoryList(@Query("lang") local: String): Response<StartupCategoryListResponse>

    @GET("Startups/index/API_KEY_PLACEHOLDER")
    suspend fun getStartupList(@Query("lang") local: String): Response<StartupListResponse>

    @GET("useful_links/index/API_KEY_PLACEHOLDER")
    suspend fun getUsefulLinks(@Query("lang") local: String): Response<UsefulLinkResponse>

}
