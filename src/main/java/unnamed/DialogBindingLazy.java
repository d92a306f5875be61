package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;

/**
 * Lazy initializer that creates a binding from the dialog's own inflater.
 */
public final class DialogBindingLazy extends ha2 implements a92 {
    public final Dialog dialog;
    public final l92 bindingFactory;

    public DialogBindingLazy(Dialog dialog, l92 bindingFactory) {
        super(0);
        this.dialog = dialog;
        this.bindingFactory = bindingFactory;
    }

    @Override
    public final yg invoke() {
        l92 factory = bindingFactory;
        LayoutInflater layoutInflater = dialog.getLayoutInflater();
        Intrinsics.a(layoutInflater, "layoutInflater");

        // bindingFactory is called on every invoke, so any caching must happen in the caller.
        return (yg) factory.a(layoutInflater);
    }
}
