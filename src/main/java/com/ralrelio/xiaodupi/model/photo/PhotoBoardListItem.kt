package com.ralrelio.xiaodupi.model.photo

import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.xiaodupi.controller.main.photo.board.PhotoBoardAdapter

/**
 * A row of the board page: a signer of side 1 and a signer of side 2, either of them empty.
 */
class PhotoBoardListItem : PhotoBoardAdapter.BoardListModel {
    var board1User: UserInfo? = null
    var board2User: UserInfo? = null
}
