/*
 * Keeps one ImmersionBarHelper and passes this fragment's activity-created, configuration-change,
 * resume and destroy callbacks on to it; each callback does nothing while no helper exists.
 */
package unnamed;

import com.gyf.immersionbar.ImmersionBar;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

public final class DelegateFragment extends Fragment {

	/**
	 * Builds the helper from the given arguments only on the first call; later calls to either
	 * overload ignore their arguments and reuse it.
	 */
	public ImmersionBar getDelegate(Object o) {
		if (delegate == null) {
			delegate = new ImmersionBarHelper(o);
		}
		return delegate.getDelegate();
	}

	public ImmersionBar getDelegate(Activity activity, Dialog dialog) {
		if (delegate == null) {
			delegate = new ImmersionBarHelper(activity, dialog);
		}
		return delegate.getDelegate();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (delegate != null) {
			delegate.handleConfigurationChange(getResources().getConfiguration());
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (delegate != null) {
			delegate.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (delegate != null) {
			delegate.onDestroy();
			// Cleared after destroy so that a later getDelegate builds a new helper.
			delegate = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (delegate != null) {
			delegate.onResume();
		}
	}

	public ImmersionBarHelper delegate;

}
