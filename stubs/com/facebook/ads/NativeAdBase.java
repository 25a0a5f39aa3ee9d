// Stand-in for the Facebook Audience Network native ad base, written for this app: keeps its listener, never loads an ad, so it has no text.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAdBase implements Ad {
    private final Context context;
    private final String placementId;
    private NativeAdListener listener;

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag cacheFlag) {
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, List<View> clickableViews) {
    }

    public enum MediaCacheFlag {
        ALL
    }
}
