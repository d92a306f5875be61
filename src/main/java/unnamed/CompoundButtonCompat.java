/*
 * Sets button tint and tint mode, and reads the button drawable, of a CompoundButton across
 * Android versions. Newer API levels call the platform methods directly. On older ones, tints go
 * through TintableCompoundButton, and the drawable is read by reflection on a private field. The
 * reflective lookup is cached in two static fields shared by all calls.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.CompoundButton;

import java.lang.reflect.Field;
import androidx.core.widget.TintableCompoundButton;

public final class CompoundButtonCompat {
    /**
     * Cached reflective handle to the drawable field; it stays null if the lookup failed, and is
     * reset to null if a read throws.
     */
    public static Field buttonDrawableField;
    /**
     * Set after the first lookup attempt whether or not it succeeds, so a failed lookup is never
     * retried.
     */
    public static boolean reflectionInitialized;

    public static void setButtonTintList(CompoundButton compoundButton, ColorStateList colorStateList) {
        // Below Lollipop, a button that does not implement TintableCompoundButton is left untinted
        // without any error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            compoundButton.setButtonTintList(colorStateList);
        } else if (compoundButton instanceof TintableCompoundButton) {
            ((TintableCompoundButton) compoundButton).setSupportButtonTintList(colorStateList);
        }
    }

    public static void setButtonTintMode(CompoundButton compoundButton, PorterDuff.Mode mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            compoundButton.setButtonTintMode(mode);
        } else if (compoundButton instanceof TintableCompoundButton) {
            ((TintableCompoundButton) compoundButton).setSupportButtonTintMode(mode);
        }
    }

    public static Drawable getButtonDrawable(CompoundButton compoundButton) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return compoundButton.getButtonDrawable();
        }
        if (!reflectionInitialized) {
            try {
                Field declaredField = CompoundButton.class.getDeclaredField("mButtonDrawable");
                buttonDrawableField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", e);
            }
            // Marked done even after NoSuchFieldException, so later calls fall straight through to
            // return null.
            reflectionInitialized = true;
        }
        Field field = buttonDrawableField;
        if (field != null) {
            try {
                return (Drawable) field.get(compoundButton);
            } catch (IllegalAccessException e) {
                Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e);
                // Clearing the handle while reflectionInitialized stays true makes every later
                // call return null without trying reflection again.
                buttonDrawableField = null;
                return null;
            }
        }
        return null;
    }
}
