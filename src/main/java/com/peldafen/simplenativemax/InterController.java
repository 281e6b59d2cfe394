/*
 * Keeps one interstitial ad loaded for a single ad unit and shows it on request. The constructor
 * creates the ad with the adapter's SDK instance and starts loading. A failed load is retried
 * after a growing delay, and closing or failing to display an ad starts the next load. Show and
 * click events go to the event log and to the adapter's interstitial listener, which is looked up
 * at each callback.
 */
package com.peldafen.simplenativemax;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.peldafen.log.PeldaFenEvent;
import com.peldafen.simplenativead.SimpleAdCallbackInfo;
import com.peldafen.simplenativead.PeldaFenInterstitialAdListener;

import java.util.concurrent.TimeUnit;

public class InterController implements MaxAdListener {
    private MaxInterstitialAd interstitialAd;
    private String interID;
    private Activity activity;
    /**
     * Counts failed loads since the last successful load. It sets the retry delay and goes back to
     * 0 in onAdLoaded.
     */
    private int retryAttempt = 0;
    private MaxAdapter maxAdapter;
    private String adtype = Contants.AD_TYPE_INTERSTITIAL;


    public InterController(final Activity activity, MaxAdapter maxAdapter, String interstitialPlacementId){
        this.activity = activity;
        this.interID = interstitialPlacementId;
        this.maxAdapter = maxAdapter;

        Log.d(Contants.MAX_LOG_TAG, "ready to init the inter " + interstitialPlacementId);
        interstitialAd = new MaxInterstitialAd(interstitialPlacementId, maxAdapter.getApplovinSdkInstance(), this.activity);
        interstitialAd.setListener(this);

        // Loading starts at once; hasInterstitial returns false until onAdLoaded fires.
        interstitialAd.loadAd();
    }

    public String getStatus(){
        if(interstitialAd != null){
            return " ready:" + interstitialAd.isReady();
        }else {
            return "not init";
        }
    }


    /**
     * 检查广告是否可展示
     *
     * @return 是否有广告
     */
    public boolean hasInterstitial(){
        if(interstitialAd != null){
            return interstitialAd.isReady();
        }

        return false;
    }


    /**
     * A call made while no ad is ready does nothing and starts no load, so callers should check
     * hasInterstitial first.
     */
    public void showAd() {
        if(interstitialAd != null){
            if(interstitialAd.isReady()){
                interstitialAd.showAd();
            }
        }
    }



    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onAdLoaded");

        //打log 广告加载成功，用于统计日志。
        PeldaFenEvent.LogAdLoad( this.maxAdapter.getMediationType(), this.adtype, this.interID);

        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
        // Reset retry attempt
        retryAttempt = 0;

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onInterstitialAdLoadFail" + error.getCode() + " " +  error.getMessage());

        retryAttempt++;
        // The delay is 2^min(6, attempts) seconds: 2 s after the first failure, 8 s after the
        // third, and a cap of 64 s from the sixth onward.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // new Handler() binds to the calling thread's Looper, so the retry runs on the thread that
        // delivered this failure.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);

        //打log 广告加载失败，用于统计日志。
        PeldaFenEvent.LogAdLoadFail( this.maxAdapter.getMediationType(), this.adtype, this.interID,Integer.toString(error.getCode()),error.getMessage());
    }

    /**
     * 广告展示时触发，需要加日志和触发java代码
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onAdDisplayed");

        // The info is built once, so the event log and the listener receive the same network,
        // placement and unit values.
        SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(ad);
        //打log
        PeldaFenEvent.LogAdShow( this.maxAdapter.getMediationType(), this.adtype, this.interID, info);

        PeldaFenInterstitialAdListener peldaFenInterstitialAdListener = maxAdapter.getPeldaFenInterstitialAdListener();
        if(peldaFenInterstitialAdListener!= null){

            peldaFenInterstitialAdListener.onInterstitialAdShow(interID, info);
        }
    }

    /**
     * 广告被点击，需要处理打log 并且调用java代码
     */
    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onInterstitialAdClicked");

        SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(ad);
        //打log
        PeldaFenEvent.LogAdClick( this.maxAdapter.getMediationType(), this.adtype, this.interID, info);


        PeldaFenInterstitialAdListener peldaFenInterstitialAdListener = maxAdapter.getPeldaFenInterstitialAdListener();
        if(peldaFenInterstitialAdListener!= null){

            peldaFenInterstitialAdListener.onInterstitialAdClick(interID, info);
        }
    }

    /**
     * 广告关闭时触发，触发java代码并加载下一个广告
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onAdHidden");

        SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(ad);


        PeldaFenInterstitialAdListener peldaFenInterstitialAdListener = maxAdapter.getPeldaFenInterstitialAdListener();
        if(peldaFenInterstitialAdListener!= null){

            peldaFenInterstitialAdListener.onInterstitialAdClose(interID, info);
        }
        // The next ad is loaded after the listener has been told of the close, so an ad can be
        // ready for the next showAd.
        interstitialAd.loadAd();
    }

    /**
     * 广告展示失败
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onInterstitialAdVideoError" + error.getCode() + " " +  error.getMessage());
        // Interstitial ad failed to display; load the next ad.
        interstitialAd.loadAd();

    }
}
