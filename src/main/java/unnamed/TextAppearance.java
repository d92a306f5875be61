/*
 * Reads a text appearance style into fixed values (size, color, style bits, typeface index, font
 * family and shadow) and later applies them to a TextPaint. The typeface is resolved lazily and
 * cached. loadFont resolves it in the calling thread, loadFontAsync requests it and finishes in a
 * callback, and applyFallbackTypeface fills in a platform typeface when no font is available.
 * fontResolved and typeface are mutable state shared by these paths, and once fontResolved is true
 * both paths reuse the cached typeface. updateDrawState runs updateMeasureState first and then
 * adds color and shadow.
 */
package unnamed;

import com.google.android.material.resources.MaterialResources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

public class TextAppearance {
    public boolean fontResolved = false;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList textColor;
    public final String fontFamily;
    public final int fontResId;
    public final int textStyle;
    public final int typefaceIndex;
    public final float textSize;
    public Typeface typeface;

    public TextAppearance(Context context, int resId) {
        // All attributes are read before the TypedArray is recycled at the end of the constructor.
        TypedArray array = context.obtainStyledAttributes(resId, R.styleable.TextAppearance);
        this.textSize = array.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f);
        this.textColor = MaterialResources.getColorStateList(context, array, R.styleable.TextAppearance_android_textColor);
        MaterialResources.getColorStateList(context, array, R.styleable.TextAppearance_android_textColorHint);
        MaterialResources.getColorStateList(context, array, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = array.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        // The default of 1 makes applyFallbackTypeface choose sans-serif when the attribute is
        // absent.
        this.typefaceIndex = array.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // Picks whichever of the two font family attributes is set.
        int fontFamilyId = MaterialResources.getIndexWithValue(array, R.styleable.TextAppearance_fontFamily, R.styleable.TextAppearance_android_fontFamily);
        // 0 when the chosen attribute holds no resource reference, such as a plain family string.
        this.fontResId = array.getResourceId(fontFamilyId, 0);
        this.fontFamily = array.getString(fontFamilyId);
        array.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = MaterialResources.getColorStateList(context, array, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = array.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0f);
        this.shadowDy = array.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0f);
        this.shadowRadius = array.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0f);
        array.recycle();
    }

    public static Typeface setTypeface(TextAppearance appearance, Typeface typeface) {
        appearance.typeface = typeface;
        return typeface;
    }

    public void updateDrawState(final Context context, final TextPaint textPaint, final ResourcesCompat.FontCallback fontCallback) {
        updateMeasureState(context, textPaint, fontCallback);
        ColorStateList textColor = this.textColor;
        // Takes the color for the paint's current drawable state and falls back to the list's
        // default color. With no color list, a fixed constant is used.
        textPaint.setColor(textColor != null ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()) : -16777216);
        float shadowRadius = this.shadowRadius;
        float shadowDx = this.shadowDx;
        float shadowDy = this.shadowDy;
        ColorStateList shadowColor = this.shadowColor;
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor != null ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor()) : 0);
    }

    public void updateMeasureState(final Context context, final TextPaint textPaint, final ResourcesCompat.FontCallback fontCallback) {
        if (FeatureFlags.isEnabled()) {
            // When the flag is on, the font is resolved in this call before anything is drawn.
            applyToPaint(textPaint, loadFont(context));
        }
        else {
            this.loadFontAsync(context, textPaint, fontCallback);
            // loadFontAsync already applied the typeface on its resolved paths. While the request
            // is pending, this applies the fallback it set.
            if (!this.fontResolved) {
                this.applyToPaint(textPaint, this.typeface);
            }
        }
    }

    public static boolean setFontResolved(TextAppearance appearance, boolean fontResolved) {
        appearance.fontResolved = fontResolved;
        return fontResolved;
    }

    public static void applyFallbackTypeface(TextAppearance appearance) {
        appearance.applyFallbackTypeface();
    }

    public Typeface loadFont(final Context context) {
        if (this.fontResolved) {
            // Cached result: once resolved, later calls never load again.
            return this.typeface;
        }
        // A restricted context skips the resource lookup and goes straight to the fallback.
        if (!context.isRestricted()) {
            try {
                this.typeface = ResourcesCompat.getFont(context, this.fontResId);
                if (this.typeface != null) {
                    // Applies textStyle to the loaded font. For example, textStyle 1 asks for a
                    // bold variant.
                    this.typeface = Typeface.create(this.typeface, this.textStyle);
                }
            }
            catch (UnsupportedOperationException | Resources.NotFoundException ex) {}
            catch (Exception ex2) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, (Throwable)ex2);
            }
        }
        // Runs after a successful load too, but it only fills a null typeface, so a loaded font is
        // kept.
        this.applyFallbackTypeface();
        // Set even after a failure, so a failed load is not retried.
        this.fontResolved = true;
        return this.typeface;
    }

    public void loadFontAsync(final Context context, final TextPaint textPaint, final ResourcesCompat.FontCallback fontCallback) {
        if (this.fontResolved) {
            this.applyToPaint(textPaint, this.typeface);
            return;
        }
        // Fills typeface before the request, so callers have a typeface to apply while the font is
        // pending.
        this.applyFallbackTypeface();
        if (context.isRestricted()) {
            this.fontResolved = true;
            this.applyToPaint(textPaint, this.typeface);
            return;
        }
        try {
            ResourcesCompat.getFont(context, this.fontResId, new ResourcesCompat.FontCallback() {
                @Override
                public void onFontRetrieved(final Typeface typeface) {
                    TextAppearance.this.typeface = Typeface.create(typeface, TextAppearance.this.textStyle);
                    TextAppearance.this.applyToPaint(textPaint, typeface);
                    TextAppearance.this.fontResolved = true;
                    // fontCallback is called without a null check, so it must be non-null whenever
                    // the request completes.
                    fontCallback.onFontRetrieved(typeface);
                }

                @Override
                public void onFontRetrievalFailed(final int n) {
                    // The fallback set before the request stays. This call changes nothing while
                    // typeface is non-null.
                    TextAppearance.this.applyFallbackTypeface();
                    TextAppearance.this.fontResolved = true;
                    fontCallback.onFontRetrievalFailed(n);
                }
            }, null);
        }
        catch (UnsupportedOperationException | Resources.NotFoundException ex) {}

        catch (Exception ex2) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, (Throwable)ex2);
        }
    }

    public final void applyFallbackTypeface() {
        if (this.typeface == null) {
            this.typeface = Typeface.create(this.fontFamily, this.textStyle);
        }
        if (this.typeface == null) {
            // Reached only when creating the typeface by family name also gave null. Example:
            // typefaceIndex 2 with textStyle 2 gives an italic serif.
            switch (this.typefaceIndex) {
                case 1: {
                    this.typeface = Typeface.SANS_SERIF;
                    break;
                }
                case 2: {
                    this.typeface = Typeface.SERIF;
                    break;
                }
                case 3: {
                    this.typeface = Typeface.MONOSPACE;
                    break;
                }
                default: {
                    this.typeface = Typeface.DEFAULT;
                    break;
                }
            }
            if (this.typeface != null) {
                this.typeface = Typeface.create(this.typeface, this.textStyle);
            }
        }
    }

    public void applyToPaint(final TextPaint textPaint, final Typeface typeface) {
        // typeface must be non-null, because its style is read on the next line.
        textPaint.setTypeface(typeface);
        // Style bits requested but not provided by the typeface are faked on the paint.
        int n = ~typeface.getStyle() & this.textStyle;
        // Example: textStyle 3 with a typeface of style 1 gives a mask of 2, so bold is not faked
        // but italic is, through a -0.25 skew.
        textPaint.setFakeBoldText((n & 0x1) != 0x0);
        textPaint.setTextSkewX(((n & 0x2) != 0x0) ? -0.25f : 0.0f);
        // Always set, so when the size attribute is absent the paint gets 0.
        textPaint.setTextSize(this.textSize);
    }
}
