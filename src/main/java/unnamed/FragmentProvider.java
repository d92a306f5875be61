package unnamed;

import com.ralrelio.component.base.fragment.BaseFragment;

/**
 * Gives the one fragment that a BaseFragmentActivity shows.
 */
public interface FragmentProvider {
    BaseFragment createFragment();
}
