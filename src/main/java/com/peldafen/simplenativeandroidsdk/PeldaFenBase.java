/*
 * Static helpers that read app and device facts for the SDK: network class, package version,
 * advertising id, Android ID, manufacturer and model text, and OS version. SimpleStaticInfo calls
 * them once at startup, and getJo gathers the same facts into a JSON object.
 */
package com.peldafen.simplenativeandroidsdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import org.json.JSONObject;

public class PeldaFenBase {
    public static final int NO_NET_WORK = 0;
    public static final int WIFI = 1;
    public static final int NO_WIFI = 2;

    /**
     * Returns NO_NET_WORK when there is no active or available network, WIFI when the Wi-Fi
     * network is connected or connecting, and NO_WIFI for any other active connection.
     */
    public static int getNetworkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isAvailable()) {
            return NO_NET_WORK;
        }
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null && wifi.isConnectedOrConnecting()) {
            return WIFI;
        }
        return NO_WIFI;
    }

    /**
     * Any exception stops filling, and the object is returned with the keys added so far. deviceId
     * and android_id both hold the Android ID, idfa holds the advertising id, and network holds
     * the numeric code.
     */
    public static JSONObject getJo(Activity mainActivity, String attr_id, String attr_version) {
        JSONObject jo = new JSONObject();
        try {
            String pn = mainActivity.getApplicationContext().getPackageName();
            jo.put("package", pn);
            jo.put("appVersion", getAppVersion(mainActivity, pn));
            String gaid = getGaid(mainActivity);
            String android_id = getAndroidId(mainActivity);
            jo.put("deviceId", android_id);
            jo.put("idfa", gaid);
            jo.put("android_id", android_id);
            jo.put("idfv", "");
            jo.put("attrid", attr_id);
            jo.put("attr_version", attr_version);
            jo.put("band", getBand());
            jo.put("model", getModel());
            jo.put("deviceName", "");
            jo.put("systemVersion", getAndroidVersion());
            jo.put("network", getNetworkStatus(mainActivity));

        } catch (Exception e) {
        }
        return jo;
    }

    static String getAppVersion(Context ctx, String pn) {
        String versionName = "";
        PackageManager manager = ctx.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(pn, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is caught, and it gives the text unknow.
            versionName = "unknow";
        }

        return versionName;
    }

    /**
     * Returns an empty string when Play services fail or are unavailable: adInfo then stays null,
     * and the dereference below is caught.
     */
    static String getGaid(Context ctx) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx.getApplicationContext());
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String gaid = "";
        try {
            gaid = adInfo.getId();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return gaid;
    }

    static String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Null or empty input gives an empty string. Only the first character changes, so "vendor"
     * becomes "Vendor" and "vENDOR" becomes "VENDOR".
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String getModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: manufacturer "vendor" with model "vendor one" gives "Vendor
        // one", and model "one" also gives "Vendor one".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static String getBand() {
        return capitalize(Build.MANUFACTURER);
    }

    public static String getAndroidVersion() {
        String osName = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        // SDK level comes first, then the release string; for example, 30 and "11" give "30 11".
        return sdkVersion + " " + osName;
    }
}
