/*
 * Builds a list of EmojiSoldInfo from a response by reading its "result" array.
 */
package com.ralrelio.xiaodupi.model.emoji;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseModel;
import unnamed.HttpHelper;
import unnamed.JsonParser;

public class EmojiSoldInfoDetailListResp extends XDPSearchIdListModel {

    public List<EmojiSoldInfo> dataList;

    public List<EmojiSoldInfo> getDataList() {
        return dataList;
    }

    @Override
    public BaseModel generateModelData(Object response, HttpHelper.RequestError error, Context context) {
        // The superclass runs first so its own fields are filled before the list is rebuilt.
        super.generateModelData(response, error, context);
        // Recreated on every call, so an earlier page never lingers. The list is non-null and
        // empty on error or when "result" is missing.
        this.dataList = new ArrayList<>();
        if (error == null) {
            JSONObject data = (JSONObject)response;
            JSONArray jsonArray = data.optJSONArray("result");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    // Each array element is converted back to text and mapped with the
                    // EmojiSoldInfo @JsonField names.
                    EmojiSoldInfo liveInfo = JsonParser.getInstance().fromJson(item.toString(), EmojiSoldInfo.class);
                    dataList.add(liveInfo);
                }
            }
        }
        return this;
    }
}
