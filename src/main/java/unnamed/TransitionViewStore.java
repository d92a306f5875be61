package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds views indexed four ways: info per view, by int id, as a set, and by string name.
 */
public class TransitionViewStore {

    public final ArrayMapCompat<View, TransitionViewInfo> viewInfos = new ArrayMapCompat<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final ArraySetCompat<View> viewSet = new ArraySetCompat<>();
    public final ArrayMapCompat<String, View> viewsByName = new ArrayMapCompat<>();

}
