/*
 * Copies a raw key–value result map into three string fields. Only the resultStatus, result and
 * memo entries are read, in the constructor; the getters and toString return them afterwards.
 */
package com.ralrelio.share.pay.model;

import android.text.TextUtils;

import java.util.Map;

public class ALIPayResult {
    public String resultStatus;
    public String result;
    public String memo;

    /**
     * A null map leaves all three fields null. Keys other than the three matched below are
     * ignored.
     */
    public ALIPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={"+ resultStatus + "};memo={"+ memo + "};result={"+ result+ "}";
    }

}
