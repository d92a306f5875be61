package com.ralrelio.xiaodupi.model.setting;

import java.util.List;

import unnamed.ga2;
import unnamed.qa0;

public final class RandNickname {
    @qa0("buff_list")
    public final List<String> buffList;
    @qa0("lucky")
    public final int lucky;
    @qa0("nickname")
    public final String nickname;
    @qa0("nickname_id")
    public final String nicknameId;
    @qa0("personality_list")
    public final List<String> personalityList;

    /**
     * Each reference argument is passed with its parameter name to ga2.d before assignment. lucky
     * is a primitive int and is not passed. Both lists are stored as given, not copied.
     */
    public RandNickname(String nickname, String nicknameId, int lucky, List<String> buffList, List<String> personalityList) {
        ga2.d(nickname, "nickname");
        ga2.d(nicknameId, "nicknameId");
        ga2.d(buffList, "buffList");
        ga2.d(personalityList, "personalityList");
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
