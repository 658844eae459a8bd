/*
 * Covers app start in three parts. First, the rule defaults that MyApplication writes to its
 * settings. Second, the splash screen, which fetches ad ids from the stub ad API and ends on
 * StartActivity even when the API fails. Third, the app-open ad shown when the app returns to the
 * foreground. runSplash builds a SplashActivity and idles the main looper until it starts a
 * screen. Interstitials are counted by InfyOmAds log lines, and app-open ad events are read from
 * LOG_TAG lines.
 */
package com.belraren.wifiautoconnect;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.belraren.wifiautoconnect.activity.MainActivity;
import com.belraren.wifiautoconnect.activity.SplashActivity;
import com.belraren.wifiautoconnect.activity.StartActivity;
import com.infyom.adssdk.AdsAccountProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collection;

import prefs.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Resets the static outside URLs to the stub server before each test.
        TestEnv.pointAtStubs();
    }

    /** Runs the splash until it starts the next screen; returns that screen's class name. */
    private String runSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the intent in place so the next line can pop it.
        TestEnv.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private static int interstitials() {
        return ShadowLog.getLogsForTag("InfyOmAds").size();
    }

    @Test
    public void firstStartWritesRuleDefaultsAndLaterStartKeepsChanges() {
        PrefsStore settings = MyApplication.instance.settings;
        assertEquals(23, settings.getInt("HOUR_OFF"));
        assertEquals(0, settings.getInt("MINUTE_OFF"));
        assertEquals(6, settings.getInt("HOUR_ON"));
        assertEquals(0, settings.getInt("MINUTE_ON"));
        assertEquals(10, settings.getInt("TIME_SCREEN_OFF"));
        // After HOUR_OFF is changed, running onCreate again, as on a later start, keeps 21 and
        // leaves TIME_SCREEN_OFF at its default.
        settings.putInt(21, "HOUR_OFF");
        MyApplication.instance.onCreate();
        assertEquals(21, MyApplication.instance.settings.getInt("HOUR_OFF"));
        assertEquals(10, MyApplication.instance.settings.getInt("TIME_SCREEN_OFF"));
    }

    @Test
    public void splashStoresServedIdsAndOpensStartThroughInterstitial() throws Exception {
        assertEquals(StartActivity.class.getName(), runSplash());
        AdsAccountProvider ads = new AdsAccountProvider(app);
        assertEquals("stub-app-open", ads.getOpenAds());
        assertEquals(1, ads.getSplashAds());
        // The served ids land in the ads_account preferences; they are read back both through
        // AdsAccountProvider and directly.
        Collection<?> stored = app.getSharedPreferences("ads_account", 0).getAll().values();
        assertTrue(stored.toString(), stored.contains("stub-native-1") && stored.contains("stub-fb-native")
                && stored.contains("stub-interstitial-3") && stored.contains("admob"));
        // With placeAdd 1 the splash logs exactly one InfyOmAds interstitial line before
        // StartActivity.
        assertEquals(1, interstitials());
    }

    @Test
    public void splashWithPlaceZeroOpensStartStraight() throws Exception {
        String served = TestEnv.server().adsJson;
        // The edit takes effect only if the served JSON contains that exact spacing; finally
        // restores the shared server's JSON for later tests.
        TestEnv.server().adsJson = served.replace("\"placeAdd\": 1", "\"placeAdd\": 0");
        try {
            assertEquals(StartActivity.class.getName(), runSplash());
        } finally {
            TestEnv.server().adsJson = served;
        }
        assertEquals(0, new AdsAccountProvider(app).getSplashAds());
        assertEquals(0, interstitials());
    }

    @Test
    public void errorAnswerOrUnreachableServerStillReachesStart() throws Exception {
        // An error answer, a refused port and an empty data list must each still end on
        // StartActivity; after the refusal no app-open id is stored.
        TestEnv.pointApiAt(TestEnv.server().url("/missing/"));
        assertEquals(StartActivity.class.getName(), runSplash());
        // Closing a just-bound socket leaves a port with no listener.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        socket.close();
        TestEnv.pointApiAt("http://127.0.0.1:" + socket.getLocalPort() + "/api/ads/");
        assertEquals(StartActivity.class.getName(), runSplash());
        assertNull(new AdsAccountProvider(app).getOpenAds());
        TestEnv.pointAtStubs();
        String served = TestEnv.server().adsJson;
        TestEnv.server().adsJson = "{\"data\": []}";
        try {
            assertEquals(StartActivity.class.getName(), runSplash());
        } finally {
            TestEnv.server().adsJson = served;
        }
    }

    @Test
    public void foregroundOverAScreenLoadsThenShowsAppOpenAdButNotOverSplash() {
        // appOpenAdManager is static, so the same manager serves every screen built in this test.
        MyApplication.AppOpenAdManager manager = MyApplication.appOpenAdManager;
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(manager.ad);
        // While the splash is shown, no ad is loaded and nothing is logged under LOG_TAG.
        assertTrue(ShadowLog.getLogsForTag("LOG_TAG").isEmpty());
        splash.pause().stop().destroy();
        // Idles one fake second so work posted while the splash closes runs before the home screen
        // opens.
        ShadowLooper.idleMainLooper(1, SECONDS);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull("first foreground loads an ad", manager.ad);
        Object first = manager.ad;
        // Stopping home sends the app to the background. Starting and resuming it again is the
        // foreground return that shows the loaded ad, logs its show and dismiss events, and
        // preloads a replacement.
        home.pause().stop();
        ShadowLooper.idleMainLooper(1, SECONDS);
        home.start().resume();
        assertTrue(logged("onAdShowedFullScreenContent.") && logged("onAdDismissedFullScreenContent."));
        assertFalse(manager.isShowingAd);
        assertNotSame("a new ad is preloaded after dismissal", first, manager.ad);
    }

    private static boolean logged(String msg) {
        // Matches the whole message, trailing period included.
        return ShadowLog.getLogsForTag("LOG_TAG").stream().anyMatch(item -> item.msg.equals(msg));
    }
}
