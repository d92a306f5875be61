/*
 * Parses one mission object from the server into flat fields plus lists of friends, selection
 * buttons, awards, level experience and prop awards. The JSON constructor reads scalar fields
 * first. It then rewrites type through eventDic before deriving taskType and choosing how to parse
 * type_content, and finally gathers awards from several keys into one list. The rewrite must come
 * first: otherwise in-app event missions would map to NONE and have their type_content parsed as
 * an object.
 */
package com.ralrelio.xiaodupi.model.mission;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.level.LevelExp;
import com.ralrelio.component.base.model.mission.MissionExp;
import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.xiaodupi.model.sign.SignPropAward;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能:任务主体信息
 */
public class Mission extends IModel implements Serializable {

    /**
     * Client-side category of a mission, derived from the type string after any eventDic rewrite.
     */
    public static enum TaskType {
        SPORT, /*跑步类任务*/
        STEPCOUNT,
        CALORIE,
        URL,
        APPURL,
        GAME, /*游戏*/
        NONE;

        /**
         * Matching is exact and case-sensitive, so anything else, including "", returns NONE. A
         * null argument would throw from the String switch, but the constructor passes a value
         * read with optString, which returns "" rather than null.
         */
        public static TaskType parse(String v) {
            switch (v) {
                case "sport":
                    return SPORT;
                case "step_count":
                    return STEPCOUNT;
                case "calorie":
                    return CALORIE;
                case "url":
                    return URL;
                case "appUrl":
                    return APPURL;
                case "game":
                    return GAME;
            }
            return NONE;
        }
    }

    //存放typeContent信息的实例对象
    public TypeContent typeContent;
    //任务标题
    public String title = "";
    //任务名称
    public String missionDetailTitle;
    //任务ID
    public String userMissionId;
    //任务内容
    public String content = "";

    public String wardrobeNotice = "";

    //用来标记任务类型是否进入游戏后返回的任务
    public boolean stopBottomAnimation = false;
    //主图URL地址
    public String image = "";
    //任务所属类ID
    public String missionType;
    //任务类型ID
    public int missionTypeId;

    //用户任务ID
    public String userMissionItemId;

    public String userMissionDetailId;

    //任务类型
    public String type;
    //经验值
    public int addExp;

    //任务类型
    public TaskType taskType;

    //type不是url时的跳转事件类型
    public String eventType;
    //已完成任务的个数
    public int finishCount;
    //全部任务的个数
    public int allCount;
    //展示方式
    public String showType;
    //备注
    public String info;
    //获得的金币数
    public int gold;
    //经验数
    public int exp;
    //添加hp量
    public int hp;
    //是否完成任务
    public boolean isMissionFinish;


    public MissionExp missionExp;
    public ArrayList<LevelExp> levelExps = new ArrayList<>();
    public List<Award> awards = new ArrayList<>();
    public List<SignPropAward> propAwards = new ArrayList<>();
    public String showAwardPic = "";
    public String showAwardName = "";
    public String isBackUp = "";
    //增加好友的列表
    public ArrayList<MissionFriend> friendLists = new ArrayList<>();
    //任务选择按钮的数组
    public List<MissionSelectBtn> children = new ArrayList<>();

    /**
     * Maps a server type to the name of an in-app event; a hit turns the mission into an appUrl
     * mission. The double-brace initializer creates an anonymous HashMap subclass. The map is
     * public, static and mutable, so entries added at runtime affect every later parse.
     */
    public static Map<String, String> eventDic = new HashMap<String, String>() {{
        put("photoPublish", "PhotoPublish");
        put("weight", "RecordWeight");
        put("photoDetail", "PhotoComment");
        put("address", "FillAddress");
        put("settingsShare", "SettingsShare");
        put("wardrobe", "Wardrobe");
        put("teach", "Teach");
        put("takePicture", "TakePicture");
        put("modelContest", "ContestList");
        put("schedule", "Homework");
        put("addFriend", "RecommendFriendList");
        put("tipPhoto", "TipPhoto");
        put("reduceHp", "ReduceHp");
        put("addHp", "AddHp");
    }};

    /**
     * Leaves taskType, typeContent and missionExp null.
     */
    public Mission() {

    }

