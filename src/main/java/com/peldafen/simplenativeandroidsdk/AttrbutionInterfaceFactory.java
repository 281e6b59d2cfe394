/*
 * Chooses the attribution implementation by reflection. newInstance tries each name in classNames
 * in order, builds the first class found through its no-argument constructor and casts it to
 * AttributionInterface. When none can be created, it logs and returns null.
 */
package com.peldafen.simplenativeandroidsdk;

import android.util.Log;

import com.peldafen.attribution.AttributionInterface;

public class AttrbutionInterfaceFactory {

    /**
     * List order sets priority: if both modules are present, the first one listed is used.
     */
    static String[] classNames = new String[]{"com.peldafen.simplenativeappsflyer.SimpleNativeAppsflyer",
                                            "com.peldafen.simplenativeadjust.SimpleNativeAdjust"};

    public static AttributionInterface newInstance() {
        for (String className: classNames){
            try {
                return  (AttributionInterface) (Class.forName(className)).newInstance();
            } catch (ClassNotFoundException e) {
                Log.d(SimpleNativeAndroidSDK.LOG_TAG, "not found class with:" + className, e);
            } catch (IllegalAccessException e) {
                Log.e(SimpleNativeAndroidSDK.LOG_TAG, "catch IllegalAccessException with:" + className, e);
            } catch (InstantiationException e) {
                Log.e(SimpleNativeAndroidSDK.LOG_TAG, "catch InstantiationException with:" + className, e);
            }
        }

        Log.e(SimpleNativeAndroidSDK.LOG_TAG, "not find anything AttrbutionInterfaceFactory");
        return null;
    }

}
