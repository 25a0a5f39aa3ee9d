/*
 * Renders a WebView into a Bitmap the size of the default display. On Lollipop and later it first
 * opts into whole-document drawing. It then forces an exact measure and layout at the screen's
 * pixel size, builds the drawing cache, waits half a second and copies the cache into the returned
 * bitmap before turning caching off. The calling thread is blocked for that wait, and
 * InterruptedException from it is passed to the caller.
 */
package com.pelrotor.android.webcapture;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View.MeasureSpec;
import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;

public final class WebViewCaptureKt {

    @NotNull
    public static final Bitmap captureWebView(@NotNull WebView webView) throws InterruptedException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Context context = webView.getContext();
        WindowManagerUtil.getWindowManager(context).getDefaultDisplay().getMetrics(displayMetrics);

        int widthSpec = displayMetrics.widthPixels;
        int heightSpec = displayMetrics.heightPixels;
        // Both specs are EXACTLY, so the view takes the full display size, e.g. 1080 by 1920,
        // whatever its content height is.
        webView.measure(MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY));
        webView.layout(0, 0, widthSpec, heightSpec);

        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache(true);
        Thread.sleep(500);

        Bitmap bitmap = Bitmap.createBitmap(webView.getDrawingCache());
        webView.setDrawingCacheEnabled(false);

        return bitmap;
    }
}
