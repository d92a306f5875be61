/*
 * Parses a sign-in response into a LevelNowMonthSignIn that getSignIn returns afterwards.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.model.sign.LevelNowMonthSignIn;

import org.json.JSONObject;

/**
 * The answer of chsInfo/getNewUserCheckDaily: this month's sign-in.
 */
public class NowMonthSignInModel extends BaseModel {
    private LevelNowMonthSignIn signIn;

    @Override
    public BaseModel generateModelData(Object response, HttpHelper.RequestError error, Context context) {
        // An error or a non-JSON response leaves signIn as it was, null if never set, and the
        // model returns itself either way.
        if (error == null && response instanceof JSONObject) {
            signIn = new LevelNowMonthSignIn(context, (JSONObject) response);
        }
        return this;
    }

    public LevelNowMonthSignIn getSignIn() {
        return signIn;
    }
}
