package com.ralrelio.xiaodupi.model.photo

import com.ralrelio.xiaodupi.controller.main.photo.board.PhotoBoardAdapter

/**
 * The head row of the board page: the one or two sides of the board.
 */
class PhotoBoardListHeader(
    val boardContent1: BoardContent?,
    val boardContent2: BoardContent?
) : PhotoBoardAdapter.BoardListModel
