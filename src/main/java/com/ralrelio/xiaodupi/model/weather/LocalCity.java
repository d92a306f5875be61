package com.ralrelio.xiaodupi.model.weather;

/** A hot city of the weather city list: its code, its picture, its name, and its row and checkmark in the grid. */
public class LocalCity {
    public String cityId;
    public int cityLogo;
    public String cityName;
    public boolean isChecked;
    public int position;
}
