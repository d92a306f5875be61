// Stand-in for androidx.viewbinding.ViewBinding (not served here): written from the app's binding classes,
// which hand out the root view of the layout they hold.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
