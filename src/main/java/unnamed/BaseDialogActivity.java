package unnamed;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ralrelio.component.base.activity.BaseActivity;

/**
 * A page that only hosts one dialog: it shows createDialog() and closes when there is none.
 */
public abstract class BaseDialogActivity extends BaseActivity {

    public DialogFragment dialogFragment;

    public abstract DialogFragment createDialog();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogFragment = createDialog();
        if (dialogFragment == null) {
            finish();
            return;
        }
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
    }
}
