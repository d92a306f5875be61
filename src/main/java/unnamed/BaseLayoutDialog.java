package unnamed;

import com.ralrelio.component.base.fragment.BaseDialogFragment;

/**
 * A dialog fragment whose content is the layout named by getLayoutId; BaseDialogFragment inflates
 * it and binds the views.
 */
public abstract class BaseLayoutDialog extends BaseDialogFragment {

    public abstract int getLayoutId();

    @Override
    public int getLayoutRes() {
        return getLayoutId();
    }
}
