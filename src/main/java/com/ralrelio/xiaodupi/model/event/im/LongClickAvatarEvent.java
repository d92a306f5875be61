package com.ralrelio.xiaodupi.model.event.im;

import java.util.List;

/**
 * Posted when an avatar was long-pressed, to mention its user.
 */
public class LongClickAvatarEvent {
    public final int type;
    public final List<String> uids;
    public final List<String> names;

    public LongClickAvatarEvent(int type, List<String> uids, List<String> names) {
        this.type = type;
        this.uids = uids;
        this.names = names;
    }
}
