/*
 * Builds a Retrofit instance for a base URL, with Gson converting JSON and an OkHttp client that
 * sets timeouts and logs traffic.
 */
package com.elvora.grantthornton.rest.factory

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {

    fun create(baseUrl: String): Retrofit {
        return Retrofit.Builder().client(getClient()).baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            .build()
    }

    private fun getClient(): OkHttpClient {
        // Connecting and writing give up after 10 seconds and reading after 30; full bodies are
        // logged at both the application and network interceptor levels.
        return OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(buildOkHttpInterceptor())
            .addNetworkInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            .build()
    }

    private fun buildOkHttpInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }
}
