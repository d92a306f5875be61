/*
 * Holds one DNS lookup answer parsed from JSON: the resolved addresses from the ip key and two
 * timestamps. toString prints all three for logging.
 */
package com.ralrelio.httpdns.model;

import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

public class DnsResult {
    // ip_list
    @SerializedName("ip")
    public String[] ips;

    /**
     * Primitive longs, so a key missing from the JSON leaves the value at 0 rather than null.
     */
    @SerializedName("current_timestamp")
    public long currentTimestamp;

    @SerializedName("expire_timestamp")
    public long expireTimestamp;

    @Override
    public String toString() {
        return "DnsResult{" +
                "ips=" + Arrays.toString(ips) +
                ", currentTimestamp=" + currentTimestamp +
                ", expireTimestamp=" + expireTimestamp +
                '}';
    }
}
