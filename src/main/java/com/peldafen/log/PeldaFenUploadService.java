/*
 * Static holder for one PeldaFenUploader; log forwards to it and returns false when none is set,
 * so events logged before setUploader are lost.
 */
package com.peldafen.log;

import java.util.Map;

public class PeldaFenUploadService {
    static PeldaFenUploader instance;
    public static void setUploader(PeldaFenUploader uploader) {
        instance = uploader;
    }

    public static boolean log(String eventName, Map<String, String> params) {
        if(instance != null) {
            return instance.log(eventName, params);
        }
        return  false;
    }

}
