/*
 * Checks how the SDK describes the device. The bridge's static info is null before init and JSON
 * after it. PeldaFenBase.getJo builds a per-device JSON. The maker and model are merged and
 * capitalized. getNetworkStatus maps connectivity to the NO_WIFI, WIFI and NO_NET_WORK codes.
 * Robolectric shadows set the build fields and the connectivity state.
 */
package com.peldafen.simplenativeandroidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.peldafen.GameHost;
import com.peldafen.simplenativeunitybridge.SimpleNativeUnityBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    /**
     * JUnit creates a new test instance for each method, so every test gets a fresh activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void staticInfoIsNullBeforeInitAndTheDeviceAfter() throws Exception {
        assertNull(SimpleNativeUnityBridge.getStaticInfo());
        GameHost.unityInit();

        JSONObject info = new JSONObject(SimpleNativeUnityBridge.getStaticInfo());
        assertEquals("demo_game", info.getString("gameName"));
        // The expected idfa comes from the advertising id client itself, not from a fixed value.
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(activity).getId(), info.getString("idfa"));
        // Robolectric's device is on a mobile network.
        assertEquals("4g", info.getString("network"));
    }

    @Test
    public void getJoGivesTheDeviceJson() throws Exception {
        // ShadowBuild sets Build.MANUFACTURER and Build.MODEL for this test.
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G960F");

        JSONObject jo = PeldaFenBase.getJo(activity, "attr1", "0.0.27");

        assertEquals(activity.getPackageName(), jo.getString("package"));
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(activity).getId(), jo.getString("idfa"));
        assertEquals("attr1", jo.getString("attrid"));
        // band is the capitalized maker; model puts the maker before the model when the model
        // lacks it.
        assertEquals("Samsung", jo.getString("band"));
        assertEquals("Samsung SM-G960F", jo.getString("model"));
        // On the same default network, getJo holds the numeric NO_WIFI code, while the static info
        // holds the text "4g".
        assertEquals(PeldaFenBase.NO_WIFI, jo.getInt("network"));
    }

    @Test
    public void modelDoesNotRepeatTheMakerAndCapitalizeKeepsTheRest() {
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("samsung SM-G960F");
        // A model that already starts with the maker, in any case, does not get the maker twice.
        assertEquals("Samsung SM-G960F", PeldaFenBase.getModel());

        // capitalize turns null and "" into "". It upper-cases only the first character and leaves
        // the rest as it is, so "XIAOMI" stays unchanged.
        assertEquals("", PeldaFenBase.capitalize(null));
        assertEquals("", PeldaFenBase.capitalize(""));
        assertEquals("Pixel 8", PeldaFenBase.capitalize("pixel 8"));
        assertEquals("XIAOMI", PeldaFenBase.capitalize("XIAOMI"));
    }

    @Test
    public void networkStatusTellsNoneWifiAndOther() {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        assertEquals(PeldaFenBase.NO_WIFI, PeldaFenBase.getNetworkStatus(activity));

        // The arguments are the detailed state, type TYPE_WIFI, subtype 0, available true and
        // state CONNECTED.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setActiveNetworkInfo(wifi);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        assertEquals(PeldaFenBase.WIFI, PeldaFenBase.getNetworkStatus(activity));

        // With no active network, the status is NO_NET_WORK even though the wifi entry set above
        // remains.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(PeldaFenBase.NO_NET_WORK, PeldaFenBase.getNetworkStatus(activity));
    }
}
