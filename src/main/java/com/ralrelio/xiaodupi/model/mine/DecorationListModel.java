/*
 * Holds a page of home decoration items parsed by JsonParser, along with paging data and the
 * decoration id found under mine_item.
 */
package com.ralrelio.xiaodupi.model.mine;

import com.ralrelio.component.base.model.base.pages.Pages;
import com.ralrelio.component.base.model.user.HomeDecorationItem;

import java.util.List;

import unnamed.JsonField;

public class DecorationListModel {
    @JsonField(value = "result")
    public List<HomeDecorationItem> result;
    @JsonField(value = "mine_item")
    public MineItem mineItem;
    @JsonField("pages")
    public Pages pages;

    public MineItem getMineItem() {
        return mineItem;
    }

    public Pages getPages() {
        return pages;
    }

    public List<HomeDecorationItem> getResult() {
        return result;
    }

    /**
     * Inner record for mine_item that holds only decoration_id, read through getDecorationId.
     */
    public class MineItem {
        @JsonField("decoration_id")
        public String decorationId;

        public String getDecorationId() {
            return decorationId;
        }
    }
}
