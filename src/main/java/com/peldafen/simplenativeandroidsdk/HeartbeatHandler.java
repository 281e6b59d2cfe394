package com.peldafen.simplenativeandroidsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.peldafen.log.PeldaFenUploadService;

import java.util.HashMap;

/**
 * Singleton tied to the main looper, so handleMessage always runs on the main thread.
 */
public class HeartbeatHandler extends Handler {
    /**
     * Delays in seconds. They step 10, 20, 30, then stay at 60.
     */
    private final int[] heatInterval = new int[]{10,20,30,60};
    int curPos = 0;
    int maxPos;
    /**
     * Despite its name, this holds milliseconds. It is passed straight to sendEmptyMessageDelayed.
     */
    private long nextTimeHeartIntervalSeconds;
    private static HeartbeatHandler sHeartbeatHandler = new HeartbeatHandler(Looper.getMainLooper());
    private static final int MESSAGE_ON_LINE = 19;
    private long nextHeartCycleBeginTime;//记录下次心跳间隔开始的时间
    /**
     * Sum of the scheduled intervals in seconds, not measured wall time.
     */
    private long durtaion;//总时长


    HeartbeatHandler(Looper looper) {
        super(looper);
        maxPos = heatInterval.length - 1;
        nextTimeHeartIntervalSeconds = heatInterval[0] * 1000;
        nextHeartCycleBeginTime = 0;
        durtaion = 0;
    }

    public static HeartbeatHandler getInstance() {
        return sHeartbeatHandler;
    }

    public void onStopHeartBeat() {
        removeMessages(MESSAGE_ON_LINE);
        // Milliseconds elapsed in the current cycle. Example: a 20000 ms cycle paused after 8000
        // ms resumes with 12000 ms left.
        long useHeartSeconds = System.currentTimeMillis() - nextHeartCycleBeginTime;
        nextTimeHeartIntervalSeconds = nextTimeHeartIntervalSeconds - useHeartSeconds;
        Log.d(SimpleNativeAndroidSDK.LOG_TAG, "onStopHeartBeat useHeartSeconds: " + useHeartSeconds + " nextTimeHeartSeconds: " + nextTimeHeartIntervalSeconds);

    }

    public void onReStartHeartBeat() {

        nextHeartCycleBeginTime = System.currentTimeMillis();
        // Waits only what remains of the interpreted cycle, so a pause does not restart the
        // interval.
        sendEmptyMessageDelayed(MESSAGE_ON_LINE, nextTimeHeartIntervalSeconds);
        Log.d(SimpleNativeAndroidSDK.LOG_TAG, "onReStartHeartBeat onReStartHeartBeat--nextTimeHeartSeconds: " + nextTimeHeartIntervalSeconds);

    }
    @Override
    public void handleMessage(Message msg) {
        // Adds the full interval even if the cycle was split by a pause.
        durtaion += heatInterval[curPos];
        Log.d(SimpleNativeAndroidSDK.LOG_TAG, "durtaion: " + durtaion + " curPos: " + curPos);
        PeldaFenUploadService.log("native_heartbeat", new HashMap<String, String>() {
            {
                put("passTime", Long.toString(durtaion));
            }
        });
        // 心跳包
        nextHeartCycleBeginTime = System.currentTimeMillis();

        //每次间隔按照heatInterval的方式走，到最后一个间隔的时候不再往后
        if (curPos < maxPos){
            curPos++;
        }
        // Convert the seconds to milliseconds for the delay.
        nextTimeHeartIntervalSeconds = heatInterval[curPos]*1000;
        sendEmptyMessageDelayed(MESSAGE_ON_LINE, nextTimeHeartIntervalSeconds);
        super.handleMessage(msg);
    }
}
