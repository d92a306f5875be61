/*
 * A titled group of PhotoBoardDetail entries read from the JSON keys title and board_detail,
 * exposed through plain getters and setters.
 */
package com.ralrelio.xiaodupi.model.photo;

import java.util.List;

import unnamed.JsonField;

public class RecommendBoardModel {
    @JsonField("board_detail")
    public List<PhotoBoardDetail> boardDetail;
    @JsonField("title")
    public String title;

    public List<PhotoBoardDetail> getBoardDetail() {
        return this.boardDetail;
    }

    public void setBoardDetail(List<PhotoBoardDetail> boardDetail) {
        this.boardDetail = boardDetail;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
