/*
 * Minimal view-like contract: padding, a background drawable, enabled state and a float ratio.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableHost
{

    void setPadding(int left, int top, int right, int bottom);

    void setBackground(Drawable drawable);

    boolean isEnabled();

    float getRatio();

}
