/*
 * Turns a response's "award_list" into AwardModel objects and shows them in a CommonAwardDialog;
 * the four short methods each forward unchanged to showRewardDialog.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ralrelio.xiaodupi.model.AwardModel;
import com.ralrelio.xiaodupi.view.Award.CommonAwardDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the awards of a claim's answer (its "award_list") in the common award dialog, which also
 * adds them to what the user owns. An answer without awards shows nothing.
 */
public class RewardDialogUtil {

    public static void showAward(Context context, JSONObject response) {
        showRewardDialog(context, response);
    }

    public static void show(Context context, JSONObject response) {
        showRewardDialog(context, response);
    }

    public static void showReward(Context context, JSONObject response) {
        showRewardDialog(context, response);
    }

    public static void showRewards(Context context, JSONObject response) {
        showRewardDialog(context, response);
    }

    public static void showRewardDialog(Context context, JSONObject response) {
        List<AwardModel> awards = new ArrayList<>();
        // A null response, or one with no array under "award_list", leaves list null, so the loop
        // runs zero times and nothing is shown.
        JSONArray list = response == null ? null : response.optJSONArray("award_list");
        for (int i = 0; list != null && i < list.length(); i++) {
            // Each entry is turned back into JSON text and passed through JsonParser to build its
            // AwardModel.
            awards.add(JsonParser.getInstance().fromJson(list.optJSONObject(i).toString(), AwardModel.class));
        }
        // The dialog is shown through a support FragmentManager, so a context that is not a
        // FragmentActivity, such as an application context, shows nothing.
        if (awards.isEmpty() || !(context instanceof FragmentActivity)) {
            return;
        }
        CommonAwardDialog dialog = new CommonAwardDialog(context);
        dialog.setAwards(awards, true);
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "CommonAwardDialog");
    }
}
