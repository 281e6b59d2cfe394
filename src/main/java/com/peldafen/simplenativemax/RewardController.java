/*
 * Keeps one rewarded video loaded for a single ad unit and relays its lifecycle to the app. The
 * constructor gets the SDK's rewarded ad for the unit, registers this controller as its listener
 * and loads. A failed load is retried after a backoff delay, while a display failure or a close
 * starts the next load at once. Start, click, close, display-failure and reward events go to the
 * adapter's rewarded listener, which is looked up at each callback. Start and click are also
 * written to the event log.
 */
package com.peldafen.simplenativemax;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.peldafen.log.PeldaFenEvent;
import com.peldafen.simplenativead.SimpleAdCallbackInfo;
import com.peldafen.simplenativead.PeldaFenRewardedVideoListener;

import java.util.concurrent.TimeUnit;

public class RewardController implements MaxRewardedAdListener {

    private MaxRewardedAd rewardedAd;
    private String rewardID;
    private Activity activity;
    /**
     * Counts failed loads since the last successful load. It sets the retry delay and goes back to
     * 0 in onAdLoaded.
     */
    private int retryAttempt = 0;
    private MaxAdapter maxAdapter;
    private String adtype = Contants.AD_TYPE_REWARD;


    public RewardController(final Activity activity, MaxAdapter adapter, String rewardID) {
        this.activity = activity;
        this.rewardID = rewardID;
        this.maxAdapter = adapter;

        Log.d(Contants.MAX_LOG_TAG, "ready to init the reward " + rewardID);

        rewardedAd = MaxRewardedAd.getInstance(rewardID , adapter.getApplovinSdkInstance(), activity );
        // The listener is registered before the first load, so the first result reaches this
        // controller.
        rewardedAd.setListener(this);

        //载入广告
        rewardedAd.loadAd();
    }


    public String getStatus(){
        if(rewardedAd != null){
            return " ready:" + rewardedAd.isReady();
        }else {
            return "not init";
        }
    }

    /**
     * 检查广告是否可展示，用来给游戏提供检查接口，进行流程控制
     */
    public boolean hasReward(){
        if(rewardedAd != null){
            return rewardedAd.isReady();
        }
        return false;
    }


    /**
     * 展示广告，未就绪时不展示
     */
    public void showAd(){
        // When the ad is not ready, nothing happens and no failure callback fires; callers should
        // check hasReward first.
        if(rewardedAd != null) {
            if(rewardedAd.isReady()){
                rewardedAd.showAd();
            }
        }
    }

    //广告加载完成时需要做的事情
    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onRewardedVideoAdLoaded");


        //打log 广告加载成功，用于统计日志。
        PeldaFenEvent.LogAdLoad( this.maxAdapter.getMediationType(), this.adtype, this.rewardID);

        retryAttempt = 0;
    }

    //广告加载失败的回调，按指数退避重试
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onRewardedVideoAdFailed " + error.getCode() + " " +  error.getMessage());
        retryAttempt++;
        // The delay is 2^min(6, attempts) seconds: 2 s after the first failure, 16 s after the
        // fourth, and a cap of 64 s from the sixth onward.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // new Handler() binds to the calling thread's Looper, so the retry runs on the thread that
        // delivered this failure.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardedAd.loadAd();
            }
        }, delayMillis);

        //打log 广告加载失败，用于统计日志。
        PeldaFenEvent.LogAdLoadFail( this.maxAdapter.getMediationType(), this.adtype, this.rewardID,Integer.toString(error.getCode()),error.getMessage());
    }

    //激励视频开始播放，打log并触发java代码
    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onRewardedVideoStarted");

        // The info is built once, so the event log and the listener receive the same values.
        SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(ad);
        //打log
        PeldaFenEvent.LogAdShow(this.maxAdapter.getMediationType(), this.adtype, this.rewardID, info);

        PeldaFenRewardedVideoListener peldaFenRewardedVideoListener = maxAdapter.getPeldaFenRewardedVideoListener();
        if(peldaFenRewardedVideoListener!= null){

            peldaFenRewardedVideoListener.onRewardedVideoAdPlayStart(rewardID, info);
        }
    }

    //广告展示完成事件，可以用来打log
    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        // Completion is only logged; the app learns of a reward only through onUserRewarded.
        Log.d(Contants.MAX_LOG_TAG,adtype + " onRewardedVideoCompleted");
    }

    // 展示失败事件
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onAdDisplayFailed " + error.getCode() + " " +  error.getMessage());

        //通知展示失败
        PeldaFenRewardedVideoListener peldaFenRewardedVideoListener = maxAdapter.getPeldaFenRewardedVideoListener();
        if(peldaFenRewardedVideoListener!= null){
            // The SDK error code is passed as a decimal string along with its message.
            peldaFenRewardedVideoListener.onRewardedVideoAdPlayFail(rewardID, Integer.toString(error.getCode()),error.getMessage());
        }


        //展示失败了需要加载下一个广告。
        rewardedAd.loadAd();
    }

    //广告展示时触发
    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    //广告关闭进行的事件,需要加日志和触发java代码
    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onAdHidden");
        SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(ad);

        PeldaFenRewardedVideoListener peldaFenRewardedVideoListener = maxAdapter.getPeldaFenRewardedVideoListener();
        if(peldaFenRewardedVideoListener!= null){

            // The listener hears of the close before the reload starts.
            peldaFenRewardedVideoListener.onRewardedVideoAdPlayClosed(rewardID, info);
        }

        // 广告关闭， 加载下一个广告
        rewardedAd.loadAd();
    }

    //广告被点击时调用
    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onAdClicked");

        SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(ad);


        //打log
        PeldaFenEvent.LogAdClick( this.maxAdapter.getMediationType(), this.adtype, this.rewardID, info);


        PeldaFenRewardedVideoListener peldaFenRewardedVideoListener = maxAdapter.getPeldaFenRewardedVideoListener();
        if(peldaFenRewardedVideoListener!= null){

            peldaFenRewardedVideoListener.onRewardedVideoAdPlayClicked(rewardID, info);
        }

    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // Only the ad's info is forwarded; the MaxReward argument is not passed on.
        SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(ad);

        PeldaFenRewardedVideoListener peldaFenRewardedVideoListener = maxAdapter.getPeldaFenRewardedVideoListener();
        if(peldaFenRewardedVideoListener!= null){

            // This is the only call that tells the app a reward was earned; a close alone does
            // not.
            peldaFenRewardedVideoListener.onReward(rewardID, info);
        }
    }
}
