/*
 * Contract for an attribution provider: init once with an activity and config, forward resume and
 * pause, and deliver results to the callback registered with setSimpleAttributionCallback.
 */
package com.peldafen.attribution;

import android.app.Activity;
import android.content.Context;

import com.peldafen.SimpleConfig;

public interface AttributionInterface {
    void init(Activity activity, SimpleConfig config);

    SimpleAttributionInfo getAttributionInfo();
    String getAttributionId();

    void setSimpleAttributionCallback(SimpleAttributionCallback callback);
    void onResume(Context context);
    void onPause(Context context);

    String getAttributionType();
    String getAttributionVersion();
}
