// Stand-in for AndroidAutoSize's AutoAdaptStrategy (not served here): written from the app's AutoSizeStrategy,
// which AutoSizeConfig asks to adapt each activity (and fragment) as it is created and started.
package me.jessyan.autosize;

import android.app.Activity;

public interface AutoAdaptStrategy {
    void applyAdapt(Object target, Activity activity);
}
