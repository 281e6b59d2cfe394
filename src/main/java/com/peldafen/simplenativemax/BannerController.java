/*
 * Creates one banner view for a single ad unit, places it at the bottom of the screen and relays
 * its ad events. The constructor builds the view with the adapter's SDK instance. On the UI thread
 * it then attaches the view to the activity's content root, positions it and starts the first
 * load. Load results go to the event log. Click and expand events go to the adapter's banner
 * listener, which is looked up at each callback, so the app may register it at any time. Later
 * show, hide, resize and recolour calls all act on the same view.
 */
package com.peldafen.simplenativemax;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.peldafen.log.PeldaFenEvent;
import com.peldafen.simplenativead.SimpleAdCallbackInfo;
import com.peldafen.simplenativead.PeldaFenBannerAdListener;

public class BannerController implements MaxAdViewAdListener {
    /**
     * Assigned in the constructor before any other method can run, and never reassigned.
     */
    private MaxAdView adView;
    private String bannerID;
    private MaxAdapter maxAdapter;
    private Activity activity;
    private String adtype = Contants.AD_TYPE_BANNER;


    public BannerController(final Activity activity, MaxAdapter adapter, String bannerID){
        this.activity = activity;
        this.bannerID = bannerID;
        this.maxAdapter = adapter;

        Log.d(Contants.MAX_LOG_TAG, "ready to init the banner " + bannerID);
        //创建BANNER视图
        adView =  new MaxAdView( bannerID, maxAdapter.getApplovinSdkInstance(), activity );
        // The listener is registered before any load is requested, so the first load result
        // reaches the callbacks below.
        adView.setListener(this);

        // The banner fills the parent's width; only its height comes from a resource dimension.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Retrieve the banner height in pixels
        final int heightPx = activity.getResources().getDimensionPixelSize( R.dimen.banner_height );

        adView.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );

        //设置BANNER背景色
        adView.setBackgroundColor( activity.getResources().getColor(android.R.color.white) );


        // View hierarchy changes must happen on the UI thread; runOnUiThread runs the block at
        // once when already on it and posts it otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup rootView = activity.findViewById(android.R.id.content);
                // The banner is added as the last child of the content root, so it is drawn on top
                // of the content already there.
                rootView.addView(adView);

                //设置如何展示bannder的位置，画面下方
                adView.setX(0);
                // Pins the banner to the bottom using the root height; a root that has not been
                // laid out yet has height 0, so the banner is then pinned after its first layout.
                Runnable pinToBottom = new Runnable() {
                    @Override
                    public void run() {
                        adView.setY(rootView.getHeight() - heightPx);
                    }
                };
                // For example, a root 1920 px tall with a 150 px banner puts the banner's top edge
                // at y = 1770.
                if (rootView.isLaidOut()) {
                    pinToBottom.run();
                } else {
                    rootView.post(pinToBottom);
                }

                // The first load is requested only after the view is attached and positioned.
                adView.loadAd();
            }
        });

    }

    /**
     * The raw visibility constant is returned, for example "vis:0" when VISIBLE and "vis:8" when
     * GONE.
     */
    public String getStatus(){
        if(adView != null){
            return "vis:" + adView.getVisibility();
        }else {
            return "not init";
        }
    }

    //广告加载完成时需要做的事情
    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onAdLoaded");

        //打log，用于广告日志系统
        PeldaFenEvent.LogAdLoad( this.maxAdapter.getMediationType(), this.adtype, this.bannerID);
    }

    //广告展示时需要做的事情
    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onAdDisplayed");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onAdHidden");
    }

    //广告加载失败
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onBannerFailed " + error.getCode() + " " +  error.getMessage());

        //打log，用于广告日志系统
        PeldaFenEvent.LogAdLoadFail( this.maxAdapter.getMediationType(), this.adtype, this.bannerID,Integer.toString(error.getCode()),error.getMessage());

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onAdDisplayFailed");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onBannerClicked");

        // The listener is looked up at each click; while it is null, the click reaches only
        // logcat.
        PeldaFenBannerAdListener peldaFenBannerAdListener = maxAdapter.getPeldaFenBannerAdListener();
        if(peldaFenBannerAdListener!= null){
            SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(ad);
            peldaFenBannerAdListener.onAdClick(bannerID, info);
        }
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onBannerShow");

        // An expand event is reported to the app as an impression; it is the only impression
        // signal this controller forwards.
        PeldaFenBannerAdListener peldaFenBannerAdListener = maxAdapter.getPeldaFenBannerAdListener();
        if(peldaFenBannerAdListener!= null){
            SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(ad);
            peldaFenBannerAdListener.onAdImpress(bannerID, info);
        }
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        Log.d(Contants.MAX_LOG_TAG,adtype + " onAdCollapsed");
    }

    /**
     * Values are fractions of the screen, scaled by its width and height; the size is truncated
     * to int pixels. Position and size change without posting to the UI thread, and changing
     * layout params without a layout request may not take effect until the next layout pass.
     */
    public void setBannerRect(float width, float height, float x, float y) {
        if(adView != null){
            Log.d(Contants.MAX_LOG_TAG,adtype + " set rect size [" + width + "," + height + "] at [" + x + "," + y + "]" );

            // Worked example on a 1080x1920 screen: (1.0, 0.1, 0.0, 0.9) gives a 1080x192 px
            // banner at (0, 1728). This replaces the bottom position set in the constructor.
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            adView.setX(x * screenWidth);
            adView.setY(y * screenHeight);
            adView.getLayoutParams().width = (int) (width * screenWidth);
            adView.getLayoutParams().height = (int) (height * screenHeight);
        }
    }

    /**
     * The color is a packed ARGB int, passed straight to the view.
     */
    public void setBannerBackGround(int color) {
        if(adView != null){
            Log.d(Contants.MAX_LOG_TAG,adtype + " set color " + color  );

            adView.setBackgroundColor(color);
        }
    }


    public void showBanner(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adView!= null){

                    // Only a GONE banner is made visible; an INVISIBLE one is left unchanged and
                    // is logged as already showing.
                    if(adView.getVisibility() == View.GONE){
                        Log.d(Contants.MAX_LOG_TAG, "banner is hiding and show"  );

                        adView.setVisibility(View.VISIBLE);
                    }else {
                        Log.d(Contants.MAX_LOG_TAG, "banner is showing and skip");
                    }
                }
            }
        });
    }

    public void hideBanner(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adView!= null){

                    // Only a VISIBLE banner is hidden. GONE also removes it from layout, which
                    // INVISIBLE would not do.
                    if(adView.getVisibility() == View.VISIBLE ){
                        Log.d(Contants.MAX_LOG_TAG, "banner is showing and hide" );

                        adView.setVisibility(View.GONE);
                    }else{
                        Log.d(Contants.MAX_LOG_TAG,"banner is hiding and skip" );
                    }
                }
            }
        });
    }

}
