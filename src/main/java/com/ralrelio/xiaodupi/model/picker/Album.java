package com.ralrelio.xiaodupi.model.picker;

import java.util.ArrayList;

/**
 * One folder (bucket) of the device's pictures: its name and its photos.
 */
public class Album {
    public String name;
    public ArrayList<Photo> photos = new ArrayList<>();
}
