/*
 * One quiz question: the title comes from the question key, and the answer entries are filled into
 * answerMap by the inherited optMap helper.
 */
package com.ralrelio.xiaodupi.model.level.detail;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LevelQuestion extends IModel implements Serializable{
    public String questionTitle;
    /**
     * Starts empty and is a HashMap, so iterating it does not keep the order the answers were
     * added in.
     */
    public Map<String, String> answerMap = new HashMap<>();

    public LevelQuestion() {
    }

    public LevelQuestion(JSONObject jsonObject) {
        questionTitle = jsonObject.optString("question");
        optMap(jsonObject, "answer", answerMap);
    }

    @Override
    public String toString() {
        return "LevelQuestion{" +
                "questionTitle='" + questionTitle + '\'' +
                ", answerMap=" + answerMap +
                '}';
    }
}
