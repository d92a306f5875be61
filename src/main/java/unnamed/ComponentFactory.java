/*
 * Creates a ViewComponent for a Context from a ComponentConfig.
 */
package unnamed;

import android.content.Context;

public interface ComponentFactory {
    ViewComponent create(Context context, ComponentConfig componentConfig);
}
