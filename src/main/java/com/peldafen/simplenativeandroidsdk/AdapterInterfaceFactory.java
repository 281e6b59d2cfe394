/*
 * Chooses the ad adapter at runtime by reflection. newInstance walks classNames in order and
 * returns the first class that loads and builds through its no-argument constructor, so whichever
 * adapter module is packaged is used. If none can be built, it logs and returns null.
 */
package com.peldafen.simplenativeandroidsdk;

import android.util.Log;

import com.peldafen.simplenativead.AdapterInterface;

public class AdapterInterfaceFactory {

    static String[] classNames = new String[]{"com.peldafen.simplenativetopon.ToponAdapter", "com.peldafen.simplenativemax.MaxAdapter"};

    public static AdapterInterface newInstance() {
        for (String className: classNames){
            try {
                return  (AdapterInterface) (Class.forName(className)).newInstance();
            } catch (ClassNotFoundException e) {
                // A missing class is the expected case for modules left out of the build, so it is
                // logged only at debug level.
                Log.d(SimpleNativeAndroidSDK.LOG_TAG, "not found class with:" + className, e);
            } catch (IllegalAccessException e) {
                Log.e(SimpleNativeAndroidSDK.LOG_TAG, "catch IllegalAccessException with:" + className, e);
            } catch (InstantiationException e) {
                Log.e(SimpleNativeAndroidSDK.LOG_TAG, "catch InstantiationException with:" + className, e);
            }
        }

        Log.e(SimpleNativeAndroidSDK.LOG_TAG, "not find anything AdapterInterfaceFactory");
        return null;
    }
}