    //解析Json格式的数据写入至model
    public Mission(Context context, JSONObject param) {
        // The context must be non-null, since its display density chooses which image key is read.
        super(context, param);
        // Density below 2 reads small_image and anything else reads image: density 1.5 picks
        // small_image, while 2.0 or 3.0 picks image.
        float density = context.getResources().getDisplayMetrics().density;
        //解析任务类别
        this.missionType = param.optString("mission_type");
        //解析任务类别id
        this.missionTypeId = param.optInt("mission_type_id");
        //解析userMissionItemId
        this.userMissionItemId = param.optString("user_mission_item_id");
        //解析userMissionDetailId
        this.userMissionDetailId = param.optString("user_mission_detail_id");
        //解析任务标题
        this.title = param.optString("title");
        //解析任务内容
        this.content = param.optString("content");
        //解析 missionDetailTitle
        this.missionDetailTitle = param.optString("mission_detail_title");
        //解析 wardrobeNotice
        this.wardrobeNotice = param.optString("wardrobe_notice");
        //解析图片地址
        this.image = density < 2 ? param.optString("small_image") : param.optString("image");
        //解析任务类型
        this.type = param.optString("type");
        //解析任务经验
        this.addExp = param.optInt("add_exp");

        // isNull is true both for a missing key and for JSON null, so in those cases the ""
        // defaults from the field initialisers stay.
        if (!param.isNull("show_award_pic"))
            this.showAwardPic = param.optString("show_award_pic");
        if (!param.isNull("show_award_name"))
            this.showAwardName = param.optString("show_award_name");

        // Example: type "weight" sets eventType to "RecordWeight" and type to "appUrl", so
        // taskType below becomes APPURL. A type not in the map leaves eventType null.
        if (eventDic.containsKey(type)) {
            eventType = eventDic.get(type);
            type = "appUrl";
        }
        taskType = TaskType.parse(this.type);
        //完成任务个数
        this.finishCount = param.optInt("finish_count");
        //总任务个数
        this.allCount = param.optInt("all_count");
        //展示的任务类型
        this.showType = param.optString("show_type");
        //解析添加好友信息
        if (!param.isNull("friend_list")) {
            // Each element is expected to be a JSON object. A JSONException is printed and that
            // element skipped, and the remaining friends are still parsed.
            JSONArray friendList = param.optJSONArray("friend_list");
            if (friendList.length() > 0)
                for (int j = 0; j < friendList.length(); j++) {
                    try {
                        JSONObject jObj = (JSONObject) friendList.get(j);
                        MissionFriend mission = new MissionFriend(jObj);
                        this.friendLists.add(mission);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
        }
        //解析备注
        this.info = param.optString("info");
        //解析金币
        this.gold = param.optInt("gold");
        //解析经验值
        this.exp = param.optInt("add_exp");
        //解析hp
        this.hp = param.optInt("new_hp") == 0 ? param.optInt("hp") : param.optInt("new_hp");
        //解析任务是否已经完成
        this.isMissionFinish = (param.optInt("is_mission_finish") == 1);
        //解析任务详细信息
        if (!param.isNull("type_content")) {
            //判断type类型是否为url
            if (type.equals("url") || type.equals("appUrl")) {
                // Reached for url and appUrl, including types rewritten by eventDic. The raw
                // type_content string is kept in content, and no other TypeContent field is set.
                typeContent = new TypeContent();
                typeContent.content = param.optString("type_content");
            } else {
                // optJSONObject gives null when type_content is not an object, and TypeContent
                // then skips its switch.
                JSONObject typeInfo = param.optJSONObject("type_content");
                typeContent = new TypeContent(context, typeInfo, type);
            }
        }
        //用户任务ID
        this.userMissionId = param.optString("user_mission_id");
        //任务选择按钮
        if (!param.isNull("children")) {
            JSONArray btnsArr = param.optJSONArray("children");
            for (int k = 0; k < btnsArr.length(); k++) {
                JSONObject btnObj = btnsArr.optJSONObject(k);
                MissionSelectBtn missionSelectBtn = new MissionSelectBtn(context, btnObj);
                children.add(missionSelectBtn);
            }
        }
        //得到奖励信息
        if (!param.isNull("award")) {
            JSONArray awardsArr = param.optJSONArray("award");
            // Awards are appended in a fixed order: the award array, then the draw ticket, then
            // homepage gifts, then item_consumable props. A given award's position therefore
            // depends on which keys are present.
            for (int i = 0; i < awardsArr.length(); i++) {
                JSONObject obj = awardsArr.optJSONObject(i);
                // Each entry is first tried as Clothes, taking its image and showName. Any
                // exception from that falls back to a plain Award read from image, name and num,
                // so an entry that is not clothes still yields an award.
                try {
                    //先试着尝试下服装的解析
                    Clothes clothes = new Clothes(obj);
                    Award award = new Award(clothes.image, clothes.showName);
                    awards.add(award);
                } catch (Exception e) {
                    Award award = new Award(context, obj);
                    awards.add(award);
                }

            }
        }

        // Only a positive count adds the ticket award.
        int drawTicketNum = optInt(param, "draw_ticket");
        if (drawTicketNum > 0) {
            Award drawTticketAward = Award.generateDrawTicket(drawTicketNum);
            awards.add(drawTticketAward);
        }

        JSONArray giftAward = optJSONArray(param, "homepage_gift");
        for (int i = 0; i < giftAward.length(); i++) {
            JSONObject obj = giftAward.optJSONObject(i);
            // The count is folded into the name: name "A" with number 3 gives "Ax3个".
            Award award = new Award(obj.optString("image"), obj.optString("name") + "x" + obj.optInt("number") + "个");
            awards.add(award);
        }

        if (!param.isNull("exp")) {
            JSONObject expObj = param.optJSONObject("exp");
            missionExp = new MissionExp(context, expObj);
        }

        //成长值经验值
        JSONArray explist = param.optJSONArray("exp_info");
        // These two lists are null-checked rather than isNull-checked, so a missing key or a
        // non-array value is simply skipped.
        if (explist != null && explist.length() > 0) {
            for (int j = 0; j < explist.length(); j++) {
                JSONObject jObj = explist.optJSONObject(j);
                LevelExp levelExp = new LevelExp(context, jObj);
                levelExps.add(levelExp);
            }
        }

        //道具
        JSONArray props = param.optJSONArray("item_consumable");
        if (props != null && props.length() > 0) {
            for (int i = 0; i < props.length(); i++) {
                JSONObject obj = props.optJSONObject(i);
                // Each prop is kept twice: as a SignPropAward in propAwards, and as a display
                // Award in awards using the same name-times-count naming as the gifts.
                SignPropAward propAward = new SignPropAward(context, obj);
                propAwards.add(propAward);
                Award award = new Award(propAward.image, propAward.name + "x" + propAward.num + "个");
                awards.add(award);
            }
        }


    }


}
