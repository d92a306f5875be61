/*
 * Four collections describing views for a transition: captured TransitionValues per view, views by
 * integer id, a set of views, and views by string name.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import androidx.transition.TransitionValues;

public class TransitionViewStore {

    public final ArrayMap<View, TransitionValues> viewInfos = new ArrayMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final ArraySet<View> viewSet = new ArraySet<>();
    public final ArrayMap<String, View> viewsByName = new ArrayMap<>();

}
