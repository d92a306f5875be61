package unnamed;

import androidx.fragment.app.DialogFragment;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * A see-through activity that only shows the dialog fragment that createFragment gives, laid out
 * for a screen getSizeInDp wide.
 */
public abstract class DialogActivity extends BaseDialogActivity implements CustomAdapt {

    public abstract DialogFragment createFragment();

    @Override
    public DialogFragment createDialog() {
        return createFragment();
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }
}
