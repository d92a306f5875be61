/*
 * Lets a type hand back the root View that it displays.
 */
package unnamed;

import android.view.View;

public interface Viewable {
  View getRootView();
}
