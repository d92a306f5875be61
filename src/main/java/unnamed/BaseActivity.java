package unnamed;

import butterknife.ButterKnife;

import android.os.Bundle;

/**
 * A titled page whose content is the layout named by getLayoutId, set before the title bar is
 * looked up. A page that sets its content itself keeps getLayoutId at 0.
 */
public class BaseActivity extends BaseActivity3 {

    public int getLayoutId() {
        return 0;
    }

    public boolean shouldShowTitleBar() {
        return true;
    }

    /**
     * Whether the page closes with the app's slide-out animation.
     */
    public boolean useDefaultTransition() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean hasTitleBar() {
        return shouldShowTitleBar();
    }

    @Override
    public boolean hasExitAnimation() {
        return useDefaultTransition();
    }

    public void onBackClicked() {
        onBackClick();
    }
}
