package com.ralrelio.xiaodupi.model.xdpcoin;

import com.google.gson.annotations.SerializedName;
import com.ralrelio.component.base.model.IModel;

/**
 * One line of the coin account: where the coins came from or went ("in"/"out"), how many, when.
 */
public class CoinRecord extends IModel {
    public String type;
    public int coin;
    @SerializedName("source_name")
    public String sourceName;
    @SerializedName("create_date")
    public String createDate;
}
