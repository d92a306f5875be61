/*
 * Parses a page of paid coin orders. The base model reads the response first, then
 * CoinRecordListModel's shared parser turns the result array into CoinOrderModel items.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.xdpcoin.CoinOrderModel;

import java.util.List;

/**
 * The answer of xdpCoin/getUserPaidOrderList: one page of paid coin-mall orders.
 */
public class CoinOrderListModel extends XDPSearchIdListModel {
    private List<CoinOrderModel> dataList;

    @Override
    public BaseModel generateModelData(Object response, HttpHelper.RequestError error, Context context) {
        super.generateModelData(response, error, context);
        dataList = CoinRecordListModel.parseResult(response, error, CoinOrderModel.class);
        // Returns this, so the caller gets the same model with dataList filled.
        return this;
    }

    public List<CoinOrderModel> getDataList() {
        return dataList;
    }
}
