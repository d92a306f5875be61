package com.ralrelio.xiaodupi.model.level;

/**
 * The game whose rank barrage BarrageDialog shows: its id is the barrage's info_type.
 */
public class LevelGamePlayed {
    public String id;
}
