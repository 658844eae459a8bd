/*
 * Runs the speed test screen against the stub server. A served download must show a positive Mbps
 * figure, and a closed port must show a failure text. runTest clicks Start and waits until the
 * Start button is enabled again, which marks the end of the run.
 */
package com.belraren.wifiautoconnect;

import static org.junit.Assert.assertTrue;


import com.belraren.wifiautoconnect.activity.SpeedTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {
    private SpeedTestActivity activity;

    @Before
    public void setUp() {
        // Resets the static download URL before each test, undoing the override made by
        // refusedAddressShowsFailure.
        TestEnv.pointAtStubs();
        activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
    }

    private String runTest() throws InterruptedException {
        activity.findViewById(R.id.btnStart).performClick();
        TestEnv.waitFor(() -> activity.startButton.isEnabled());
        return activity.resultText.getText().toString();
    }

    @Test
    public void showsDownloadSpeedFromStubServer() throws Exception {
        String text = runTest();
        Matcher m = Pattern.compile("Download: ([0-9.]+) Mbps").matcher(text);
        // The whole text must match, and it is passed as the assertion message so that a failure
        // shows what was displayed.
        assertTrue(text, m.matches() && Double.parseDouble(m.group(1)) > 0);
    }

    @Test
    public void refusedAddressShowsFailure() throws Exception {
        // Port 0 makes the system pick a free port; closing the socket at once leaves a port with
        // no listener, so the connection is refused.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = socket.getLocalPort();
        socket.close();
        SpeedTestActivity.downloadUrl = "http://127.0.0.1:" + port + "/download";
        String text = runTest();
        assertTrue(text, text.startsWith("Download failed"));
    }
}
