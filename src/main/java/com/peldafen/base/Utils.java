/*
 * Small static helpers; notNull treats both null and the empty string as absent.
 */
package com.peldafen.base;

public class Utils {

    public static boolean notNull(String st) {
        return st != null && st.length() > 0;
    }

    public static String getBaseVersion() {
        return "0.0.27";
    }
}
