/*
 * Bundles the emotion tabs with the first emoji list.
 */
package com.ralrelio.xiaodupi.model.photo

import com.ralrelio.xiaodupi.model.emoji.UserEmojiListModel
import unnamed.CommonTabModel
import unnamed.EmotionTabInfo
import unnamed.JsonField

data class EmotionInitIndexModel(
        @JsonField("emotion_type_list")
        val emotionTypeList: List<EmotionTabInfo>,
        @JsonField("emotion_list")
        val emotionModel: UserEmojiListModel) {
    /**
     * While no value is assigned, each read builds a new model whose default index is the last tab
     * flagged isDefault. For example, flags false,true,true give 2, and no flagged tab gives 0.
     */
    var tabModel: CommonTabModel? = null
    get() {
        if (field == null) {
            var default = 0
            emotionTypeList.forEachIndexed { i, emotionTabInfo -> if (emotionTabInfo.isDefault) default = i }
            return CommonTabModel(emotionTypeList, default)
        }
        return field
    }
}
