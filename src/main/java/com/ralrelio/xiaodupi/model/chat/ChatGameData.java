/*
 * Parses one chat game from a JSON object into public fields, including its list of roles and its
 * list of joined users. It then derives state for the viewer from those values: whether the
 * signed-in user started the game, whether the game is finished, whether every role slot is
 * filled, and the name of the viewer's role. All of this is computed once in the constructor, and
 * nothing is recalculated later.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TimeFormatter;
import unnamed.UserUtils;

public class ChatGameData {

    public String gameId;

    public String startUid;

    public JoinUserInfo startUserInfo;

    public String name;

    public String roleNum;

    public String state;

    public boolean isShowRole;

    public String createDatetime;

    public String endDatetime;

    public String expireDatetime;

    public List<ChatGameRole> chatGameRoles;

    public List<ChatGameJoinUser> chatGameJoinUsers;

    /**
     * mineRole holds a role id from "mine_role"; mineRoleName is filled only if a parsed role has
     * that id.
     */
    public String mineRole;
    public String mineRoleName;

    /**
     * Set from the expiry time or from state; see the constructor.
     */
    public boolean isGameFinish;
    //发起人进入页面
    public boolean isStartUser;
    public boolean isUserEnough;

    /**
     * The context argument is not used. The roles and join users must be parsed before the derived
     * flags below, because those flags read both lists.
     */
    public ChatGameData(Context mActivity, JSONObject mData) {
        gameId = IModel.optString(mData,"id");
        startUid = IModel.optString(mData,"start_uid");
        name = IModel.optString(mData,"name");
        roleNum = IModel.optString(mData,"role_num");
        isShowRole = IModel.optString(mData,"is_show_role").equals("1");
        state = IModel.optString(mData,"state");
        createDatetime = IModel.optString(mData,"create_datetime");
        endDatetime = IModel.optString(mData,"end_datetime");
        expireDatetime = IModel.optString(mData,"expire_datetime");

        // joinUsersArray is first used for the "roles" array and is then reused for "join_users"
        // further down.
        JSONArray joinUsersArray = IModel.optJSONArray(mData,"roles");
        chatGameRoles = new ArrayList<>();
        for (int i = 0; i < joinUsersArray.length(); i++) {
            JSONObject object = IModel.optJSONObject(joinUsersArray,i);
            ChatGameRole chatGameRole = new ChatGameRole(object);
            chatGameRoles.add(chatGameRole);
        }

        startUserInfo = new JoinUserInfo(IModel.optJSONObject(mData,"start_user_info"));
        mineRole = IModel.optString(mData,"mine_role");

        joinUsersArray = IModel.optJSONArray(mData,"join_users");
        chatGameJoinUsers = new ArrayList<>();
        for (int i = 0; i < joinUsersArray.length(); i++) {
            JSONObject object = IModel.optJSONObject(joinUsersArray,i);
            ChatGameJoinUser chatGameJoinUser = new ChatGameJoinUser(object);
            chatGameJoinUsers.add(chatGameJoinUser);
        }

        // True only when the starter's uid equals the signed-in user's id.
        isStartUser = startUserInfo.uid.equals(UserUtils.INSTANCE.getUserId2());
        // Expiry takes priority. If the current time is past expire_datetime, the game counts as
        // finished and endDatetime is overwritten with the expiry time. Otherwise, or when the
        // date cannot be parsed, the game is finished only if state equals "end".
        try {
            long timeInMills = TimeFormatter.DATE_TIME_FORMAT.parse(expireDatetime).getTime();
            if(TimeFormatter.currentTimeMillis() > timeInMills){
                endDatetime = expireDatetime;
                isGameFinish = true;
            }else{
                isGameFinish = state.equals("end");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            isGameFinish = state.equals("end");
        }

        // Example: with three join users, role_num "3" gives true and "4" gives false.
        // Integer.valueOf throws NumberFormatException when role_num is not an integer string.
        isUserEnough = chatGameJoinUsers.size() == Integer.valueOf(roleNum);

        // The first role whose id equals mineRole supplies the name; if none matches, mineRoleName
        // stays null.
        for (ChatGameRole chatGameRole : chatGameRoles) {
            if(chatGameRole.id.equals(mineRole)){
                mineRoleName = chatGameRole.name;
                break;
            }
        }
    }
}
