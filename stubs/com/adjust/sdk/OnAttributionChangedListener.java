package com.adjust.sdk;

/**
 * Stand-in for the attribution SDK's listener, called on the main looper.
 */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
