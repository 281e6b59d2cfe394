/*
 * Holds per-game settings as public mutable fields with defaults, filled in by the host before
 * being passed to the init methods of attribution providers and ad adapters.
 */
package com.peldafen;

public class SimpleConfig {
    public String gameName = "demo";
    /**
     * When true, SimpleNativeAdjust uses verbose logging and the sandbox environment.
     */
    public boolean debug = false;
    public boolean chn = false;
    public int bannerHeight = -1;
    public int bannerWidth  = -1;
    public String androidAdjustAppkey = "";
    public String androidAppsflyerkey = "";
    public String androidRychannel = "";
    public String androidRykey = "";
    public String androidTopOnAppid = "";
    public String androidTopOnKey = "";
    public String androidToponBannePlacementId = "";
    public String androidToponInterstitialPlacementId = "";
    public String androidToponRewardPlacementId = "";

    public String adtag = "";
}
