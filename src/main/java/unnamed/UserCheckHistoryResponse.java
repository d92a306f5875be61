package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.model.sign.LevelHistoryMonthSignIn;

import org.json.JSONObject;

/**
 * The answer of chsInfo/getUserCheckHistory: the signed days of the requested month and the
 * months before it, built back from the requested year and month.
 */
public class UserCheckHistoryResponse extends BaseModel {
    private LevelHistoryMonthSignIn data;

    @Override
    public BaseModel generateModelData(Object response, HttpHelper.RequestError error, Context context) {
        if (error == null && response instanceof JSONObject) {
            java.util.Map params = xdpModelMethod.getParams();
            int year = ((Number) params.get("year")).intValue();
            int month = ((Number) params.get("month")).intValue();
            data = new LevelHistoryMonthSignIn(context, (JSONObject) response, year, month);
        }
        return this;
    }

    public LevelHistoryMonthSignIn getData() {
        return data;
    }
}
