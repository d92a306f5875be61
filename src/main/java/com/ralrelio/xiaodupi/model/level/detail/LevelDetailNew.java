/*
 * Turns a flat course-content JSON object into the same shape LevelDetail uses: a
 * LevelDetailContent built field by field and a button list. Exactly one button is added. It is a
 * url button carrying a LevelQuestion when a question object is present. Otherwise it is a
 * downCount button, and the countdown stages from the sport array go into the content's stageList.
 * class_type and class_type_id are read at the end in either branch.
 */
package com.ralrelio.xiaodupi.model.level.detail;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程内容
 */
public class LevelDetailNew extends IModel implements Serializable {
    public LevelDetailContent levelDetailContent;
    public List<LevelDetailButton> levelDetailButtons = new ArrayList<>();
    public String classType;//课程内容的类型
    public String classTypeId;

    public LevelDetailNew(Context context, JSONObject jsonObject) {
        // Uses the no-argument constructor and sets fields directly because the keys here differ
        // from those the Context constructor reads, such as user_class_content_id for id.
        LevelDetailContent levelDetailContent = new LevelDetailContent();
        levelDetailContent.id = jsonObject.optInt("user_class_content_id");
        levelDetailContent.content = jsonObject.optString("content");
        levelDetailContent.title = jsonObject.optString("title");
        levelDetailContent.intro = jsonObject.optString("intro");
        levelDetailContent.imageUrl = context.getResources().getDisplayMetrics().density <= 2.0f ?
                jsonObject.optString("image_small") : jsonObject.optString("image");
        levelDetailContent.imageUrl = jsonObject.optString("image");
        this.levelDetailContent = levelDetailContent;

        JSONObject json = jsonObject.optJSONObject("question");
        if (json != null) {
            LevelDetailButton levelDetailButton = new LevelDetailButton();
            // The url is taken from the outer object, not from the question object, and the title
            // is a fixed label.
            levelDetailButton.type = "url";
            levelDetailButton.question = new LevelQuestion(json);
            levelDetailButton.title = "答题啦";
            levelDetailButton.url = jsonObject.optString("url");
            levelDetailButton.subType = "123";
            levelDetailButton.isEnabled = true;
            levelDetailButtons.add(levelDetailButton);
        } else {
            LevelDetailButton levelDetailButton = new LevelDetailButton();
            levelDetailButton.type = "downCount";
            levelDetailButton.title = "马上开始";
            levelDetailButton.isEnabled = true;
            levelDetailButtons.add(levelDetailButton);
            // Stages are gathered into a fresh list and assigned afterwards, so with no sport
            // array stageList becomes an empty list. In the question branch it keeps the empty
            // list created by LevelDetailContent.
            JSONArray jsonArray = jsonObject.optJSONArray("sport");
            List<LevelDetailStage> list = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    json = jsonArray.optJSONObject(i);
                    LevelDetailStage levelDetailStage = new LevelDetailStage(json);
                    list.add(levelDetailStage);
                }
            }
            this.levelDetailContent.stageList = list;
        }
        classType = jsonObject.optString("class_type");
        classTypeId = jsonObject.optString("class_type_id");
    }

    @Override
    public String toString() {
        return "LevelDetailNew{" +
                "levelDetailButtons=" + levelDetailButtons +
                ", levelDetailContent=" + levelDetailContent +
                '}';
    }
}
