/*
 * Builds the JSON body for the connect request. A new Connect is filled with app, channel, device,
 * OS, carrier, network and resolution details, a timestamp in seconds, and an auth token made from
 * that timestamp and the TCP host's app auth key. Every declared field except token is then read
 * by reflection, their values are joined in field-name order with the uid appended, and the result
 * is encoded into token before JsonParser serializes the object. The token step must come last,
 * after every other field is set.
 */
package com.ralrelio.xiaodupi.controller.im.model.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import unnamed.UrlCodec;
import unnamed.JsonParser;
import unnamed.TimeUtils;
import unnamed.JsonField;
import unnamed.ServerEnvironment;
import unnamed.ChannelUtils;
import unnamed.AppInfo;
import unnamed.DeviceUtils;

/**
 * 处理Connect请求
 */
public class Connect {
    /**
     * The empty-string default keeps appVersion non-null when the package lookup below throws,
     * which the token loop relies on.
     */
    @JsonField(value = "app_version")
    public String appVersion = "";
    @JsonField(value = "system_type")
    public String systemType = "";
    @JsonField(value = "channel_type")
    public String channelType = "";
    @JsonField(value = "device_name")
    public String deviceName = "";
    @JsonField(value = "network")
    public String network = "";
    @JsonField(value = "system_version")
    public String system_version = "";
    @JsonField(value = "carrier")
    public String carrier = "";
    @JsonField(value = "resolution")
    public String resolution = "";

    @JsonField(value = "auth_token")
    public String authToken;
    @JsonField(value = "timestamp")
    public String timestamp;
    @JsonField(value = "device_id")
    public String deviceId;
    @JsonField(value = "token")
    public String token;


    public static String getConnectReqPayload(Context context , String uid){
        Connect connect = new Connect();
        try {
            connect.appVersion = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        connect.systemType = "android";
        connect.channelType = ChannelUtils.getChannel(context.getApplicationContext());
        connect.deviceName = Build.MANUFACTURER + " " + Build.MODEL;

        connect.deviceId = AppInfo.getDeviceId(context.getApplicationContext());
        // Integer division keeps whole seconds, so 1999 ms becomes "1". authToken parses this same
        // string back, so both use one instant.
        connect.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        connect.system_version = Build.VERSION.RELEASE;
        connect.carrier = AppInfo.getCarrier(context);
        connect.network = AppInfo.getNetworkType(context);
        connect.resolution = DeviceUtils.getResolution(context);
        connect.authToken = TimeUtils.getAuthToken(Long.valueOf(connect.timestamp), ServerEnvironment.tcpHostInfo.appAuthKey);

        // The token is signed over all other field values, concatenated in field name order
        Field fields[] = Connect.class.getDeclaredFields();
        // TreeMap orders keys by Java field name, not JSON name: appVersion, authToken, carrier,
        // channelType, deviceId, deviceName, network, resolution, systemType, system_version,
        // timestamp. Renaming or adding a field changes the token input.
        Map<String , String> fieldMap = new TreeMap<>();

        try {
            for (Field field:fields){
                field.setAccessible(true);
                if (!"token".equals(field.getName())){
                    // toString is called on each value, so every non-token field must be non-null
                    // here; only IllegalAccessException is caught.
                    fieldMap.put(field.getName() , field.get(connect).toString());
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        for (String key:(Set<String>) fieldMap.keySet()){
            sb.append(fieldMap.get(key));
        }
        connect.token = UrlCodec.encode(sb.append(uid).toString());
        return JsonParser.getInstance().toJson(connect);
    }

}
