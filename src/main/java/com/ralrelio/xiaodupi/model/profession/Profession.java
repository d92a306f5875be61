/*
 * Parses the profession page JSON into one object: the profession list, the current profession's
 * detail, its pending task, a page display mode, and the gold, experience, hp and award results.
 * The constructor builds each part in turn from its own key. It hands sub-objects to
 * ProfessionDetail, ProfessionInfo, ProfessionTaskInfo, MissionExp, LevelExp, Award and
 * SignPropAward. Flags sent as integers become true only when they equal 1.
 */
package com.ralrelio.xiaodupi.model.profession;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.level.LevelExp;
import com.ralrelio.component.base.model.mission.MissionExp;
import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.xiaodupi.model.mission.Award;
import com.ralrelio.xiaodupi.model.sign.SignPropAward;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ClothesHelper;

public class Profession extends IModel implements Serializable{
    public enum ShowType {
        //主页正常显示
        LIST,
        //仅有任务
        TASK,
        //任务完成
        FINISH,
        //无任务
        NONE;
        /**
         * Unknown or empty strings map to NONE; a null argument would throw, but the constructor
         * passes the result of optString, which gives an empty string for a missing key.
         */
        public static ShowType parse(String type) {
            ShowType result = NONE;
            switch (type) {
                case "list":
                    result = LIST;
                    break;
                case "task":
                    result = TASK;
                    break;
                case "finish":
                    result = FINISH;
                    break;
            }
            return result;
        }
    }

    public MissionExp missionExp;
    public ProfessionDetail professionDetail;
    public ProfessionTaskInfo professionTaskInfo;
    public ShowType showType;
    public int professionSize;

    /**
     * Filled in constructor order: new professions first, then the one in progress, then finished
     * ones, each tagged with its state flag.
     */
    public ArrayList<ProfessionDetail> professionDetails = new ArrayList<>();
    public boolean isTodayFinish;
    //获得的金币数量
    public int gold = 0;
    public int costGold;
    //金条是否收益上限
    public boolean gameGoldFinish = false;
    //获得的经验
    public int exp = 0;
    //游戏经验是否收益上限
    public boolean gameExpFinish = false;
    public int hp = 0;
    public ArrayList<LevelExp> levelExps = new ArrayList<>();
    public List<Award> awards = new ArrayList<>();
    public List<Award> consumableAwards = new ArrayList<>();

