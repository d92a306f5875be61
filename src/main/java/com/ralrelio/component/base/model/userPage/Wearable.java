/*
 * Holds a wearable item's dressed and new flags, and lets one listener per flag hear when they
 * change. onDressStateChange and onIsNewChange store the listener weakly. updateDressed and
 * updateIsNew call that listener with getWearId() and the new value, then store the value.
 * Subclasses supply the id and the type.
 */
package com.ralrelio.component.base.model.userPage;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * 可穿戴数据，如衣服.
 * 实现类需要覆盖 wearId，及 wearType.
 */
public abstract class Wearable {

    public boolean isDressed;
    public boolean isNew;
    /**
     * Held through a WeakReference, so the caller must keep its own strong reference to the
     * function. Once the function is collected, updates still change the flag but notify nobody.
     */
    public WeakReference<Function2<String, Boolean, Unit>> dressStateCallback;
    public WeakReference<Function2<String, Boolean, Unit>> isNewStateCallback;

    public static final String WEAR_TYPE_SUIT = "suit";
    public static final String WEAR_TYPE_CLOTH = "cloth";

    public static final Companion Companion = new Companion(null);

    /**
     * 穿戴Id.
     */
    public abstract String getWearId();

    /**
     * 穿戴物类型.
     */
    public abstract String wearType();
    /**
     * 是否已穿戴.
     */
    public final boolean isDressed() {
        return isDressed;
    }
    /**
     * 是否为新.
     */
    public final boolean isNew() {
        return isNew;
    }
    /**
     * 监听衣服穿戴状态发生改变.
     */
    public final void onDressStateChange(Function2<String, Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback,"callback");
        // Each call replaces the earlier listener, so only the latest one registered is notified.
        this.dressStateCallback = new WeakReference<>(callback);
    }
    /**
     * 监听衣服is_new状态发生改变.
     */
    public final void onIsNewChange(Function2<String, Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback,"callback");
        this.isNewStateCallback = new WeakReference<>(callback);
    }
    /**
     * 通知服装穿戴状态更新
     */
    public void updateDressed(boolean isDressed) {
        WeakReference<Function2<String, Boolean, Unit>> weakReference = this.dressStateCallback;
        if (weakReference != null) {
            Function2<String, Boolean, Unit> dressStateCallback = weakReference.get();
            if(dressStateCallback != null) {
                // The listener runs before the field is assigned, so isDressed() read inside the
                // callback still returns the old value.
                dressStateCallback.invoke(this.getWearId(),isDressed);
            }
        }
        this.isDressed = isDressed;
    }
    /**
     * 通知衣服isNew状态发生更新
     */
    public void updateIsNew(boolean isNew) {
        WeakReference<Function2<String, Boolean, Unit>> weakReference = this.isNewStateCallback;
        if (weakReference != null) {
            Function2<String, Boolean, Unit> isNewStateCallback = weakReference.get();
            if(isNewStateCallback != null) {
                isNewStateCallback.invoke(this.getWearId(),isNew);
            }
        }
        // Same order as updateDressed: the listener runs first, then the field is set, so the
        // callback sees the previous isNew.
        this.isNew = isNew;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
