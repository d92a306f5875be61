/*
 * Turns a message-center response into a list of Message objects. generateModelData lets the base
 * model read the response first, then rebuilds dataList from the "result" array, and getDataList
 * hands that list out.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.base.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A page of the message center: the messages of "result", in the server's order.
 */
public class MessageListModel extends XDPSearchIdListModel {
    public List<Message> dataList = new ArrayList<>();

    public List<Message> getDataList() {
        return dataList;
    }

    @Override
    public BaseModel generateModelData(Object response, HttpHelper.RequestError error, Context context) {
        super.generateModelData(response, error, context);
        // A fresh list on each call, so an error or a response without "result" leaves it empty
        // instead of keeping the previous page.
        dataList = new ArrayList<>();
        if (error == null && response instanceof org.json.JSONObject) {
            JSONArray result = ((org.json.JSONObject) response).optJSONArray("result");
            for (int i = 0; result != null && i < result.length(); i++) {
                dataList.add(new Message(result.optJSONObject(i)));
            }
        }
        return this;
    }
}
