/*
 * Room result that loads one GuideHead together with every GuideSub whose subGuideId column equals
 * the head's headId column.
 */
package com.elvora.grantthornton.database.model.relationship

import androidx.room.Embedded
import androidx.room.Relation
import com.elvora.grantthornton.database.model.item.guide.GuideHead
import com.elvora.grantthornton.database.model.item.guide.GuideSub

data class GuideDetail(
    @Embedded var head: GuideHead? = null,
    @Relation(parentColumn = "headId", entityColumn = "subGuideId")
    var sub: List<GuideSub>? = null
)
