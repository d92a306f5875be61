/*
 * Maps a JSON response: ChooseModel entries under "result" and paging data under "pages".
 */
package com.ralrelio.xiaodupi.model.board

import com.ralrelio.component.base.model.base.pages.Pages
import unnamed.JsonField

data class PublishVoteBoardModel(
        @JsonField("result")
        val result: List<ChooseModel>,

        @JsonField("pages")
        val pages: Pages
)
