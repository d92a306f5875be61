package unnamed;

import android.os.Bundle;

import com.ralrelio.component.base.activity.BaseActivity;

/**
 * A page that shows one fragment, made by createFragment, as its whole content.
 */
public abstract class BaseFragmentActivity extends BaseActivity implements FragmentProvider {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the fragment manager has restored the fragment already.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, createFragment())
                    .commit();
        }
    }
}
