package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Keeps the clothes that an award gives as the user's new clothes of their type and gender, as H5 pages' setNewCloth does. */
public class ClothesHelper {
    public static void updateClothes(JSONObject clothes, int gender, String showType, Context context) {
        PrefsUtil.put(context.getApplicationContext(), "ClothesType" + UserUtils.INSTANCE.getUserInfo().getUid() + showType + gender,
                clothes.toString());
    }
}
