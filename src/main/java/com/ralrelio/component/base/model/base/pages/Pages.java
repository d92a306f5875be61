package com.ralrelio.component.base.model.base.pages;

import unnamed.JsonField;

/**
 * The paging part of a list answer: the search id to ask the next page with, and whether the
 * list is finished (is_finish 1).
 */
public class Pages {
    @JsonField("search_id")
    private String searchId;
    @JsonField("is_finish")
    private int finish;

    public Pages() {
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public boolean isFinish() {
        return finish == 1;
    }
}
