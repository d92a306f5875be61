package unnamed;

import android.os.Bundle;

import com.ralrelio.component.base.activity.BaseActivity;

import butterknife.ButterKnife;

/**
 * A page of the share module: it shows getLayoutId() and binds its views.
 */
public abstract class BaseModuleActivity extends BaseActivity {

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }
}
