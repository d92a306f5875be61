/*
 * Static holder for the InitModel set through INSTANCE.setInitModel, read by getText and
 * getDefaultPhotoTab, which both return an empty string while no model is set.
 */
package unnamed;

import com.ralrelio.component.base.model.init.InitModel;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigHolder {

    public static final ConfigHolder INSTANCE = new ConfigHolder();

    public static InitModel initModel;

    public static String getText(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        if (initModel != null) {
            Map<String, String> textControl = initModel.getTextControl();
            if (textControl != null && textControl.containsKey(key)) {
                // A key mapped to null still passes containsKey, and String.valueOf turns it into
                // the text null.
                return String.valueOf(textControl.get(key));
            }
        }
        return "";
    }

    public final void setInitModel(InitModel initModel) {
        Intrinsics.checkParameterIsNotNull(initModel, "initModel");
        ConfigHolder.initModel = initModel;
    }

    public static String getDefaultPhotoTab() {
        return initModel != null ? initModel.getDefaultPhotoTab() : "";
    }
}
