/*
 * Checks the banner view that a BannerController adds as the first child of the activity's content
 * view. It has a 50 dp default height and sits at the bottom. The bridge can hide, show and remove
 * it. Clicks and impressions reach the engine, and setBannerRect sizes and places it by fractions
 * of the screen.
 */
package com.peldafen.simplenativemax;

import static com.peldafen.GameHost.adEvents;
import static com.peldafen.GameHost.engine;
import static com.peldafen.GameHost.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.peldafen.GameHost;
import com.peldafen.simplenativeunitybridge.SimpleNativeUnityBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerSitsInTheContentViewAndHidesShowsAndClicks() throws Exception {
        Activity activity = GameHost.unityInit();
        // The banner is taken as the first child of the content view.
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // 50 dp converted with the display density, allowing half a pixel.
        assertEquals(50 * activity.getResources().getDisplayMetrics().density,
                banner.getLayoutParams().height, 0.5f);
        assertEquals(1, adEvents("ad_load", "demo_banner_unit").size());

        // The bridge calls change visibility synchronously; no idle is needed between them.
        SimpleNativeUnityBridge.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        SimpleNativeUnityBridge.showOrReShowBanner(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        SimpleNativeUnityBridge.removeBanner();
        // removeBanner leaves the view in place but sets it to GONE.
        assertEquals(View.GONE, banner.getVisibility());

        JSONObject click = new JSONObject(engine("onAdClick").get(0));
        assertEquals("demo_banner_unit", click.getString("unitId"));
        // Exactly one impression message reached the engine during this flow.
        assertEquals(1, engine("onAdImpress").size());
    }

    @Test
    public void bannerRectTakesFractionsOfTheScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BannerController controller = new BannerController(activity, new MaxAdapter(), "rect_banner");
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // The arguments are the fractions of screen width and height, then the x and y positions:
        // full width, a tenth of the height, at the left edge, 90% down.
        controller.setBannerRect(1f, 0.1f, 0f, 0.9f);
        idle();

        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, banner.getLayoutParams().width);
        // The pixel height is truncated to an int; for example, 0.1 of 1920 is 192.
        assertEquals((int) (screen.heightPixels * 0.1f), banner.getLayoutParams().height);
        assertEquals(0f, banner.getX(), 0f);
        assertEquals(screen.heightPixels * 0.9f, banner.getY(), 0.5f);
    }

    @Test
    public void bannerMadeBeforeTheFirstLayoutSitsAtTheBottom() {
        // Only onCreate runs, so the controller is built before the first layout pass.
        ActivityController<Activity> started = Robolectric.buildActivity(Activity.class).create();
        new BannerController(started.get(), new MaxAdapter(), "early_banner");
        started.start().resume().visible();
        idle();

        ViewGroup root = started.get().findViewById(android.R.id.content);
        View banner = root.getChildAt(0);
        // After layout, the banner sits at the bottom: y equals the root height minus the banner
        // height.
        assertEquals(root.getHeight() - banner.getLayoutParams().height, banner.getY(), 0.5f);
    }
}
