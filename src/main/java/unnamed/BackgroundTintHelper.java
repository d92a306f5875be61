/*
 * Tracks and applies background tints for a View from three sources: a tint list that
 * AppCompatDrawableManager derives from the background resource, a tint list and mode set through
 * the support setters, and the tint the view reports through ViewCompat. Every setter updates its
 * TintInfo and then calls applySupportBackgroundTint, which tints the current background drawable
 * in place. When shouldApplyFrameworkTint allows it and the view reports a tint, that tint wins.
 * Otherwise the support tint takes precedence over the resource-derived one. loadFromAttributes
 * reads the background, tint and tint mode from XML attributes.
 */
package unnamed;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class BackgroundTintHelper {
    public final View view;
    public final AppCompatDrawableManager tintManager;
    /**
     * Tint derived from backgroundResId; null when the drawable manager has no tint for that
     * resource or the background was set as a plain drawable.
     */
    public TintInfo internalBackgroundTint;
    /**
     * Tint list and mode set through the support setters; created lazily and, once present,
     * preferred over internalBackgroundTint.
     */
    public TintInfo backgroundTint;
    /**
     * Scratch TintInfo reused by applyFrameworkTintUsingColorFilter, so applying a tint does not
     * allocate each time.
     */
    public TintInfo tmpInfo;
    /**
     * -1 means no background resource is known, as after onSetBackgroundDrawable.
     */
    public int backgroundResId = -1;

    public BackgroundTintHelper(View view) {
        this.view = view;
        tintManager = AppCompatDrawableManager.get();
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(view.getContext(), attrs,
                R.styleable.ViewBackgroundHelper, defStyleAttr, 0);
        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), R.styleable.ViewBackgroundHelper,
                attrs, a.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.ViewBackgroundHelper_android_background)) {
                backgroundResId = a.getResourceId(
                        R.styleable.ViewBackgroundHelper_android_background, -1);
                // A null tint list from the manager leaves internalBackgroundTint unset.
                ColorStateList tint = tintManager.getTintList(
                        view.getContext(), backgroundResId);
                if (tint != null) {
                    setInternalBackgroundTint(tint);
                }
            }
            if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTint)) {
                ViewCompat.setBackgroundTintList(view,
                        a.getColorStateList(R.styleable.ViewBackgroundHelper_backgroundTint));
            }
            if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTintMode)) {
                ViewCompat.setBackgroundTintMode(view,
                        DrawableUtils.parseTintMode(a.getInt(
                                R.styleable.ViewBackgroundHelper_backgroundTintMode, -1), null));
            }
        } finally {
            // Recycling in finally returns the typed array even if reading an attribute throws.
            a.recycle();
        }
    }

    public void onSetBackgroundDrawable(Drawable background) {
        // A drawable set directly has no resource ID, so the resource-derived tint no longer
        // applies and is dropped.
        backgroundResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return backgroundTint != null ? backgroundTint.mTintMode : null;
    }

    public final boolean shouldApplyFrameworkTint() {
        // Above API 21 the framework path is taken only when a resource-derived tint exists; on
        // exactly 21 it is always taken; below 21 it is never taken.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return internalBackgroundTint != null;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        return false;
    }

    public void setSupportBackgroundTintList(ColorStateList tint) {
        // Created on first use; the mHas flags record which half was set, so the mode stays unset
        // when only the list is given.
        if (backgroundTint == null) backgroundTint = new TintInfo();

        backgroundTint.mTintList = tint;
        backgroundTint.mHasTintList = true;
        applySupportBackgroundTint();
    }

    public ColorStateList getSupportBackgroundTintList() {
        return backgroundTint != null ? backgroundTint.mTintList : null;
    }

    public void setBackgroundResource(int resId) {
        this.backgroundResId = resId;
        setInternalBackgroundTint(tintManager != null
                ? tintManager.getTintList(view.getContext(), resId)
                : null);
        applySupportBackgroundTint();
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (backgroundTint == null) backgroundTint = new TintInfo();

        backgroundTint.mTintMode = tintMode;
        backgroundTint.mHasTintMode = true;
        applySupportBackgroundTint();
    }

    public void applySupportBackgroundTint() {
        Drawable background = view.getBackground();
        if (background != null) {
            // If the framework path is chosen but the view reports neither a tint list nor a mode,
            // control falls through to the helper's own tints below.
            if (shouldApplyFrameworkTint() && applyFrameworkTintUsingColorFilter(background)) {
                return;
            }

            // An explicit support tint overrides the resource-derived one; with neither, the
            // drawable is left untinted.
            if (backgroundTint != null) {
                AppCompatDrawableManager.tintDrawable(background, backgroundTint, view.getDrawableState());
            } else if (internalBackgroundTint != null) {
                AppCompatDrawableManager.tintDrawable(background, internalBackgroundTint, view.getDrawableState());
            }
        }
    }

    public void setInternalBackgroundTint(ColorStateList tint) {
        if (tint != null) {
            if (internalBackgroundTint == null) internalBackgroundTint = new TintInfo();
            internalBackgroundTint.mTintList = tint;
            internalBackgroundTint.mHasTintList = true;
        } else {
            // A null tint removes the TintInfo entirely rather than keeping an empty one.
            internalBackgroundTint = null;
        }
        applySupportBackgroundTint();
    }

    public final boolean applyFrameworkTintUsingColorFilter(Drawable background) {
        if (tmpInfo == null) tmpInfo = new TintInfo();

        TintInfo info = tmpInfo;
        // Clearing the reused info keeps a list or mode from an earlier call from leaking into
        // this one.
        info.clear();

        final ColorStateList tintList = ViewCompat.getBackgroundTintList(view);
        if (tintList != null) {
            info.mHasTintList = true;
            info.mTintList = tintList;
        }

        final PorterDuff.Mode mode = ViewCompat.getBackgroundTintMode(view);
        if (mode != null) {
            info.mHasTintMode = true;
            info.mTintMode = mode;
        }

        // Returns false when the view reports no tint at all, telling the caller to fall back to
        // its own TintInfo.
        if (info.mHasTintList || info.mHasTintMode) {
            AppCompatDrawableManager.tintDrawable(background, info, view.getDrawableState());
            return true;
        }
        return false;
    }
}
