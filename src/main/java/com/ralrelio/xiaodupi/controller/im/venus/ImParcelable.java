package com.ralrelio.xiaodupi.controller.im.venus;

import android.os.Parcelable;

/**
 * A result that a response adapter hands back from the IM service.
 */
public interface ImParcelable extends Parcelable {
}
