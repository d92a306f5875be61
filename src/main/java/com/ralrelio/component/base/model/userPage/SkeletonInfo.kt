package com.ralrelio.component.base.model.userPage

import unnamed.JsonField

/**
 * 骨骼
 */

data class SkeletonInfo(

    @JsonField("id")
    val skeletonId: String,

    @JsonField("name")
    val name: String,

    @JsonField("gender")
    val gender: Int,

    /**
     * 骨骼icon
     */
    @JsonField("icon")
    val icon: String,

    /**
     * 骨骼zip url
     */
    @JsonField("zip_url")
    val zipUrl: String
)
