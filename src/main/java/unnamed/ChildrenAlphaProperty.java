/*
 * Exposes the alpha of a ViewGroup's children as an animatable Property, so an animator can fade
 * all children together while the group keeps its own alpha. The last value set is stored in a
 * view tag, which get reads back.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> childrenAlpha = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override // android.util.Property
    public Float get(ViewGroup viewGroup) {
        // A group whose tag was never set reports 1, fully opaque.
        Float f = (Float) viewGroup.getTag(ViewIds3.mtrl_internal_children_alpha_tag);
        return f != null ? f : Float.valueOf(1.0f);
    }

    @Override // android.util.Property
    public void set(ViewGroup viewGroup, Float f) {
        // Unboxing throws NullPointerException if a null Float is passed.
        float floatValue = f;
        viewGroup.setTag(ViewIds3.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
