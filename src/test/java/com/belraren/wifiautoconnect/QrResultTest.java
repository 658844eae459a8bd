/*
 * Drives the QR flow end to end. scan() encodes text into a camera frame, decodes it with ZXing,
 * feeds the result to ScannerActivity's callback and builds the ResultActivity that the scanner
 * starts. Tests then check the fragment chosen for the code type and the fields shown, plus the
 * intents, clipboard contents and Wi-Fi configuration from the action, copy and share controls.
 * setUp grants the camera and clears the static pending result, so each test starts with a scanner
 * that has not asked for permission and with no earlier scan.
 */
package com.belraren.wifiautoconnect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.belraren.wifiautoconnect.activity.ResultActivity;
import com.belraren.wifiautoconnect.activity.ScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.SourceData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import fragments.TextResultFragment;
import fragments.WifiResultFragment;

@RunWith(RobolectricTestRunner.class)
public class QrResultTest {
    private ScannerActivity scanner;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // pendingResult is static and outlives each test's activities; without this reset a scan
        // from an earlier test would leak into startWithoutPendingResultToastsAndFinishes.
        ResultActivity.pendingResult = null;
        scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
    }

    /** Encodes text as a QR camera frame (NV21), decodes it as the scanner's decoder does, hands it to the scanner. */
    private ActivityController<ResultActivity> scan(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int w = code.getWidth(), h = code.getHeight();
        // NV21 is a full Y plane of w*h bytes followed by interleaved chroma at quarter size: for
        // 240x240 that is 57600 + 28800 = 86400 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is neutral chroma, so the picture stays grey-scale; the loop below overwrites only
        // the Y plane.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Dark modules become luma 0 (black) and light ones 255 (white).
                nv21[y * w + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        SourceData frame = new SourceData(nv21, w, h, ImageFormat.NV21, 0);
        // The crop covers the whole frame, so createSource hands the decoder every pixel.
        frame.setCropRect(new Rect(0, 0, w, h));
        // If the reader finds no code in the frame, this throws and fails the test before the
        // scanner is touched.
        Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(frame.createSource())));
        // the frame's JPEG path (YuvImage) has no host under Robolectric: the frame is a plain half-scale image
        Bitmap plain = Bitmap.createBitmap(w / 2, h / 2, Bitmap.Config.ARGB_8888);
        // Calls the scanner's own decode callback directly, as a camera decode would. It must
        // start ResultActivity, whose intent is read just below.
        scanner.callback.barcodeResult(new BarcodeResult(result, frame) {
            @Override
            public Bitmap getBitmap() {
                return plain;
            }
        });
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ResultActivity> screen = Robolectric.buildActivity(ResultActivity.class, next).setup();
        // Runs main-looper work posted during setup, so the result fragment and its views are
        // filled before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private String text(ResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void textCodeShowsItsTextAndOpensIt() throws Exception {
        ResultActivity activity = scan("Hello QR").get();
        assertTrue(activity.currentFragment instanceof TextResultFragment);
        assertEquals("Hello QR", text(activity, R.id.tvResultText));
        Bitmap frame = activity.viewModel.scanResult.getBitmap();
        // qrBitmap is a separate bitmap from the frame but has the same width, which is half the
        // matrix width here.
        assertNotSame(frame, activity.viewModel.qrBitmap);
        assertEquals(frame.getWidth(), activity.viewModel.qrBitmap.getWidth());
        activity.findViewById(R.id.btnResultAction).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        // Plain text leads to a web search with the text as the query; the URL below leads instead
        // to ACTION_VIEW on that address.
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("Hello QR", search.getStringExtra(SearchManager.QUERY));

        activity = scan("http://127.0.0.1/page").get();
        activity.findViewById(R.id.btnResultAction).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/page", view.getDataString());
    }

    @Test
    public void wifiCodeShowsItsFieldsAndJoinsTheNetwork() throws Exception {
        ActivityController<ResultActivity> controller = scan("WIFI:S:TestNet;T:WPA;P:secret123;;");
        ResultActivity activity = controller.get();
        assertTrue(activity.currentFragment instanceof WifiResultFragment);
        assertEquals("TestNet", text(activity, R.id.tvSsid));
        assertEquals("WPA", text(activity, R.id.tvSecurity));
        assertEquals("secret123", text(activity, R.id.tvPassword));
        activity.findViewById(R.id.btnResultAction).performClick();
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration added = wifi.getConfiguredNetworks().get(0);
        // The network is stored with its SSID and key wrapped in double quotes, and it is enabled.
        assertEquals("\"TestNet\"", added.SSID);
        assertEquals("\"secret123\"", added.preSharedKey);
        assertTrue(shadowOf(wifi).isNetworkEnabled(added.networkId));
        // recreate() destroys and rebuilds the activity; the view model keeps the scan, so the
        // SSID is shown again.
        assertEquals("TestNet", text(controller.recreate().get(), R.id.tvSsid));
    }

    @Test
    public void copyAndShareTheText() throws Exception {
        ResultActivity activity = scan("Hello QR").get();
        // Copy puts the text in the first clip item; share wraps an intent carrying it in
        // EXTRA_TEXT inside a chooser.
        activity.findViewById(R.id.linCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello QR", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.linShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hello QR", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void scannerAsksForTheCameraOnlyWhenMissing() {
        // This is null because setUp granted the camera before building the scanner.
        assertNull(shadowOf(scanner).getLastRequestedPermission());
        // After the permission is denied, a newly built scanner must request exactly the camera
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ScannerActivity asking = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(asking).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void startWithoutPendingResultToastsAndFinishes() {
        // Built with no pending result, the activity toasts the load error and finishes.
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        assertEquals(activity.getString(R.string.activity_result_toast_error_cant_load), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The history extra does not change that outcome while no pending result exists.
        Intent history = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("ResultActivity.HISTORY_DATA", true);
        assertTrue(Robolectric.buildActivity(ResultActivity.class, history).setup().get().isFinishing());
    }
}
