/*
 * Parses one profession's detail JSON: its info, ids, serve flag and task line. The stage_line
 * array is walked once to build progressLists, with one ProfessionProgress per stage segment, and
 * to count all segments and the finished ones. The running counters are fields that are reset at
 * the end of each segment.
 */
package com.ralrelio.xiaodupi.model.profession;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfessionDetail extends IModel implements Serializable {
    public ProfessionInfo professionInfo;
    public String id;
    public boolean isServe;
    public String occupationDetailId;

    public boolean isNew = false;
    public boolean isDoing = false;
    public ArrayList<ProfessionLine>professionLines = new ArrayList<>();
    public ArrayList<ProfessionProgress>progressLists = new ArrayList<>();

    public int stageFinishCount = 0;
    public int stageLineCount = 0;
    public boolean isFinish = false;

    public int totalTaskCount;
    public int finishTaskCount;

    /**
     * Empty detail, used for profession entries that carry only info.
     */
    public ProfessionDetail() {
    }

    public ProfessionDetail(Context mContext, JSONObject jsonObject) {
        super(mContext, jsonObject);

        // A missing or null occ_info yields an empty ProfessionInfo; a value that is not an object
        // leaves professionInfo null.
        if (!jsonObject.isNull("occ_info")) {
            JSONObject jsonObjectOccInfo = jsonObject.optJSONObject("occ_info");
            if (jsonObjectOccInfo != null) {
                this.professionInfo = new ProfessionInfo(mContext, jsonObjectOccInfo);
            }
        } else {
            this.professionInfo = new ProfessionInfo();
        }

        this.id = jsonObject.optString("id");
        this.isServe = jsonObject.optInt("is_serve") == 1 ? true: false;
        this.occupationDetailId = jsonObject.optString("occupation_detail_id");
        JSONArray jsonArrayStageLine = jsonObject.optJSONArray("stage_line");
        if (jsonArrayStageLine != null && jsonArrayStageLine.length() > 0) {
            for (int i = 0; i < jsonArrayStageLine.length(); i++) {
                try {
                    JSONObject jsonObjectStageLine = jsonArrayStageLine.getJSONObject(i);
                    ProfessionLine professionLine = new ProfessionLine(mContext, jsonObjectStageLine);
                    professionLines.add(professionLine);
                    if (professionLine.isFinish) {
                        stageFinishCount++;
                    }
                    stageLineCount ++;
                    // A line closes a segment when it is a stage or the last line. The segment
                    // records the lines and finished lines since the previous close, and its dot
                    // follows the closing line. E.g. lines (finished), (stage, unfinished),
                    // (finished, last) give segments 2/1 unfinished and 1/1 finished, with
                    // totalTaskCount 2 and finishTaskCount 1.
                    if (professionLine.isStage || professionLine.isStage == false && i == jsonArrayStageLine.length()-1) {
                        ProfessionProgress professionProgress = new ProfessionProgress();
                        professionProgress.totalProgress = stageLineCount;
                        professionProgress.currentProgress = stageFinishCount;
                        professionProgress.dotIsFinish = professionLine.isFinish;
                        if (professionProgress.dotIsFinish) {
                            finishTaskCount++;
                        }
                        totalTaskCount++;
                        stageFinishCount = 0;
                        stageLineCount = 0;
                        progressLists.add(professionProgress);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
