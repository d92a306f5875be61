/*
 * Holds one upload record deserialized by Gson from the upload_id, begin_date and end_date keys;
 * the dates stay raw strings and the getters just return the fields.
 */
package com.ralrelio.dp_statistic.model;

import com.google.gson.annotations.SerializedName;

public class UploadUserLog {

    @SerializedName("upload_id")
    public String uploadId;

    @SerializedName("begin_date")
    public String beginDate;

    @SerializedName("end_date")
    public String endDate;

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getUploadId() {
        return uploadId;
    }
}
