package com.ralrelio.xiaodupi.model.event;

import java.util.List;

/**
 * Posted with the paths of the picked photos.
 */
public class PhotoPickFinishEvent {
    public final List<String> paths;

    public PhotoPickFinishEvent(List<String> paths) {
        this.paths = paths;
    }
}
