// Stand-in for androidx.percentlayout's PercentLayoutHelper (not served here): written from the app's callers
// (PercentRelativeLayout users, PercentLinearLayout). Before a measure it sizes each child whose layout params
// carry percent values (width, height, margins, aspect ratio) from the parent's size, and restores the child's
// own params after layout. The percent attributes (app:layout_widthPercent="50%" ...) are read by name from the
// res-auto namespace.
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PercentLayoutHelper {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final ViewGroup mHost;

    public PercentLayoutHelper(ViewGroup host) {
        mHost = host;
    }

    public static void fetchWidthAndHeight(ViewGroup.LayoutParams params, TypedArray array, int widthAttr,
            int heightAttr) {
        params.width = array.getLayoutDimension(widthAttr, 0);
        params.height = array.getLayoutDimension(heightAttr, 0);
    }

    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int widthHint = View.MeasureSpec.getSize(widthMeasureSpec) - mHost.getPaddingLeft() - mHost.getPaddingRight();
        int heightHint = View.MeasureSpec.getSize(heightMeasureSpec) - mHost.getPaddingTop() - mHost.getPaddingBottom();
        for (int i = 0; i < mHost.getChildCount(); i++) {
            ViewGroup.LayoutParams params = mHost.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) {
                    info.fillLayoutParams(params, widthHint, heightHint);
                }
            }
        }
    }

    /**
     * Unlike the library, this returns an info even when no percent attribute is set, where the
     * library returns null. It ignores the context and reads raw strings from the res-auto
     * namespace, not styleable fractions. layout_marginPercent is applied after the per-side
     * values and overrides them, whereas the library applies it first and lets the per-side ones
     * win.
     */
    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        PercentLayoutInfo info = new PercentLayoutInfo();
        info.widthPercent = percent(attrs, "layout_widthPercent");
        info.heightPercent = percent(attrs, "layout_heightPercent");
        info.leftMarginPercent = percent(attrs, "layout_marginLeftPercent");
        info.topMarginPercent = percent(attrs, "layout_marginTopPercent");
        info.rightMarginPercent = percent(attrs, "layout_marginRightPercent");
        info.bottomMarginPercent = percent(attrs, "layout_marginBottomPercent");
        info.startMarginPercent = percent(attrs, "layout_marginStartPercent");
        info.endMarginPercent = percent(attrs, "layout_marginEndPercent");
        info.aspectRatio = percent(attrs, "layout_aspectRatio");
        float margin = percent(attrs, "layout_marginPercent");
        if (margin >= 0) {
            info.leftMarginPercent = info.topMarginPercent = margin;
            info.rightMarginPercent = info.bottomMarginPercent = margin;
        }
        return info;
    }

    /**
     * "50%" gives 0.5 and a plain number is taken as the fraction itself; an absent attribute gives -1.
     */
    private static float percent(AttributeSet attrs, String name) {
        String value = attrs == null ? null : attrs.getAttributeValue(RES_AUTO, name);
        if (value == null || value.isEmpty()) {
            return -1f;
        }
        value = value.trim();
        boolean isPercent = value.endsWith("%") || value.endsWith("%p");
        if (isPercent) {
            value = value.substring(0, value.indexOf('%'));
        }
        try {
            float number = Float.parseFloat(value);
            return isPercent ? number / 100f : number;
        } catch (NumberFormatException e) {
            return -1f;
        }
    }

    public void restoreOriginalParams() {
        for (int i = 0; i < mHost.getChildCount(); i++) {
            ViewGroup.LayoutParams params = mHost.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) {
                    info.restoreLayoutParams(params);
                }
            }
        }
    }

    /**
     * A child given its width or height by percent that came out too small for its content, while its own
     * params asked for wrap_content, gets wrap_content back; true means the host must measure again.
     */
    public boolean handleMeasuredStateTooSmall() {
        boolean needsSecondMeasure = false;
        for (int i = 0; i < mHost.getChildCount(); i++) {
            View child = mHost.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (!(params instanceof PercentLayoutParams)) {
                continue;
            }
            PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
            if (info == null) {
                continue;
            }
            if ((child.getMeasuredWidthAndState() & View.MEASURED_STATE_MASK) == View.MEASURED_STATE_TOO_SMALL
                    && info.widthPercent >= 0 && info.preservedWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                needsSecondMeasure = true;
            }
            if ((child.getMeasuredHeightAndState() & View.MEASURED_STATE_MASK) == View.MEASURED_STATE_TOO_SMALL
                    && info.heightPercent >= 0 && info.preservedHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                needsSecondMeasure = true;
            }
        }
        return needsSecondMeasure;
    }

    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /**
     * Percent values are fractions of the parent's size (0.5 = half); -1 means not set. Margins along x use the
     * parent's width, along y its height. aspectRatio is width / height and sizes the dimension not set.
     */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float bottomMarginPercent = -1f;
        public float startMarginPercent = -1f;
        public float endMarginPercent = -1f;
        public float aspectRatio = -1f;

        private boolean saved;
        private int preservedWidth;
        private int preservedHeight;
        private int preservedLeft;
        private int preservedTop;
        private int preservedRight;
        private int preservedBottom;
        private int preservedStart;
        private int preservedEnd;

        void fillLayoutParams(ViewGroup.LayoutParams params, int widthHint, int heightHint) {
            ViewGroup.MarginLayoutParams margins =
                    params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
            // Params are recorded only on the first fill after a restore, so a second
            // adjustChildren without restoreOriginalParams keeps the child's own values. The
            // library records them again on every call.
            if (!saved) {
                saved = true;
                preservedWidth = params.width;
                preservedHeight = params.height;
                if (margins != null) {
                    preservedLeft = margins.leftMargin;
                    preservedTop = margins.topMargin;
                    preservedRight = margins.rightMargin;
                    preservedBottom = margins.bottomMargin;
                    preservedStart = margins.getMarginStart();
                    preservedEnd = margins.getMarginEnd();
                }
            }
            boolean widthNotSet = preservedWidth == 0 && widthPercent < 0;
            boolean heightNotSet = preservedHeight == 0 && heightPercent < 0;
            if (widthPercent >= 0) {
                params.width = Math.round(widthHint * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = Math.round(heightHint * heightPercent);
            }
            if (aspectRatio > 0) {
                if (widthNotSet) {
                    params.width = Math.round(params.height * aspectRatio);
                }
                if (heightNotSet) {
                    params.height = Math.round(params.width / aspectRatio);
                }
            }
            if (margins == null) {
                return;
            }
            if (leftMarginPercent >= 0) {
                margins.leftMargin = Math.round(widthHint * leftMarginPercent);
            }
            if (topMarginPercent >= 0) {
                margins.topMargin = Math.round(heightHint * topMarginPercent);
            }
            if (rightMarginPercent >= 0) {
                margins.rightMargin = Math.round(widthHint * rightMarginPercent);
            }
            if (bottomMarginPercent >= 0) {
                margins.bottomMargin = Math.round(heightHint * bottomMarginPercent);
            }
            if (startMarginPercent >= 0) {
                margins.setMarginStart(Math.round(widthHint * startMarginPercent));
            }
            if (endMarginPercent >= 0) {
                margins.setMarginEnd(Math.round(widthHint * endMarginPercent));
            }
        }

        void restoreLayoutParams(ViewGroup.LayoutParams params) {
            if (!saved) {
                return;
            }
            saved = false;
            params.width = preservedWidth;
            params.height = preservedHeight;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.leftMargin = preservedLeft;
                margins.topMargin = preservedTop;
                margins.rightMargin = preservedRight;
                margins.bottomMargin = preservedBottom;
                margins.setMarginStart(preservedStart);
                margins.setMarginEnd(preservedEnd);
            }
        }
    }
}
