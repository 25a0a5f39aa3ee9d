/*
 * Checks the privacy policy screen's WebView and the capture helper used on it. The first test
 * reads what the activity loaded through the WebView shadow. It then calls the WebViewClient
 * callbacks directly to simulate a finished page and a failed load. The second test installs a
 * WebView shadow that keeps a real frame, giving the capture a non-zero size to draw into.
 */
package xx.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.pelrotor.android.webcapture.WebViewCaptureKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    // The policy link is loaded as HTML under a progress dialog that the load dismisses; errors show a dialog.
    @Test
    public void loadsLinkAsHtmlWithProgress() {
        Privacy_Policy_activity activity = Robolectric.buildActivity(Privacy_Policy_activity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView.LoadData load = shadowOf(webView).getLastLoadData();
        // The link value is passed as the data argument of loadData, not as a URL to fetch.
        assertEquals(AppConfig.privacyPolicyLink, load.data);
        assertEquals("text/html", load.mimeType);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Calling the client directly simulates the end of a load, after which the progress dialog
        // must close.
        client.onPageFinished(webView, "about:blank");
        assertFalse(progress.isShowing());
        // The error description must become the alert's message.
        client.onReceivedError(webView, -2, "offline", "https://policy.example/");
        assertEquals("offline", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    // captureWebView draws the WebView into a bitmap of the display's size.
    @Test
    @Config(shadows = SizedWebView.class)
    public void captureIsDisplaySized() throws Exception {
        Privacy_Policy_activity activity = Robolectric.buildActivity(Privacy_Policy_activity.class).setup().get();
        // Relies on the SizedWebView shadow, because a 0x0 view has nothing display-sized to draw.
        Bitmap bitmap = WebViewCaptureKt.captureWebView(activity.findViewById(R.id.webview));
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        assertEquals(display.widthPixels, bitmap.getWidth());
        assertEquals(display.heightPixels, bitmap.getHeight());
    }

    // Sets the frame as Chromium's view delegate does; Robolectric's WebView provider leaves WebViews 0x0.
    @Implements(WebView.class)
    public static class SizedWebView extends ShadowWebView {
        @RealObject WebView real;

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            // Passes the frame on to View's own setFrame, so layout gives the WebView the size its
            // parent assigns.
            return real.new PrivateAccess().super_setFrame(left, top, right, bottom);
        }
    }
}
