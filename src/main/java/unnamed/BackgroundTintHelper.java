package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Tracks background tint for one view: an internal tint derived from the background resource, and
 * a user tint from the support setters, which wins over it.
 */
public class BackgroundTintHelper {
    public final View view;
    public final TintManager tintManager;
    public TintState internalBackgroundTint;
    public TintState backgroundTint;
    public TintState tmpInfo;
    /**
     * -1 means no known background resource.
     */
    public int backgroundResId = -1;

    public BackgroundTintHelper(View view) {
        this.view = view;
        tintManager = TintManager.get();
    }

    /**
     * Reads background, backgroundTint and backgroundTintMode. The array is recycled in finally
     * even if reading throws.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArrayWrapper a = TypedArrayWrapper.obtainStyledAttributes(view.getContext(), attrs,
                StyleableIds2.ViewBackgroundHelper, defStyleAttr, 0);
        ViewSupport.recordStyleableAttributes(view, view.getContext(), StyleableIds2.ViewBackgroundHelper,
                attrs, a.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            if (a.hasValue(StyleableIds2.ViewBackgroundHelper_android_background)) {
                backgroundResId = a.getResourceId(
                        StyleableIds2.ViewBackgroundHelper_android_background, -1);
                ColorStateList tint = tintManager.getTintList(
                        view.getContext(), backgroundResId);
                if (tint != null) {
                    setInternalBackgroundTint(tint);
                }
            }
            if (a.hasValue(StyleableIds2.ViewBackgroundHelper_backgroundTint)) {
                ViewSupport.setBackgroundTintList(view,
                        a.getColorStateList(StyleableIds2.ViewBackgroundHelper_backgroundTint));
            }
            if (a.hasValue(StyleableIds2.ViewBackgroundHelper_backgroundTintMode)) {
                ViewSupport.setBackgroundTintMode(view,
                        TintModeResolver.parse(a.getInt(
                                StyleableIds2.ViewBackgroundHelper_backgroundTintMode, -1), null));
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * A drawable set directly has no resource id, so the tint derived from the resource is
     * dropped.
     */
    public void onSetBackgroundDrawable(Drawable background) {
        backgroundResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return backgroundTint != null ? backgroundTint.tintMode : null;
    }

    /**
     * On API 21 the framework path is always tried, above 21 only when an internal tint exists,
     * and below 21 never.
     */
    public final boolean shouldApplyFrameworkTint() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return internalBackgroundTint != null;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        return false;
    }

    public void setSupportBackgroundTintList(ColorStateList tint) {
        if (backgroundTint == null) backgroundTint = new TintState();

        backgroundTint.tintList = tint;
        backgroundTint.hasTintList = true;
        applySupportBackgroundTint();
    }

    public ColorStateList getSupportBackgroundTintList() {
        return backgroundTint != null ? backgroundTint.tintList : null;
    }

    public void setBackgroundResource(int resId) {
        this.backgroundResId = resId;
        setInternalBackgroundTint(tintManager != null
                ? tintManager.getTintList(view.getContext(), resId)
                : null);
        applySupportBackgroundTint();
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (backgroundTint == null) backgroundTint = new TintState();

        backgroundTint.tintMode = tintMode;
        backgroundTint.hasTintMode = true;
        applySupportBackgroundTint();
    }

    /**
     * No background means nothing to tint. A framework tint on the view wins; otherwise the user
     * tint applies, then the internal one.
     */
    public void applySupportBackgroundTint() {
        Drawable background = view.getBackground();
        if (background != null) {
            if (shouldApplyFrameworkTint() && applyFrameworkTintUsingColorFilter(background)) {
                return;
            }

            if (backgroundTint != null) {
                TintManager.applyTint(background, backgroundTint, view.getDrawableState());
            } else if (internalBackgroundTint != null) {
                TintManager.applyTint(background, internalBackgroundTint, view.getDrawableState());
            }
        }
    }

    /**
     * A null tint removes the internal state rather than storing an empty entry.
     */
    public void setInternalBackgroundTint(ColorStateList tint) {
        if (tint != null) {
            if (internalBackgroundTint == null) internalBackgroundTint = new TintState();
            internalBackgroundTint.tintList = tint;
            internalBackgroundTint.hasTintList = true;
        } else {
            internalBackgroundTint = null;
        }
        applySupportBackgroundTint();
    }

    /**
     * Reuses tmpInfo to avoid an allocation per call. Returns false, leaving the drawable as is,
     * when the view reports neither tint list nor mode.
     */
    public final boolean applyFrameworkTintUsingColorFilter(Drawable background) {
        if (tmpInfo == null) tmpInfo = new TintState();

        TintState info = tmpInfo;
        info.clear();

        final ColorStateList tintList = ViewSupport.getBackgroundTintList(view);
        if (tintList != null) {
            info.hasTintList = true;
            info.tintList = tintList;
        }

        final PorterDuff.Mode mode = ViewSupport.getBackgroundTintMode(view);
        if (mode != null) {
            info.hasTintMode = true;
            info.tintMode = mode;
        }

        if (info.hasTintList || info.hasTintMode) {
            TintManager.applyTint(background, info, view.getDrawableState());
            return true;
        }
        return false;
    }
}
