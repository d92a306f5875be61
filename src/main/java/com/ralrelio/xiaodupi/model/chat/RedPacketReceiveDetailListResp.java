/*
 * Turns one record page response into taking rows while keeping the raw response, so callers can
 * read both the parsed list and the fields left only in the raw data.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;

import java.util.List;

import unnamed.BaseModel;
import unnamed.CoinRecordListModel;
import unnamed.HttpHelper;

/**
 * The answer of chsFriend/getRedPacketRecord: one page of a red packet's takings, and the raw data
 * (its red_packet_info and flags).
 */
public class RedPacketReceiveDetailListResp extends XDPSearchIdListModel {
    private List<RedPacketReceiveData> dataList;
    private Object originDataObject;

    @Override
    public BaseModel generateModelData(Object response, HttpHelper.RequestError error, Context context) {
        // Runs the parent's handling of the response first, then stores the raw object and the
        // rows parsed as RedPacketReceiveData; it returns itself so the caller gets this filled
        // object back.
        super.generateModelData(response, error, context);
        originDataObject = response;
        dataList = CoinRecordListModel.parseResult(response, error, RedPacketReceiveData.class);
        return this;
    }

    public List<RedPacketReceiveData> getDataList() {
        return dataList;
    }

    public Object getOriginDataObject() {
        return originDataObject;
    }
}
