/*
 * Implements the app's ad adapter interface on top of the AppLovin MAX SDK. init creates the SDK
 * instance from the config key. Once the SDK reports that it is initialized, a controller is built
 * for each placement ID that is set, and then the init callback fires. Later query and show calls
 * go to the matching controller; with no controller they return false or do nothing. Controllers
 * read the three listener fields at each ad event, so listeners can be set before or after init.
 */
package com.peldafen.simplenativemax;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.peldafen.SimpleConfig;
import com.peldafen.base.Utils;
import com.peldafen.simplenativead.AdapterInitCallback;
import com.peldafen.simplenativead.AdapterInterface;
import com.peldafen.simplenativead.PeldaFenBannerAdListener;
import com.peldafen.simplenativead.PeldaFenInterstitialAdListener;
import com.peldafen.simplenativead.PeldaFenRewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

public class MaxAdapter implements AdapterInterface {
    private PeldaFenRewardedVideoListener peldaFenRewardedVideoListener;
    private PeldaFenInterstitialAdListener peldaFenInterstitialAdListener;
    private PeldaFenBannerAdListener peldaFenBannerAdListener;


    private RewardController rewardController;
    private InterController interController;
    private BannerController bannerController;
    /**
     * Null until init runs with a key; the controllers read it in their constructors, which only
     * run after it is set.
     */
    private AppLovinSdk instance = null;

    /**
     * 走SDK 获取对应SDK实例，各种广告的加载和展示都需要使用这个实例，算是公共部分
     */
    public AppLovinSdk getApplovinSdkInstance(){
        return instance;
    }

    @Override
    public void init(Activity activity, SimpleConfig config, AdapterInitCallback cb) {
        // Without a key nothing is created and the callback is not invoked, so every call below
        // stays a no-op.
        if(Utils.notNull(config.androidTopOnKey)){

            Log.d(Contants.MAX_LOG_TAG, "ready to init the max " + config.androidTopOnAppid);

            instance = AppLovinSdk.getInstance( config.androidTopOnKey, new AppLovinSdkSettings( activity ), activity );
            // 设置 mediation provider 为 max
            instance.setMediationProvider( "max" );

            //debug 时开启详细日志
            instance.getSettings().setVerboseLogging( config.debug );

            //初始化单例完成之后，调用这个方法，实现初始化
            instance.initializeSdk( new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
                {
                    //debug 模式下展示 mediation debugger
                    if ( config.debug )
                    {
                        instance.showMediationDebugger();
                    }

                    // Each placement is optional; a missing ID leaves that controller null.
                    if(Utils.notNull(config.androidToponRewardPlacementId)){
                        rewardController = new RewardController(activity, MaxAdapter.this, config.androidToponRewardPlacementId);
                    }

                    if(Utils.notNull(config.androidToponInterstitialPlacementId)){
                        interController = new InterController(activity, MaxAdapter.this, config.androidToponInterstitialPlacementId);
                    }

                    if(Utils.notNull(config.androidToponBannePlacementId)){
                        bannerController = new BannerController(activity, MaxAdapter.this, config.androidToponBannePlacementId );
                    }

                    //通知主工程初始化完成
                    if(cb != null){
                        // By this point every configured controller exists and has started or
                        // queued its first load, but ads may still be loading.
                        cb.initFinish();
                    }

                }
            } );
        }
    }

    /**
     * 设置激励事件的回调
     */
    @Override
    public void setPeldaFenRewardedVideoListener(PeldaFenRewardedVideoListener listener) {
        this.peldaFenRewardedVideoListener = listener;
    }

    public PeldaFenRewardedVideoListener getPeldaFenRewardedVideoListener(){
        return this.peldaFenRewardedVideoListener;
    }


    /**
     * 设置插屏的回调
     */
    @Override
    public void setPeldaFenInterstitialAdListener(PeldaFenInterstitialAdListener listener) {
        this.peldaFenInterstitialAdListener = listener;
    }

    public PeldaFenInterstitialAdListener getPeldaFenInterstitialAdListener(){
        return this.peldaFenInterstitialAdListener;
    }

    /**
     * 设置banner的回调
     */
    @Override
    public void setPeldaFenBannerAdListener(PeldaFenBannerAdListener listener) {
        this.peldaFenBannerAdListener = listener;
    }

    public PeldaFenBannerAdListener getPeldaFenBannerAdListener(){
        return this.peldaFenBannerAdListener;
    }


    /**
     * 检查程序是否已经拉到激励广告
     */
    @Override
    public boolean hasReward() {
        if(rewardController != null){
            return rewardController.hasReward();
        }
        return false;
    }

    /**
     * 展示激励视频
     *
     * @param unitId 对应的placeid
     */
    @Override
    public void showReward(String unitId) {
        // unitId is ignored; the single configured rewarded placement is shown.
        if(rewardController != null){
            rewardController.showAd();
        }
    }

    /**
     * 检查程序是否已经插屏广告
     */
    @Override
    public boolean hasInterstitial() {
        if(interController != null){
            return interController.hasInterstitial();
        }
        return false;
    }

    /**
     * 展示插屏
     */
    @Override
    public void showInterstitial(String unitId) {
        if(interController != null){
            interController.showAd();
        }
    }

    @Override
    public void showOrReShowBanner(int position) {
        if(bannerController != null){
            bannerController.showBanner();
        }
    }

    @Override
    public void setBannerRect(float muti_width, float muti_height, float muti_width_offset, float muti_height_offset ) {
        if(bannerController != null){
            bannerController.setBannerRect(muti_width, muti_height, muti_width_offset, muti_height_offset);
        }
    }

    @Override
    public void setBannerBackGround(int color) {
        if(bannerController != null){
            bannerController.setBannerBackGround(color);
        }
    }

    @Override
    public void hideBanner() {
        if(bannerController != null){
            bannerController.hideBanner();
        }
    }


    @Override
    public void removeBanner(){
        // The banner is only hidden and stays attached, so showOrReShowBanner can bring it back.
        if(bannerController != null){
            bannerController.hideBanner();
        }
    }

    /**
     * The lifecycle hooks do nothing for this mediation.
     */
    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public String getMediationType() {
        // This string also tags every ad event that the controllers log.
        return "max";
    }

    @Override
    public String getMediationVersion() {
        return "0.0.27";
    }

    @Override
    public Map<String, String> getLoadingStatusSummary() {
        // Only existing controllers get a key, so before init, or with no IDs set, the map is
        // empty; a typical result is {"reward":" ready:true","banner":"vis:0"}.
        Map<String, String> loadStatus = new HashMap<>();

        if(rewardController != null){
            loadStatus.put("reward",rewardController.getStatus());
        }

        if(interController  != null){
            loadStatus.put("inter",interController.getStatus());
        }

        if(bannerController  != null){
            loadStatus.put("banner",bannerController.getStatus());
        }

        return loadStatus;
    }



}
