/*
 * Holds the body of a level detail (ids, day, title, text, image, intro, calorie value) plus an
 * ordered list of countdown stages from the count_down array. The image URL is chosen by screen
 * density, and getLevelName formats levelIndex into a display label.
 */
package com.ralrelio.xiaodupi.model.level.detail;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevelDetailContent extends IModel implements Serializable {
    public int id;
    public int methodId;
    public int dayIndex;
    public String title;
    public String imageUrl;
    public String content;
    public int levelIndex;

    public String buttonType;
    public int itemCalorie;
    public String intro;

    /**
     * Kept in the order of the count_down array and stays empty when that array is absent;
     * LevelDetailNew replaces it with its own list.
     */
    public List<LevelDetailStage> stageList = new ArrayList<>();

    public LevelDetailContent() {
    }

    public LevelDetailContent(Context context, JSONObject jsonObject) {
        id = jsonObject.optInt("id");
        methodId = jsonObject.optInt("method_id");
        dayIndex = jsonObject.optInt("day");
        title = jsonObject.optString("title");
        buttonType = jsonObject.optString("button_type");
        itemCalorie = jsonObject.optInt("item_calorie");
        intro = jsonObject.optString("intro");

        // Screens with density 2.0 or lower use image_small and denser ones use image; for
        // example, 1.5 picks image_small and 3.0 picks image. The context must be non-null here.
        imageUrl = context.getResources().getDisplayMetrics().density <= 2.0f ? jsonObject.optString("image_small") : jsonObject.optString("image");
        content = jsonObject.optString("content");
        // levelIndex comes from the num key and is what getLevelName formats.
        levelIndex = jsonObject.optInt("num");
        JSONArray jsonArray = jsonObject.optJSONArray("count_down");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.optJSONObject(i);
                LevelDetailStage levelDetailStage = new LevelDetailStage(jsonObject);
                stageList.add(levelDetailStage);
            }
        }
    }

    /**
     * 关卡名称
     *
     * @return
     */
    public String getLevelName() {
        // With levelIndex 3 this returns 第3关; a missing num gives 0, so the label becomes 第0关.
        return "第" + levelIndex + "关";
    }


    @Override
    public String toString() {
        return "LevelDetailContent{" +
                "id=" + id +
                ", methodId=" + methodId +
                ", dayIndex=" + dayIndex +
                ", title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", content='" + content + '\'' +
                ", levelIndex=" + levelIndex +
                ", buttonType='" + buttonType + '\'' +
                ", itemCalorie=" + itemCalorie +
                ", intro='" + intro + '\'' +
                ", stageList=" + stageList +
                '}';
    }
}
