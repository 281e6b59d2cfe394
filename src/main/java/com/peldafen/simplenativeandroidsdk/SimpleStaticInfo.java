/*
 * Snapshot of app, device and session values taken once when the SDK starts. PeldaFenAliUploader
 * copies its fields into every record, and the GAME_START event reads band and model.
 */
package com.peldafen.simplenativeandroidsdk;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Random;

public class SimpleStaticInfo {
    public String gameName;
    public String pn;
    public String platform = "android";
    public String deviceid;
    public String idfa = "";
    public String android_id;
    public String idfv;
    public String uid = "";
    public String network = "";
    public String appVersion;
    public String sessionId;

    public String band;
    public String model;
    public String deviceName;
    public String systemVersion;

    public SimpleStaticInfo(Context context, String gameName) {
        this.gameName = gameName;
        pn = context.getApplicationContext().getPackageName();
        appVersion = PeldaFenBase.getAppVersion(context, pn);
        deviceid = PeldaFenBase.getAndroidId(context);
        idfa = PeldaFenBase.getGaid(context);
        String curTime = Long.toString(System.currentTimeMillis() / 1000);
        Random randomGenerator = new Random();
        int randomNum = randomGenerator.nextInt(100);
        // The session id joins the Android ID, the start time in seconds and a random 0–99 with
        // underscores; for example, "abc_1000_7".
        sessionId = deviceid + "_" + curTime + "_" + randomNum;
        this.idfv = "";
        this.android_id = deviceid;
        this.band = PeldaFenBase.getBand();
        this.model = PeldaFenBase.getModel();
        this.deviceName = "";
        this.systemVersion = PeldaFenBase.getAndroidVersion();
        int vNetStatus = PeldaFenBase.getNetworkStatus(context);
        // Maps the network code to text; any non-Wi-Fi connection is reported as 4g.
        if (vNetStatus == PeldaFenBase.NO_NET_WORK) {
            network = "none";
        }
        if (vNetStatus == PeldaFenBase.WIFI) {
            network = "wifi";
        }
        if (vNetStatus == PeldaFenBase.NO_WIFI) {
            network = "4g";
        }
    }


    /**
     * Serializes the non-null fields with Gson, including defaults such as platform "android".
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
