package com.ralrelio.xiaodupi.model.photo;

/**
 * One reward on the invite page, unlocked once the invite score reaches score.
 */
public class InviteAward {
    public int score;

    public int getScore() {
        return score;
    }
}
