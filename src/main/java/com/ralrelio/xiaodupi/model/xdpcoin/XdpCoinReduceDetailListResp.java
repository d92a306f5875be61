/*
 * Turns the server's answer into one page of cuts. The base class handles the response first, then
 * CoinRecordListModel.parseResult builds XdpCoinReduceDetail items from the same response and
 * error.
 */
package com.ralrelio.xiaodupi.model.xdpcoin;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;

import java.util.List;

import unnamed.BaseModel;
import unnamed.CoinRecordListModel;
import unnamed.HttpHelper;

/**
 * The answer of xdpCoin/getBargainDetailList: one page of a bargain's cuts.
 */
public class XdpCoinReduceDetailListResp extends XDPSearchIdListModel {
    private List<XdpCoinReduceDetail> dataList;

    @Override
    public BaseModel generateModelData(Object response, HttpHelper.RequestError error, Context context) {
        super.generateModelData(response, error, context);
        dataList = CoinRecordListModel.parseResult(response, error, XdpCoinReduceDetail.class);
        // Returns itself so the caller gets the filled page back.
        return this;
    }

    public List<XdpCoinReduceDetail> getDataList() {
        return dataList;
    }
}
