package com.ralrelio.xiaodupi.model.cosPlay;

import java.util.ArrayList;

/**
 * The contest lists shared by the cosplay pages: today's entries, friends' entries, and the
 * entries changed on the rating page that a list has still to take over.
 */
public class CosplayGame {

    private static final CosplayGame INSTANCE = new CosplayGame();

    private final ArrayList<Player> todayPlayers = new ArrayList<>();
    private final ArrayList<Player> friendPlayers = new ArrayList<>();
    private final ArrayList<Player> changedPlayers = new ArrayList<>();

    public static CosplayGame getInstance() {
        return INSTANCE;
    }

    public ArrayList<Player> getTodayPlayers() {
        return todayPlayers;
    }

    public ArrayList<Player> getFriendPlayers() {
        return friendPlayers;
    }

    public ArrayList<Player> getChangedPlayers() {
        return changedPlayers;
    }

    /**
     * Replaces each entry of the list by the changed entry with the same id.
     */
    public void updatePlayers(ArrayList<Player> players) {
        if (players == null) {
            return;
        }
        for (Player changed : changedPlayers) {
            for (int i = 0; i < players.size(); i++) {
                if (players.get(i).id != null && players.get(i).id.equals(changed.id)) {
                    players.set(i, changed);
                }
            }
        }
    }
}
