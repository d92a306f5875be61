/*
 * Sends a new user signature to the server and, on success, stores the resulting sign in
 * UserManager and posts Unit to updateResult. init must run before updateSign, because the request
 * goes through the DialogHelper that init creates.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrelio.xiaodupi.model.photo.photoText.PhotoText;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class SignatureViewModel extends ViewModel {

    public final MutableLiveData<Unit> updateResult = new MutableLiveData<>();
    public DialogHelper httpClient;

    public final MutableLiveData<Unit> getUpdateResult() {
        return updateResult;
    }

    public final void init(Context context) {
        NullChecks.checkParameter(context, "context");

        httpClient = new DialogHelper(context);
    }

    public final void updateSign(PhotoText photoText) {
        // A null photoText sends an empty map; otherwise both its text and its text ID go in as
        // request parameters.
        Map<String, Object> map = (photoText != null) ? MapsKt.mapOf(TuplesKt.to("text", photoText.getText()), TuplesKt.to("text_id", photoText.getTextId())) : new LinkedHashMap<>();

        DialogHelper dialogHelper = httpClient;

        // Without a prior init call httpClient is null, and the method ends in an exception
        // instead of sending a request.
        if (dialogHelper == null) {
            NullChecks.throwNullPointer();
            throw null;
        } else {
            // Errors go to EmptyErrorHandler, which ignores them, so updateResult fires only on
            // success.
            dialogHelper.requestData("chsLogin/updateUserSign", map, null, true, true, new DialogHelper.ResponseCallback() {
                @Override
                public final void onSuccess(Object it) {
                    JSONObject jSONObject = it instanceof JSONObject ? (JSONObject) it : null;
                    String s = jSONObject != null ? jSONObject.optString("sign") : null;
                    // Fall back to the submitted text when the response has no sign
                    if (s == null || s.length() <= 0) {
                        s = photoText != null ? photoText.getText() : null;
                    }
                    UserManager.INSTANCE.setSign(s);

                    SignatureViewModel.this.getUpdateResult().setValue(Unit.INSTANCE);
                }
            }, EmptyErrorHandler.INSTANCE);
        }
    }
}
