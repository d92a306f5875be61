package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A dialog whose content is a view binding. The dialog gives the binding's inflate function
 * through one of the hooks (bindingFactory, getBindingInflater, getViewBindingInflater,
 * getBindingFactory or getInflater); the binding is made on first use and its root becomes the
 * content view in onCreate.
 */
public class BaseBindingDialog<T> extends Dialog {
    private T binding;

    public BaseBindingDialog(Context context) {
        super(context);
    }

    public BaseBindingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Function1<LayoutInflater, T> bindingFactory() {
        return null;
    }

    public Function1<LayoutInflater, T> getBindingInflater() {
        return null;
    }

    public Function1<LayoutInflater, T> getViewBindingInflater() {
        return null;
    }

    public Function1<LayoutInflater, T> getBindingFactory() {
        return null;
    }

    public Function1<LayoutInflater, T> getInflater() {
        return null;
    }

    private Function1<LayoutInflater, T> inflateFunction() {
        Function1<LayoutInflater, T> f = bindingFactory();
        if (f == null) {
            f = getBindingInflater();
        }
        if (f == null) {
            f = getViewBindingInflater();
        }
        if (f == null) {
            f = getBindingFactory();
        }
        return f != null ? f : getInflater();
    }

    public T getBinding() {
        if (binding == null) {
            Function1<LayoutInflater, T> inflate = inflateFunction();
            if (inflate != null) {
                binding = inflate.invoke(getLayoutInflater());
            }
        }
        return binding;
    }

    public T getMBinding() {
        return getBinding();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        T bound = getBinding();
        if (bound == null) {
            return;
        }
        try {
            Object root = bound.getClass().getMethod("getRoot").invoke(bound);
            if (root instanceof View) {
                setContentView((View) root);
            }
        } catch (ReflectiveOperationException e) {
            Logger2.e("BaseBindingDialog", bound.getClass().getName() + " has no getRoot");
        }
    }

    /**
     * The context the dialog was made with.
     */
    public Context getOwnerContext() {
        return getContext();
    }

    /**
     * The activity that shows the dialog, or null when it is not shown by one.
     */
    public Activity getHostActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
