/*
 * Builds one level's detail from a JSON object: top-level fields, an info block, optional details
 * and branch objects, a button array and a calorie array of food entries. After both lists are
 * filled, buttons marked isEffectCalorie are switched to the calculateCalorie type when the food
 * list is not empty. A LevelMapChange is then built from the same whole object.
 */
package com.ralrelio.xiaodupi.model.level.detail;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.level.LevelMapChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevelDetail extends IModel implements Serializable {
    public int nextLevelId;
    public boolean isEnd;
    public String type;
    public String name;
    public LevelDetailContent levelDetailContent;
    public LevelDetailBranch levelDetailBranch;
    public List<LevelDetailButton> levelDetailButtons = new ArrayList<>();
    public List<LevelCalorie> foodList = new ArrayList<>();
    /**
     * After construction this holds the last button visited by the checking loop, or stays null
     * when there are no buttons.
     */
    public LevelDetailButton levelDetailButton;
    public LevelMapChange mapChange;

    public LevelDetail() {
    }

    public LevelDetail(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        nextLevelId = jsonObject.optInt("next_id");
        isEnd = optBoolean(jsonObject, "is_end");
        // The info, details and branch blocks are each optional. optJSONObject returns null when a
        // key is missing or is not an object, which leaves the matching fields null.
        JSONObject json = jsonObject.optJSONObject("info");
        if (json != null){
            type = json.optString("type");
            name = json.optString("name");
        }
        json = jsonObject.optJSONObject("details");
        if (json != null) {
            levelDetailContent = new LevelDetailContent(context, json);
        }

        json = jsonObject.optJSONObject("branch");
        if (json != null) {
            levelDetailBranch = new LevelDetailBranch(context, json);
        }
        JSONArray jsonArray = jsonObject.optJSONArray("button");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                json = jsonArray.optJSONObject(i);
                LevelDetailButton levelQuestion = new LevelDetailButton(json);
                levelDetailButtons.add(levelQuestion);
            }
        }

        //食物热量列表
        JSONArray calorieArray = jsonObject.optJSONArray("calorie");
        if (calorieArray != null) {
            for (int i = 0; i < calorieArray.length(); i++) {
                json = calorieArray.optJSONObject(i);
                LevelCalorie levelCalorie= new LevelCalorie(context, json);
                foodList.add(levelCalorie);
            }
        }

        //检验食物列表和按钮
        for (int i = 0; i < levelDetailButtons.size(); i++) {
            levelDetailButton = levelDetailButtons.get(i);
            //如果有食物列表,且按钮需要状态改变，则将按钮改成计算热量的样式
            if (foodList.size() > 0 && levelDetailButton.isEffectCalorie) {
                levelDetailButton.type = "calculateCalorie";
            }
        }

        mapChange = new LevelMapChange(context, jsonObject);
    }

    @Override
    public String toString() {
        return String.valueOf(levelDetailContent) + String.valueOf(levelDetailBranch) + levelDetailButtons.toString() + nextLevelId + isEnd;
    }
}