    public Profession(Context mContext, JSONObject jsonObject) {
        super(mContext, jsonObject);

        JSONObject jsonObjectOccListObject = jsonObject.optJSONObject("occ_list");
        if (jsonObjectOccListObject != null) {
            // New entries carry only basic info, so each gets an empty detail that wraps a
            // ProfessionInfo rather than a parsed ProfessionDetail.
            JSONArray jsonArrayNew = jsonObjectOccListObject.optJSONArray("new");
            if (jsonArrayNew != null && jsonArrayNew.length() > 0) {
                for (int i = 0; i < jsonArrayNew.length(); i++) {
                    JSONObject jsonObjectNew = jsonArrayNew.optJSONObject(i);
                    ProfessionInfo professionInfo = new ProfessionInfo(mContext, jsonObjectNew);
                    ProfessionDetail professionDetail = new ProfessionDetail();
                    professionDetail.professionInfo = professionInfo;
                    professionDetail.isNew = true;
                    professionDetails.add(professionDetail);
                }
            }
            // At most one profession is in progress; it arrives as a single object, not an array.
            JSONObject jsonObjectDoing = jsonObjectOccListObject.optJSONObject("doing");
            if (jsonObjectDoing != null) {
                ProfessionDetail professionDetail = new ProfessionDetail(mContext, jsonObjectDoing);
                professionDetail.isDoing = true;
                professionDetails.add(professionDetail);
            }
            JSONObject jsonObjectFinish = jsonObjectOccListObject.optJSONObject("list");
            if (jsonObjectFinish != null) {
                JSONArray jsonArrayFinish = jsonObjectFinish.optJSONArray("result");
                if (jsonArrayFinish != null && jsonArrayFinish.length() > 0) {
                    for (int i = 0; i < jsonArrayFinish.length(); i++) {
                        JSONObject jsonObjectItem = jsonArrayFinish.optJSONObject(i);
                        ProfessionDetail professionDetail = new ProfessionDetail(mContext, jsonObjectItem);
                        professionDetail.isFinish = true;
                        professionDetails.add(professionDetail);
                    }
                }
            }
        }

        // isNull is true for a missing key or JSON null, and either case yields an empty detail; a
        // present value that is not an object leaves professionDetail null.
        if (!jsonObject.isNull("occ_detail")) {
            JSONObject jsonObjectDetail = jsonObject.optJSONObject("occ_detail");
            if (jsonObjectDetail != null) {
                professionDetail = new ProfessionDetail(mContext, jsonObjectDetail);
            }
        } else {
            professionDetail = new ProfessionDetail();
        }
        // professionTaskInfo stays null when task_info is absent.
        JSONObject jsonObjectTaskInfo = jsonObject.optJSONObject("task_info");
        if (jsonObjectTaskInfo != null) {
            professionTaskInfo = new ProfessionTaskInfo(mContext, jsonObjectTaskInfo);
        }
        String showTypeString = jsonObject.optString("occ_type");
        showType = ShowType.parse(showTypeString);
        isTodayFinish = jsonObject.optInt("is_today_finish") == 1 ? true : false;
        gold = jsonObject.optInt("gold");
        gameGoldFinish = jsonObject.optInt("is_game_gold_finish") == 1 ? true : false;
        exp = jsonObject.optInt("add_exp");
        gameExpFinish = jsonObject.optInt("is_game_exp_finish") == 1 ? true : false;
        // Prefers new_hp when it is nonzero and falls back to hp otherwise; e.g. new_hp 0 with hp
        // 80 gives 80, and new_hp 60 gives 60.
        hp = jsonObject.optInt(jsonObject.optInt("new_hp") == 0 ? "hp" : "new_hp");
        costGold = jsonObject.optInt("cost_gold");
        // Built only when exp is present and not JSON null; otherwise missionExp stays null.
        if (!jsonObject.isNull("exp")) {
            JSONObject jsonObjectExp = jsonObject.optJSONObject("exp");
            missionExp = new MissionExp(mContext, jsonObjectExp);
        }
        // Each exp_info entry becomes one LevelExp, in array order.
        JSONArray jsonArraExpInfo = jsonObject.optJSONArray("exp_info");
        if (jsonArraExpInfo != null && jsonArraExpInfo.length() > 0) {
            for (int i = 0; i < jsonArraExpInfo.length(); i++) {
                JSONObject jsonObjectExpInfo = jsonArraExpInfo.optJSONObject(i);
                LevelExp levelExp = new LevelExp(mContext, jsonObjectExpInfo);
                levelExps.add(levelExp);
            }
        }
        // Each award is first read as clothing and relabelled by ClothesHelper; any exception
        // while doing so falls back to a generic Award built from the same JSON.
        if (!jsonObject.isNull("award")) {
            JSONArray jsonArrayAward = jsonObject.optJSONArray("award");
            for (int i = 0; i < jsonArrayAward.length(); i++) {
                JSONObject jsonObjectAward = jsonArrayAward.optJSONObject(i);
                try {
                    Clothes clothes = new Clothes(jsonObjectAward);
                    ClothesHelper.updateClothes(jsonObjectAward, clothes.gender, clothes.showType, mContext);
                    Award award = new Award(clothes.image, clothes.showName);
                    awards.add(award);
                } catch (Exception e) {
                    Award award = new Award(mContext, jsonObjectAward);
                    awards.add(award);
                }
            }
        }
        // Consumable items go to a separate list, each carrying the image, name and count from
        // SignPropAward.
        if (jsonObject.optJSONArray("item_consumable") != null) {
            JSONArray jsonArrayProps = jsonObject.optJSONArray("item_consumable");
            if (jsonArrayProps != null && jsonArrayProps.length() > 0) {
                for (int i = 0; i < jsonArrayProps.length(); i++) {
                    JSONObject jsonObjectItem = jsonArrayProps.optJSONObject(i);
                    SignPropAward signPropAward = new SignPropAward(mContext, jsonObjectItem);
                    Award award = new Award(signPropAward.image, signPropAward.name, signPropAward.num);
                    consumableAwards.add(award);
                }
            }
        }

    }
}
