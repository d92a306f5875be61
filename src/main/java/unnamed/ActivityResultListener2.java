/*
 * Callback for receiving an activity result's request code, result code and data.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultListener2 {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
