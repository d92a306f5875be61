package com.ralrelio.xiaodupi.model.level;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * A saved level reminder: its id, title and the time it fires. Two reminders are equal when their ids are.
 */
public class LevelRemind {
    public int id;
    public String title;
    public long time;

    public LevelRemind(JSONObject object) {
        id = object.optInt("id");
        title = object.optString("title");
        time = object.optLong("time");
    }

    public String getTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LevelRemind && ((LevelRemind) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
