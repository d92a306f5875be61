package com.ralrelio.xiaodupi.model.xdpcoin;

import com.google.gson.annotations.SerializedName;

/**
 * The redeem code of a paid coin-mall order and whether it can be converted yet.
 */
public class XdpCoinCodeInfo {
    private String code;
    private String text;
    @SerializedName("can_convert")
    private int canConvert;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public boolean isCanConvert() {
        return canConvert == 1;
    }
}
