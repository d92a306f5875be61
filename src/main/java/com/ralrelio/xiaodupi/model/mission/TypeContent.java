/*
 * Holds the type-specific part of a mission, parsed from its type_content object according to the
 * mission type passed in. Only the fields belonging to that type are set; the rest stay null or
 * zero. For sport missions it builds a LevelDetailContent and appends an action or rest stage for
 * each item of the content list.
 */
package com.ralrelio.xiaodupi.model.mission;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.model.level.detail.LevelDetailContent;
import com.ralrelio.xiaodupi.model.level.detail.LevelDetailStage;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @功能:任务信息中的任务信息
 */
public class TypeContent extends IModel implements Serializable {

    //任务类型
    public String type;
    //运动的次数
    public int now;
    //任务状态
    public String content;
    //跳转Url
    public String url;
    //游戏名称
    public String title;
    //下载游戏的地址
    public String downloadUrl;

    public LevelDetailContent levelDetailContent;

    public TypeContent() {
    }

    /**
     * type is stored even when param is null. Mission passes its own, already rewritten type, but
     * it uses the no-arg constructor for url and appUrl instead of this one.
     */
    public TypeContent(Context context, JSONObject param, String type) {
        super(context, param);

        this.type = type;

        if (param != null)//解析type里面的内容
            switch (type) {
                case "sport":
                    // Without an object under sport, levelDetailContent stays null and no stages
                    // are built, even when content is present.
                    if (!param.isNull("sport") && param.opt("sport") instanceof JSONObject) {
                        JSONObject sportObj = param.optJSONObject("sport");
                        levelDetailContent = new LevelDetailContent(context, sportObj);

                        // content is a comma list that alternates action and rest, starting with
                        // action. "30,10,30" gives action 30, rest 10, action 30. An empty item (a
                        // missing or empty content gives one) adds no stage; every other item must
                        // parse as an integer.
                        String sportStringAction = param.optString("content");
                        String[] sportStringArray = sportStringAction.split(",");

                        for (int i = 0; i < sportStringArray.length; i++) {
                            if (sportStringArray[i].isEmpty()) {
                                continue;
                            }
                            // The item's position, not its value, decides the stage kind, and a
                            // skipped empty item still uses up a position. So "30,,10" gives
                            // action 30 and then action 10, because 10 sits at index 2.
                            if ((i + 1) % 2 == 1) {
                                LevelDetailStage levelDetailStage = new LevelDetailStage();
                                levelDetailStage.name = "action";
                                // A non-integer item such as " 10", with its leading space, throws
                                // NumberFormatException. It is not caught here and propagates out
                                // of the constructor.
                                levelDetailStage.time = Integer.valueOf(sportStringArray[i]);
                                levelDetailContent.stageList.add(levelDetailStage);
                            } else {
                                LevelDetailStage levelDetailStage = new LevelDetailStage();
                                levelDetailStage.name = "rest";
                                levelDetailStage.time = Integer.valueOf(sportStringArray[i]);
                                levelDetailContent.stageList.add(levelDetailStage);
                            }
                        }
                    }
                    break;
                case "step_count":
                    this.content = param.optString("content");
                    break;
                case "game":
                    this.url = param.optString("url");
                    this.downloadUrl = param.optString("new_download_url");
                    this.content = param.optString("content");
                    this.title = param.optString("title");
                    break;
                case "calorie":
                    // now is 0 when the key is missing.
                    this.now = param.optInt("now");
                    this.content = param.optString("content");
                    break;
                case "url":
                case "appUrl":
                    this.content = param.optString("content");
                    break;
            }

    }
}
