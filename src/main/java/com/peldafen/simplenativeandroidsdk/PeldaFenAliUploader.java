/*
 * Sends SDK events to Aliyun Log Service through its Android producer client. The constructor
 * picks a region endpoint and project from SimpleConfig.chn, configures batching for the sdklog
 * store and creates the client. log then turns each event into one record that combines the device
 * and session fields of the shared SimpleStaticInfo, the current attribution id, the params as a
 * JSON string and an increasing index. If the client cannot be created, every log call returns
 * false.
 */
package com.peldafen.simplenativeandroidsdk;

import android.content.Context;
import android.util.Log;

import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.google.gson.JsonObject;
import com.peldafen.SimpleConfig;
import com.peldafen.log.PeldaFenUploader;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PeldaFenAliUploader implements PeldaFenUploader {
    private LogProducerClient client = null;
    private SimpleStaticInfo simpleStaticInfo = null;
    private AtomicInteger  logIndex = new AtomicInteger(0);

    public PeldaFenAliUploader(Context context, SimpleStaticInfo simpleStaticInfo, SimpleConfig simpleConfig) {
        this.simpleStaticInfo = simpleStaticInfo;
        Log.d(SimpleNativeAndroidSDK.LOG_TAG, "ready to init the uploader");
        String endpoint = "";
        String project = "";
        // chn true selects the China region project; false selects the Southeast Asia one.
        if (simpleConfig.chn) {
            endpoint = "https://cn-hangzhou.log.aliyuncs.com";
            project = "bepicdata-cn";
        } else {
            endpoint = "https://ap-southeast-1.log.aliyuncs.com";
            project = "bepicdata";
        }

        String access_key_id = "YOUR_ACCESS_KEY_ID";
        String access_key_secret = "YOUR_ACCESS_KEY_SECRET";

        try {
            LogProducerConfig config = new LogProducerConfig(
                    endpoint,
                    project,
                    "sdklog",
                    access_key_id,
                    access_key_secret);

            // Records are grouped into packets of up to 1 MiB or 1024 records, or sent after 3000
            // ms, with at most 64 MiB buffered and one sending thread.
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);
            // Persistence flag 0 leaves disk buffering off; the file settings below only describe
            // it.
            config.setPersistent(0);

            String persistentFilePath = context.getCacheDir() + "/simplelog.dat";
            config.setPersistentFilePath(persistentFilePath);
            config.setPersistentForceFlush(1);
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(1024 * 1024);
            config.setPersistentMaxLogCount(65536);
            client = new LogProducerClient(config);
        } catch (LogProducerException e) {
            Log.d(SimpleNativeAndroidSDK.LOG_TAG, "createLogger catch unknow exception", e);
        }
    }

    @Override
    public boolean log(String event, Map<String, String> params) {
        if (client != null) {
            com.aliyun.sls.android.producer.Log log = new com.aliyun.sls.android.producer.Log();
            log.putContent("gameName", simpleStaticInfo.gameName);
            log.putContent("deviceId", simpleStaticInfo.deviceid);
            log.putContent("package", simpleStaticInfo.pn);
            log.putContent("appVersion", simpleStaticInfo.appVersion);
            log.putContent("platform", simpleStaticInfo.platform);
            log.putContent("idfa", simpleStaticInfo.idfa);
            log.putContent("idfv", simpleStaticInfo.idfv);
            log.putContent("androidId", simpleStaticInfo.android_id);
            log.putContent("attrid", SimpleNativeAndroidSDK.getAttrInstance().getAttributionId());
            log.putContent("sessionId", simpleStaticInfo.sessionId);
            // Null params still produce a value of {}; each entry becomes a string property.
            JsonObject valueObj = new JsonObject();
            if (params != null) {
                for (Map.Entry<String, String> item : params.entrySet()) {
                    valueObj.addProperty(item.getKey(), item.getValue());
                }
            }
            log.putContent("value", valueObj.toString());
            log.putContent("ev", event);
            log.putContent("clientTs", Long.toString(System.currentTimeMillis() / 1000));
            // Starts at 0 for each uploader; the atomic counter gives concurrent callers distinct,
            // increasing numbers so records can be ordered.
            log.putContent("logIndex", Integer.toString(logIndex.getAndIncrement()));
            client.addLog(log, 0);
            // true only means the record was handed to the client, not that it was delivered.
            return true;
        }
        return false;
    }
}
