/*
 * Mutable data holder with public fields and plain getters and setters, plus callback methods
 * whose bodies are empty and do nothing unless a subclass overrides them.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 数据实体
 */
public class TextData {

    public int kind;

    public String label;

    /**
     * Raw ArrayList, so element types are not checked and readers must cast.
     */
    public ArrayList items;

    /**
     * getChars returns this same array, so changes made through it show in this object.
     */
    public char[] chars;

    /**
     * -1 until setIndex is called; position and duration start at 0, and the remaining fields
     * start at the Java defaults of 0, null or false.
     */
    public int index = -1;

    public long position = 0;

    public long offset;

    public long duration = 0;

    public long startTime;

    /**
     * Null until setExtra is called.
     */
    public ExtraData extra;

    public int level;

    public boolean enabled;

    public boolean visible;

    /**
     * The on...Changed, onDataLoaded and onDataSaved methods do nothing here.
     */
    public void onDataLoaded(byte[] image) {}

    public void onDataSaved(byte[] image) {}

    public void onWidthChanged(int width) {}

    public void onHeightChanged(int height) {}

    public void onAlphaChanged(int alpha) {}

    public void onColorChanged(int color) {}

    public void onFlagChanged(boolean visible) {}

    public void onLayerChanged(LayerData layer) {}

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getKind() {
        return kind;
    }

    public long getDuration() {
        return duration;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList getItems() {
        return items;
    }

    public int getLevel() {
        return level;
    }

    public String getLabel() {
        return label;
    }

    public long getOffset() {
        return offset;
    }

    public char[] getChars() {
        return chars;
    }

    public long getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setChars(char[] chars) {
        this.chars = chars;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public ExtraData getExtra() {
        return extra;
    }

    public void setExtra(ExtraData extra) {
        this.extra = extra;
    }
}
