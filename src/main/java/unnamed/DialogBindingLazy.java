/*
 * A zero-argument Kotlin function that builds a ViewBinding for a dialog. Each invoke() passes the
 * dialog's LayoutInflater to the stored factory and casts the result, creating a new binding on
 * every call.
 */
package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBinding;

public final class DialogBindingLazy extends Lambda implements Function0 {
    public final Dialog dialog;
    public final Function1 bindingFactory;

    public DialogBindingLazy(Dialog dialog, Function1 bindingFactory) {
        // super(0) declares the lambda's arity as zero, which matches Function0.
        super(0);
        this.dialog = dialog;
        this.bindingFactory = bindingFactory;
    }

    @Override
    public final ViewBinding invoke() {
        Function1 factory = bindingFactory;
        LayoutInflater layoutInflater = dialog.getLayoutInflater();
        // Throws if the dialog returns a null inflater, before the factory runs.
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");

        return (ViewBinding) factory.invoke(layoutInflater);
    }
}
