/*
 * Reads one page of comments: generateModelData lets the base list model take the response first,
 * then turns each entry of the JSON object's "result" array into a Comment in dataList.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPListModel;
import com.ralrelio.xiaodupi.model.base.Comment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a post's comments: data = {"result":[comment…],"pages":{…}}.
 */
public class CommentListResponse extends XDPListModel {
    public final List<Comment> dataList = new ArrayList<>();

    public List<Comment> getDataList() {
        return dataList;
    }

    @Override
    public BaseModel generateModelData(Object response, HttpHelper.RequestError error, Context context) {
        super.generateModelData(response, error, context);
        if (error == null && response instanceof JSONObject) {
            JSONArray result = ((JSONObject) response).optJSONArray("result");
            // An error, a non-object response or no "result" array adds nothing; entries are only
            // appended, so a second call adds to the first page's entries.
            for (int i = 0; result != null && i < result.length(); i++) {
                dataList.add(new Comment(context, result.optJSONObject(i)));
            }
        }
        return this;
    }
}
