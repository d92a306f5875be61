/*
 * Holds one random-nickname result: the nickname and its id, a lucky number, and lists of buffs
 * and personality traits. The SerializedName annotations give the JSON keys Gson uses for each
 * field. All fields are final and are exposed only through getters.
 */
package com.ralrelio.xiaodupi.model.setting;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class RandNickname {
    @SerializedName("buff_list")
    public final List<String> buffList;
    @SerializedName("lucky")
    public final int lucky;
    @SerializedName("nickname")
    public final String nickname;
    @SerializedName("nickname_id")
    public final String nicknameId;
    @SerializedName("personality_list")
    public final List<String> personalityList;

    /**
     * Throws at once if nickname, nicknameId, buffList or personalityList is null; lucky is a
     * primitive, so it has no such check.
     */
    public RandNickname(String nickname, String nicknameId, int lucky, List<String> buffList, List<String> personalityList) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(nicknameId, "nicknameId");
        Intrinsics.checkNotNullParameter(buffList, "buffList");
        Intrinsics.checkNotNullParameter(personalityList, "personalityList");
        this.nickname = nickname;
        this.nicknameId = nicknameId;
        this.lucky = lucky;
        this.buffList = buffList;
        this.personalityList = personalityList;
    }

    public final List<String> getBuffList() {
        return this.buffList;
    }

    public final int getLucky() {
        return this.lucky;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getNicknameId() {
        return this.nicknameId;
    }

    public final List<String> getPersonalityList() {
        return this.personalityList;
    }
}
