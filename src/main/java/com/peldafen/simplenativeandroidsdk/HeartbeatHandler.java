/*
 * Sends a heartbeat event on the main thread with growing gaps: each delayed message logs the
 * total counted seconds, then schedules the next one after the following gap in heartInterval. The
 * shared instance keeps its position, counted duration and remaining time across pauses.
 * onStopHeartBeat cancels the pending message and saves what is left of the current gap;
 * onReStartHeartBeat schedules exactly that remainder, so the two are meant to alternate.
 */
package com.peldafen.simplenativeandroidsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.peldafen.log.PeldaFenEvent;
import com.peldafen.log.PeldaFenUploadService;

import java.util.HashMap;

public class HeartbeatHandler extends Handler {
    /**
     * Gaps in seconds; once curPos reaches the last entry, every later beat waits 60 s.
     */
    private final int[] heartInterval = new int[]{10,20,30,60};
    int curPos = 0;
    int maxPos;
    /**
     * Passed straight to sendEmptyMessageDelayed.
     */
    private long nextHeartIntervalMillis;
    private static HeartbeatHandler sHeartbeatHandler = new HeartbeatHandler(Looper.getMainLooper());
    private static final int MESSAGE_ON_LINE = 19;
    private long nextHeartCycleBeginTime;//记录下次心跳间隔开始的时间
    private long duration;//总时长


    HeartbeatHandler(Looper looper) {
        super(looper);
        maxPos = heartInterval.length - 1;
        nextHeartIntervalMillis = heartInterval[0] * 1000;
        nextHeartCycleBeginTime = 0;
        duration = 0;
    }

    public static HeartbeatHandler getInstance() {
        return sHeartbeatHandler;
    }

    public void onStopHeartBeat() {
        removeMessages(MESSAGE_ON_LINE);
        // Example: with a 20000 ms gap and 5000 ms elapsed since the cycle began, 15000 ms remain
        // for the restart.
        long usedHeartMillis = System.currentTimeMillis() - nextHeartCycleBeginTime;
        nextHeartIntervalMillis = nextHeartIntervalMillis - usedHeartMillis;
        Log.d(SimpleNativeAndroidSDK.LOG_TAG, "onStopHeartBeat usedHeartMillis: " + usedHeartMillis + " nextHeartIntervalMillis: " + nextHeartIntervalMillis);

    }

    public void onReStartHeartBeat() {

        nextHeartCycleBeginTime = System.currentTimeMillis();
        // Waits only what remains of the interrupted cycle, so a pause does not restart the
        // interval.
        sendEmptyMessageDelayed(MESSAGE_ON_LINE, nextHeartIntervalMillis);
        Log.d(SimpleNativeAndroidSDK.LOG_TAG, "onReStartHeartBeat onReStartHeartBeat--nextHeartIntervalMillis: " + nextHeartIntervalMillis);

    }
    @Override
    public void handleMessage(Message msg) {
        // Adds the scheduled gap, not measured time, so passTime runs 10, 30, 60, 120, 180 and so
        // on.
        duration += heartInterval[curPos];
        Log.d(SimpleNativeAndroidSDK.LOG_TAG, "duration: " + duration + " curPos: " + curPos);
        PeldaFenUploadService.log(PeldaFenEvent.NATIVE_HEARTBEAT, new HashMap<String, String>() {
            {
                put("passTime", Long.toString(duration));
            }
        });
        // 心跳包
        nextHeartCycleBeginTime = System.currentTimeMillis();

        //每次间隔按照heartInterval的方式走，到最后一个间隔的时候不再往后
        if (curPos < maxPos){
            curPos++;
        }
        nextHeartIntervalMillis = heartInterval[curPos]*1000;
        sendEmptyMessageDelayed(MESSAGE_ON_LINE, nextHeartIntervalMillis);
        super.handleMessage(msg);
    }
}
