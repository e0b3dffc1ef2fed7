package com.elvora.grantthornton.database.model.relationship

import com.elvora.grantthornton.database.model.item.guide.GuideHead
import com.elvora.grantthornton.database.model.item.guide.GuideSub

/**
 * Both parts default to null, so an empty instance can be built and filled in later.
 */
data class GuideDetail(
    var head: GuideHead? = null,
    var sub: List<GuideSub>? = null
)
