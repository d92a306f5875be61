/*
 * Parses a page of coin records. generateModelData lets the base model read the response, then
 * fills dataList through parseResult, which CoinOrderListModel also uses for its own item type.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.xdpcoin.CoinRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The answer of xdpCoin/getUserCoinList: one page of the coin account.
 */
public class CoinRecordListModel extends XDPSearchIdListModel {
    private List<CoinRecord> dataList;

    @Override
    public BaseModel generateModelData(Object response, HttpHelper.RequestError error, Context context) {
        super.generateModelData(response, error, context);
        dataList = parseResult(response, error, CoinRecord.class);
        return this;
    }

    public List<CoinRecord> getDataList() {
        return dataList;
    }

    /**
     * The items of data.result, in the server's order; empty on an error or without result.
     */
    public static <T> List<T> parseResult(Object response, HttpHelper.RequestError error, Class<T> type) {
        List<T> list = new ArrayList<>();
        // Only an error-free JSONObject is read. With an error, another response type or no result
        // array, result stays null and the loop adds nothing.
        JSONArray result = error == null && response instanceof JSONObject ? ((JSONObject) response).optJSONArray("result") : null;
        for (int i = 0; result != null && i < result.length(); i++) {
            // Each element is turned back into JSON text and parsed as type, so a result of three
            // objects gives a list of three.
            list.add(JsonParser.getInstance().fromJson(result.optJSONObject(i).toString(), type));
        }
        return list;
    }
}
