/*
 * Shared base for attribution providers that keeps the latest attribution result and hands it to
 * the registered callback at most once. Results arrive through callAttrCallbackFromThird, which
 * also logs an attr_on event. The callback may be registered before or after the first result, and
 * whichever of the two happens second triggers delivery, so the order of the two calls does not
 * matter.
 */
package com.peldafen.attribution;

import android.util.Log;

import com.peldafen.log.PeldaFenEvent;
import com.peldafen.log.PeldaFenUploadService;

import java.util.HashMap;

public abstract class BaseAttribution implements AttributionInterface {
    String LOG_TAG = "SimpleBase";
    /**
     * Set after the first delivery; later results still replace info but never reach the callback
     * again.
     */
    protected boolean hasCall;
    protected SimpleAttributionCallback callback;
    protected SimpleAttributionInfo info;
    @Override
    public SimpleAttributionInfo getAttributionInfo() {
        return this.info;
    }

    /**
     * If a result already arrived, delivery happens right here, inside the setter call.
     */
    @Override
    public void setSimpleAttributionCallback(SimpleAttributionCallback callback) {
        this.callback = callback;
        if(this.info != null) {
            callOnce();
        }
    }

    private void callOnce() {
        if (hasCall) {
            Log.d(LOG_TAG, "attr has call and skip");
        } else {
            Log.d(LOG_TAG, "try to call innerAttrCallback");
            this.callback.getAttribution(this.info);
            hasCall = true;
        }
    }

    /**
     * Every result is logged, including repeats that arrive after the callback already ran.
     */
    protected void callAttrCallbackFromThird(SimpleAttributionInfo thirdInfo) {

        this.info = thirdInfo;

        PeldaFenUploadService.log(PeldaFenEvent.ATTR_ON,
                new HashMap<String, String>() {{
                    put("attr_name", getAttributionType());
                    put("attr_version", getAttributionVersion());
                    put("attr_id", thirdInfo.attrid);
                    put("network", thirdInfo.network);
                    put("campaign", thirdInfo.campaign);
                    put("adgroup", thirdInfo.adgroup);
                    put("creative", thirdInfo.creative);
                }});

        // callOnce dereferences callback, so this guard is what keeps early results from throwing.
        if(this.callback != null) {
            callOnce();
        }

    }
}
