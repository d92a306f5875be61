/*
 * Wraps a FragmentHostCallback and forwards every call to the fragment manager that the callback
 * holds, so a host can drive fragments without touching the manager directly. Each method is a
 * one-line delegation except restoreSaveState, which first checks the callback type. The
 * controller keeps no state of its own. createHost rejects a null callback, whereas the public
 * constructor does not.
 */
package unnamed;

import androidx.core.util.Preconditions;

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
    /**
     * Its mFragmentManager is read on each call rather than cached.
     */
    public final FragmentHostCallback<?> callbacks;

    public static FragmentController createHost(FragmentHostCallback<?> callbacks) {
        Preconditions.checkNotNull(callbacks, "callbacks == null");
        return new FragmentController(callbacks);
    }

    public FragmentController(FragmentHostCallback<?> callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Forwards to the manager's D(); the single-letter methods below likewise forward to the
     * manager method with the matching name shown.
     */
    public void k() {
        this.callbacks.mFragmentManager.D();
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return this.callbacks.mFragmentManager.getLayoutInflaterFactory().onCreateView(parent, name, context, attrs);
    }

    public Parcelable saveAllState() {
        // Returns the manager's Parcelable snapshot, to be handed back later through
        // restoreSaveState.
        return this.callbacks.mFragmentManager.saveAllState();
    }

    public void attachHost(Fragment fragment) {
        // The callback is passed as both of the first two arguments, alongside the given parent
        // fragment.
        this.callbacks.mFragmentManager.attachController(this.callbacks, this.callbacks, fragment);
    }

    public void a() {
        this.callbacks.mFragmentManager.f();
    }

    public void b() {
        this.callbacks.mFragmentManager.g();
    }

    public void c() {
        this.callbacks.mFragmentManager.h();
    }

    public void d() {
        this.callbacks.mFragmentManager.j();
    }

    public void e() {
        this.callbacks.mFragmentManager.k();
    }

    public void f() {
        this.callbacks.mFragmentManager.m();
    }

    public void g() {
        this.callbacks.mFragmentManager.n();
    }

    public void h() {
        this.callbacks.mFragmentManager.o();
    }

    public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        return this.callbacks.mFragmentManager.dispatchCreateOptionsMenu(menu, inflater);
    }

    public boolean dispatchPrepareOptionsMenu(Menu menu) {
        return this.callbacks.mFragmentManager.dispatchPrepareOptionsMenu(menu);
    }

    public boolean a(MenuItem item) {
        return this.callbacks.mFragmentManager.a(item);
    }

    public boolean b(MenuItem item) {
        return this.callbacks.mFragmentManager.b(item);
    }

    public void dispatchOptionsMenuClosed(Menu menu) {
        this.callbacks.mFragmentManager.dispatchOptionsMenuClosed(menu);
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        this.callbacks.mFragmentManager.dispatchConfigurationChanged(newConfig);
    }

    public void a(boolean value) {
        this.callbacks.mFragmentManager.a(value);
    }

    public void b(boolean value) {
        this.callbacks.mFragmentManager.b(value);
    }

    /**
     * Exposes the manager itself, letting callers bypass these wrappers.
     */
    public FragmentManager getSupportFragmentManager() {
        return this.callbacks.mFragmentManager;
    }

    public Fragment a(String tag) {
        // Returns null when no fragment carries the tag, as FragmentManager.findFragmentByTag
        // does.
        return this.callbacks.mFragmentManager.findFragmentByTag(tag);
    }

    public void restoreSaveState(Parcelable savedState) {
        FragmentHostCallback<?> hostCallback = this.callbacks;
        // Hosts that don't implement ViewModelStoreOwner get an IllegalStateException instead of a
        // restore.
        if (!(hostCallback instanceof ViewModelStoreOwner)) {
            throw new IllegalStateException("Your FragmentHostCallback must implement ViewModelStoreOwner to call restoreSaveState(). Call restoreAllState()  if you're still using retainNestedNonConfig().");
        } else {
            hostCallback.mFragmentManager.restoreSaveState(savedState);
        }
    }

    public boolean execPendingActions() {
        // Always passes true, so callers cannot choose the other mode here.
        return this.callbacks.mFragmentManager.execPendingActions(true);
    }
}
