package com.ralrelio.xiaodupi.controller.im.venus;

/**
 * Carries a request's response adapter to the IM service.
 */
public abstract class AbsAdapterContainer<T extends ImParcelable> implements ImParcelable {
}
