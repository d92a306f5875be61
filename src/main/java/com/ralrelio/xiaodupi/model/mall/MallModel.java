/*
 * Parses the mall page JSON into section groups and a flat list of wardrobe entries. The order
 * array decides which of the new, theme and last-week sections are read and in what sequence. The
 * base section is read afterwards whether or not it is listed. Each non-empty group goes into
 * modelList and each of its entries into dataList, all tagged with the section key, so dataList
 * keeps the display order. The base section also supplies paging data and a time string.
 */
package com.ralrelio.xiaodupi.model.mall;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonField;
import unnamed.JsonParser;

public class MallModel {

    /**
     * These four keys are both the JSON section names and the values written into each group's and
     * entry's type.
     */
    public static final String MALL_NEW = "mall_new";
    public static final String MALL_THEME = "mall_theme";
    public static final String MALL_LAST_WEEK = "mall_last_week";
    public static final String MALL_BASE = "mall_base";


    public String bannerUrl;

    public String mallBaseTime;

    /**
     * Holds the section keys in the order the server sends them. The switch ignores unknown keys,
     * and a repeated key makes that section get parsed and added again.
     */
    public String[] orders;

    public List<MallItemModel> modelList = new ArrayList<>();
    public List<MallItemModel.WardrobesEntity> dataList = new ArrayList<>();
    public PageEntity pages;


    public MallModel(JSONObject jsonObject) {
        bannerUrl = jsonObject.optString("banner_url");
        JsonParser jsonParser = JsonParser.getInstance();
        orders = jsonParser.fromJson(IModel.optJSONArray(jsonObject, "order").toString(), String[].class);
        MallItemModel data;
        if (orders != null) {
            for (String key : orders) {
                switch (key) {
                    case MALL_NEW:
                        //新上架
                        JSONObject newObject = jsonObject.optJSONObject(MALL_NEW);
                        if (newObject == null) {
                            // The continue moves on to the next order key, so an absent or empty
                            // section adds nothing to either list.
                            continue;
                        }
                        data = jsonParser.fromJson(newObject.toString(), MallItemModel.class);
                        if (data.wardrobes == null || data.wardrobes.size() <= 0) {
                            continue;
                        }
                        data.type = MALL_NEW;
                        // Tagging each entry lets a reader of the flat dataList tell sections
                        // apart. For example, order [mall_theme, mall_new] with two themes of two
                        // items each and three new items gives dataList 2, 2, then 3 entries
                        // before any base entries.
                        for (int i = 0; i < data.wardrobes.size(); i++) {
                            data.wardrobes.get(i).type = MALL_NEW;
                            dataList.add(data.wardrobes.get(i));
                        }
                        modelList.add(data);
                        break;
                    case MALL_THEME:
                        //主题专属
                        JSONArray jsonArray = jsonObject.optJSONArray(MALL_THEME);
                        // Themes come as an array of groups, and each non-empty group becomes its
                        // own modelList element, so one theme key can add several.
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                data = jsonParser.fromJson(jsonArray.optJSONObject(i).toString(), MallItemModel.class);
                                if (data.wardrobes != null && data.wardrobes.size() > 0) {
                                    data.type = MALL_THEME;
                                    for (int j = 0; j < data.wardrobes.size(); j++) {
                                        data.wardrobes.get(j).type = MALL_THEME;
                                        dataList.add(data.wardrobes.get(j));
                                    }
                                    modelList.add(data);
                                }
                            }
                        }
                        break;
                    case MALL_LAST_WEEK:
                        //一周回顾
                        JSONObject lastWeekObject = jsonObject.optJSONObject(MALL_LAST_WEEK);
                        if (lastWeekObject == null) {
                            continue;
                        }
                        data = jsonParser.fromJson(lastWeekObject.toString(), MallItemModel.class);
                        if (data.wardrobes == null || data.wardrobes.size() <= 0) {
                            continue;
                        }
                        data.type = MALL_LAST_WEEK;
                        for (int i = 0; i < data.wardrobes.size(); i++) {
                            data.wardrobes.get(i).type = MALL_LAST_WEEK;
                            dataList.add(data.wardrobes.get(i));
                        }
                        modelList.add(data);
                        break;
                }
            }
        }
        // Read outside the order loop, so base entries always come last.
        JSONObject baseObject = jsonObject.optJSONObject(MALL_BASE);
        if (baseObject != null) {
            data = jsonParser.fromJson(baseObject.toString(), MallItemModel.class);
            if (data.wardrobes != null && data.wardrobes.size() > 0) {
                data.type = MALL_BASE;
                for (int i = 0; i < data.wardrobes.size(); i++) {
                    data.wardrobes.get(i).type = MALL_BASE;
                    dataList.add(data.wardrobes.get(i));
                }
                modelList.add(data);
            }
            // Paging and time are read even when the base group has no entries.
            pages = jsonParser.fromJson(IModel.optJSONObject(baseObject, "pages").toString(), PageEntity.class);
            mallBaseTime = baseObject.optString("mall_base_time");
        }

    }


    /**
     * Paging state for the base section, with search_id and is_finish read from pages.
     */
    public static class PageEntity {

        @JsonField("search_id")
        public long searchId;
        @JsonField("is_finish")
        public int isFinish;

    }
}
