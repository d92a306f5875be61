package unnamed;

import androidx.fragment.app.FragmentManager;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.fragment.app.FragmentHostCallback;

public class FragmentController {
    public final FragmentHostCallback<?> callbacks;

    public static FragmentController createHost(FragmentHostCallback<?> callbacks) {
        Preconditions.checkNotNull(callbacks, "callbacks == null");
        return new FragmentController(callbacks);
    }

    public FragmentController(FragmentHostCallback<?> callbacks) {
        this.callbacks = callbacks;
    }

    public void k() {
        this.callbacks.fragmentManager.D();
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return this.callbacks.fragmentManager.getLayoutInflaterFactory().onCreateView(parent, name, context, attrs);
    }

    public Parcelable saveAllState() {
        return this.callbacks.fragmentManager.saveAllState();
    }

    public void a(Fragment fragment) {
        this.callbacks.fragmentManager.attachFragment(this.callbacks, this.callbacks, fragment);
    }

    public void a() {
        this.callbacks.fragmentManager.f();
    }

    public void b() {
        this.callbacks.fragmentManager.g();
    }

    public void c() {
        this.callbacks.fragmentManager.h();
    }

    public void d() {
        this.callbacks.fragmentManager.j();
    }

    public void e() {
        this.callbacks.fragmentManager.k();
    }

    public void f() {
        this.callbacks.fragmentManager.m();
    }

    public void g() {
        this.callbacks.fragmentManager.n();
    }

    public void h() {
        this.callbacks.fragmentManager.o();
    }

    public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        return this.callbacks.fragmentManager.dispatchCreateOptionsMenu(menu, inflater);
    }

    public boolean dispatchPrepareOptionsMenu(Menu menu) {
        return this.callbacks.fragmentManager.dispatchPrepareOptionsMenu(menu);
    }

    public boolean a(MenuItem item) {
        return this.callbacks.fragmentManager.a(item);
    }

    public boolean b(MenuItem item) {
        return this.callbacks.fragmentManager.b(item);
    }

    public void dispatchOptionsMenuClosed(Menu menu) {
        this.callbacks.fragmentManager.dispatchOptionsMenuClosed(menu);
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        this.callbacks.fragmentManager.dispatchConfigurationChanged(newConfig);
    }

    public void a(boolean value) {
        this.callbacks.fragmentManager.a(value);
    }

    public void b(boolean value) {
        this.callbacks.fragmentManager.b(value);
    }

    public FragmentManager getSupportFragmentManager() {
        return this.callbacks.fragmentManager;
    }

    public Fragment a(String tag) {
        return this.callbacks.fragmentManager.findFragmentByTag(tag);
    }

    public void restoreSaveState(Parcelable savedState) {
        FragmentHostCallback<?> hostCallback = this.callbacks;
        if (!(hostCallback instanceof ViewModelStoreOwner)) {
            throw new IllegalStateException("Your FragmentHostCallback must implement ViewModelStoreOwner to call restoreSaveState(). Call restoreAllState()  if you're still using retainNestedNonConfig().");
        } else {
            hostCallback.fragmentManager.restoreSaveState(savedState);
        }
    }

    public boolean i() {
        return this.callbacks.fragmentManager.execPendingTransactions(true);
    }
}
