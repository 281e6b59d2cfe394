/*
 * Static helpers that build the parameter map for each ad event and send it under one of the event
 * names below. Each helper hands its map to PeldaFenUploadService.log, so events are dropped
 * without error until an uploader has been registered.
 */
package com.peldafen.log;

import com.peldafen.simplenativead.SimpleAdCallbackInfo;

import java.util.HashMap;

/**
 * Event names for PeldaFenUploadService; renaming a constant changes the name sent upstream.
 */
public class PeldaFenEvent {
    public static final String GAME_START = "game_start";
    public static final String ATTR_ON = "attr_on";
    public static final String AD_LOAD = "ad_load";
    public static final String AD_LOAD_FAIL = "ad_load_fail";
    public static final String AD_SHOW_FAIL = "ad_show_fail";
    public static final String AD_SHOW = "ad_show";
    public static final String AD_CLICK = "ad_click";
    public static final String NATIVE_HEARTBEAT = "native_heartbeat";
    public static final String HEARTBEAT = "heartbeat";


    /**
     * The success flag returned by the upload service is discarded here and in every helper below.
     */
    public static void LogAdLoad(String mediationType, String adtype, String unitId) {
        PeldaFenUploadService.log(AD_LOAD,
            new HashMap<String, String>() {{
                put("mediationType", mediationType);
                put("unitId", unitId);
                put("adtype", adtype);
            }});
    }

    /**
     * Error code and message arrive as strings, so callers must convert numeric SDK codes before
     * calling.
     */
    public static void LogAdLoadFail(String mediationType, String adtype, String unitId, String code, String message) {
        PeldaFenUploadService.log(AD_LOAD_FAIL,
                new HashMap<String, String>() {{
                    put("mediationType", mediationType);
                    put("unitId", unitId);
                    put("adtype", adtype);
                    put("code", code);
                    put("messsage", message);
                }});

    }

    /**
     * callbackInfo must not be null, since its getters are called while the map is built; the
     * three network keys come from it and the rest from the arguments.
     */
    public static void LogAdShow(String mediationType, String adtype, String unitId, SimpleAdCallbackInfo callbackInfo) {
        PeldaFenUploadService.log(AD_SHOW,
                new HashMap<String, String>() {{
                    put("network_firm_id", callbackInfo.getNetwork());
                    put("adsource_id", callbackInfo.getAdsourceId());
                    put("network_placement_id", callbackInfo.getPlacementId());

                    put("mediationType", mediationType);
                    put("unitId", unitId);
                    put("adtype", adtype);
                }});

    }

    /**
     * Sends the same six keys as LogAdShow under the ad_click event name.
     */
    public static void LogAdClick(String mediationType, String adtype, String unitId, SimpleAdCallbackInfo callbackInfo) {
        PeldaFenUploadService.log(AD_CLICK,
                    new HashMap<String, String>() {{
                        put("network_firm_id", callbackInfo.getNetwork());
                        put("adsource_id", callbackInfo.getAdsourceId());
                        put("network_placement_id", callbackInfo.getPlacementId());

                        put("mediationType", mediationType);
                        put("unitId", unitId);
                        put("adtype", adtype);
                }});

    }
}
