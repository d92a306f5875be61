/*
 * A ViewPager adapter that shows Fragments and batches their changes into one FragmentTransaction.
 * instantiateItem, setPrimaryItem and destroyItem each open currentTransaction when none is open,
 * then add attach, add, detach or lifecycle steps to it. finishUpdate commits it synchronously and
 * clears it. Fragments are tagged from the container id and item id, so a fragment detached
 * earlier is found and reattached instead of rebuilt.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

public abstract class FragmentPagerAdapterCompat extends PagerAdapter
{
	public final FragmentManager fragmentManager;
	/**
	 * A value of 1 caps fragment lifecycles with setMaxLifecycle; any other value uses
	 * setUserVisibleHint instead.
	 */
	public final int behavior;
	public androidx.fragment.app.FragmentTransaction currentTransaction = null;
	public Fragment currentPrimaryItem = null;
	/**
	 * True while a commit runs, so a nested finishUpdate skips committing.
	 */
	public boolean isFinishing;

	@Deprecated
	public FragmentPagerAdapterCompat(final FragmentManager fragmentManager)
	{
		this(fragmentManager, 0);
	}

	public FragmentPagerAdapterCompat(final FragmentManager fragmentManager, final int behavior)
	{
		this.fragmentManager = fragmentManager;
		this.behavior = behavior;
	}

	public abstract Fragment getItem(final int position);

	/**
	 * The id forms part of the fragment tag, so a position whose id changes gets a new fragment
	 * instead of reusing the old one.
	 */
	public long getItemId(final int position)
	{
		return position;
	}

	@Override
	public void startUpdate(final ViewGroup container)
	{
		// Tags embed the container id, so a container with NO_ID is rejected before any
		// transaction begins.
		if (container.getId() == View.NO_ID)
		{
			throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
		}
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position)
	{
		if (this.currentTransaction == null)
		{
			this.currentTransaction = this.fragmentManager.beginTransaction();
		}
		final long itemId = this.getItemId(position);
		// The tag lookup finds a fragment detached by destroyItem, which is reattached rather than
		// recreated through getItem.
		Fragment fragment = this.fragmentManager.findFragmentByTag(makeFragmentName(container.getId(), itemId));
		if (fragment != null)
		{
			this.currentTransaction.attach(fragment);
		}
		else
		{
			fragment = this.getItem(position);
			this.currentTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
		}
		// Non-primary pages are held at STARTED or given a false visible hint, so only the primary
		// page shows its menu.
		if (fragment != this.currentPrimaryItem)
		{
			fragment.setMenuVisibility(false);
			if (this.behavior == 1)
			{
				this.currentTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
			}
			else
			{
				fragment.setUserVisibleHint(false);
			}
		}
		return fragment;
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object)
	{
		return ((Fragment)object).getView() == view;
	}

	@Override
	public void setPrimaryItem(final ViewGroup container, final int position, final Object object)
	{
		final Fragment currentPrimaryItem = (Fragment) object;
		Fragment currentPrimaryItem2;
		if ((currentPrimaryItem2 = this.currentPrimaryItem) != currentPrimaryItem) {
			if (currentPrimaryItem2 != null) {
				currentPrimaryItem2.setMenuVisibility(false);
				if (this.behavior == 1) {
					if (this.currentTransaction == null) {
						this.currentTransaction = this.fragmentManager.beginTransaction();
					}
					this.currentTransaction.setMaxLifecycle(this.currentPrimaryItem, Lifecycle.State.STARTED);
				} else {
					this.currentPrimaryItem.setUserVisibleHint(false);
				}
			}
			currentPrimaryItem.setMenuVisibility(true);
			if (this.behavior == 1) {
				if (this.currentTransaction == null) {
					this.currentTransaction = this.fragmentManager.beginTransaction();
				}
				this.currentTransaction.setMaxLifecycle(currentPrimaryItem, Lifecycle.State.RESUMED);
			} else {
				currentPrimaryItem.setUserVisibleHint(true);
			}
			this.currentPrimaryItem = currentPrimaryItem;
		}
	}

	@Override
	public void finishUpdate(final ViewGroup container)
	{
		if (this.currentTransaction != null)
		{
			final boolean isFinishing = this.isFinishing;
			if (!isFinishing)
			{
				try
				{
					this.isFinishing = true;
					// commitNow applies the changes before finishUpdate returns. The finally
					// restores the flag even if the commit throws.
					this.currentTransaction.commitNowAllowingStateLoss();
					this.isFinishing = isFinishing;
				}
				finally
				{
					this.isFinishing = isFinishing;
				}
			}
			// Cleared even when the commit was skipped, so the next change opens a new
			// transaction.
			this.currentTransaction = null;
		}
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object)
	{
		final Fragment fragment = (Fragment) object;
		if (this.currentTransaction == null)
		{
			this.currentTransaction = this.fragmentManager.beginTransaction();
		}
		this.currentTransaction.detach(fragment);
		// Dropping the reference stops setPrimaryItem from later demoting a detached fragment.
		if (fragment.equals(this.currentPrimaryItem))
		{
			this.currentPrimaryItem = null;
		}
	}

	/**
	 * Example: container id 7 and item id 2 give "android:switcher:7:2".
	 */
	public static String makeFragmentName(final int viewId, final long id)
	{
		return "android:switcher:" + viewId + ":" + id;
	}

	@Override
	public void restoreState(final Parcelable parcelable, final ClassLoader classLoader)
	{
	}

	@Override
	public Parcelable saveState()
	{
		return null;
	}
}
