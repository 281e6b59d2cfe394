/*
 * Holds the shared logcat tag and the ad-type labels that go into log lines and ad events.
 */
package com.peldafen.simplenativemax;

public class Contants {
    /**
     * 用于在logcat中过滤
     */
    public final static String MAX_LOG_TAG = "SimpleMax";
    public static String AD_TYPE_BANNER = "banner";
    public static String AD_TYPE_REWARD = "reward";
    public static String AD_TYPE_INTERSTITIAL = "interstitial";
}
