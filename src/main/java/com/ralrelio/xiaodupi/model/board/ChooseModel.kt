/*
 * Maps a JSON entry with a title, option strings and an id.
 */
package com.ralrelio.xiaodupi.model.board

import unnamed.JsonField

data class ChooseModel(
        @JsonField("title")
        val title: String,

        @JsonField("choose_list")
        val chooseList: List<String>,

        @JsonField("id")
        val id: Int

) {

    /**
     * Body property: equals, hashCode and copy ignore it.
     */
    var isSelected = false
}
