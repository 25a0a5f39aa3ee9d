/*
 * Shows an exit confirmation screen that also carries ads and a grid of promoted apps. When
 * AppConfig.adsEnabled is set, onCreate starts a native ad load, creates the helper objects, wires
 * the yes, no and support buttons, and fills a four-column grid. The grid's app list comes from
 * TapToStartActivity.AppInfo's cache. When that cache is empty, LoadAppsTask posts to a server
 * whose base URL is decoded from a Base64 literal, and then calls showApps. Choosing yes
 * broadcasts ACTION_CLOSE and finishes, no just finishes, and when ads are disabled no button gets
 * a listener at all.
 */
package xx.hdvideo.player;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdViewExitActivity extends Activity implements View.OnClickListener {
    /**
     * Holds the success flag from the last server reply; only the value 1 makes the data array get
     * parsed.
     */
    int successStatus = 0;
    LinearLayout nativeAdContainer;
    LinearLayout nativeAdView;
    private Context appContext;
    private CardView supportAppButton;
    private boolean adInitialized;
    /**
     * Stays null when ads are disabled, which is what onResume checks before using it.
     */
    private com.a.a.b_2 appManager;
    CardView yesButton;
    CardView noButton;
    private com.a.a.a_2 adLoader;
    /**
     * Set in onCreate before LoadAppsTask can start; the task appends the script name to it.
     */
    String baseUrl;
    RecyclerView adRecyclerView;
    NativeAd nativeAd;

    /**
     * Replaced by the cached list in onCreate and showApps, and appended to by LoadAppsTask.
     */
    ArrayList<TapToStartActivity.AppInfo> apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_exit);

        // Base address for the promoted-app fetch, kept Base64 encoded and decoded with default
        // flags two lines below.
        String base64 = "aHR0cDovL21heHBsYXllci5pbi9wcmFua19hZHNlcnZpY2Uv";
        byte[] bytesEncoded = Base64.encode(base64.getBytes(), 0);
        byte[] valueDecoded = Base64.decode(base64, 0);
        baseUrl = new String(valueDecoded);

        appContext = this;
        // Everything that follows, including the button listeners and the app grid, is set up only
        // when ads are enabled.
        if (AppConfig.adsEnabled) {
            nativeAd = new NativeAd(this, AppConfig.facebookPlacementThree);

            nativeAd.setAdListener(
                    new NativeAdListener() {
                        @Override
                        public final void a() {
                        }

                        @Override
                        public final void onAdLoaded(Ad ad) {
                            // Ignores callbacks for any ad other than the one this activity
                            // currently holds.
                            if (nativeAd == null || nativeAd != ad) {
                                return;
                            }
                            // Clears any earlier view registration before the ad is bound to the
                            // freshly inflated views.
                            nativeAd.unregisterView();

                            nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                            LayoutInflater inflater = LayoutInflater.from(AdViewExitActivity.this);

                            // Add the Ad view into the ad container.
                            nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);

                            nativeAdContainer.addView(nativeAdView);

                            // The AdChoices view goes into the same container as the ad unit at
                            // index 0, so it comes before the inflated ad layout.
                            LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                            AdChoicesView adChoicesView = new AdChoicesView(AdViewExitActivity.this, nativeAd);
                            adChoicesContainer.addView(adChoicesView, 0);

                            // These lookups search the whole activity layout, so the ad field ids
                            // must not be reused elsewhere on this screen.
                            AdIconView nativeAdIconView = (AdIconView) findViewById(R.id.native_ad_icon);
                            TextView nativeAdTitle = (TextView) findViewById(R.id.native_ad_title);
                            MediaView nativeAdImage = (MediaView) findViewById(R.id.native_ad_media);
                            TextView nativeAdSocialContext = (TextView) findViewById(R.id.native_ad_social_context);
                            TextView nativeAdBody = (TextView) findViewById(R.id.native_ad_body);
                            TextView sponsoredLabel = (TextView) findViewById(R.id.native_ad_sponsored_label);
                            Button nativeAdCallToAction = (Button) findViewById(R.id.native_ad_call_to_action);

                            // Setting the Text
                            nativeAdTitle.setText(nativeAd.getAdvertiserName());
                            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                            nativeAdBody.setText(nativeAd.getAdBodyText());
                            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                            // INVISIBLE rather than GONE keeps the button's space in the layout
                            // when the ad has no call to action.
                            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                            // You can use the following to specify the clickable areas.
                            List<View> clickableViews = new ArrayList<>();
                            clickableViews.add(nativeAdTitle);
                            clickableViews.add(nativeAdCallToAction);

                            // The media and icon views are bound only if the layout actually
                            // contains them.
                            if (nativeAdImage != null) {
                                nativeAdImage.setNativeAd(nativeAd);
                            }
                            if (nativeAdIconView != null) {
                                nativeAdIconView.setNativeAd(nativeAd);
                            }

                            // Only the title and the call-to-action button are registered as
                            // clickable, and the media view is passed as the ad's media.
                            nativeAd.registerViewForInteraction(
                                    nativeAdView,
                                    nativeAdImage,
                                    clickableViews);

                        }
                    });
            // Load the native ad
            nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
            adInitialized = false;
            appManager = new com.a.a.b_2(
                    getApplicationContext());
            adLoader = new com.a.a.a_2(this);
            if (AppConfig.adsEnabled) {
                // When the helper reports a non-empty list, the loader's a() is called; an empty
                // list does nothing.
                appManager.l = new com.a.a.b_2.a_2() {
                    @Override
                    public void a(ArrayList<com.a.a.c> adsList) {
                        if (!adsList.isEmpty()) {
                            adLoader.a();
                        }
                    }
                };
                adLoader.c = new com.a.a.a_2.a_3() {
                };
            }
            supportAppButton = (CardView) findViewById(R.id.support_app);
            supportAppButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens this app's own store page through the market scheme, and falls back to
                    // the web URL when no activity handles that scheme.
                    Uri uri = Uri.parse("market://details?id="
                            + "xx.hdvideo.player");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
                    // MULTIPLE_TASK opens it as a separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                                + "xx.hdvideo.player")));
                    }

                }
            });
            yesButton = (CardView) findViewById(R.id.btn_yes);
            noButton = (CardView) findViewById(R.id.btn_no);

            yesButton.setOnClickListener(this);
            noButton.setOnClickListener(this);
            // Uses the cached list when it has entries. Otherwise it fetches from the server, and
            // showApps() runs after the fetch completes.
            apps = TapToStartActivity.AppInfo.getCachedList();
            if (apps.size() > 0) {
                showApps();
            } else {
                new LoadAppsTask().execute();
            }
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                // The broadcast lets any receiver registered for ACTION_CLOSE react before this
                // screen finishes.
                sendBroadcast(new Intent("ACTION_CLOSE"));
                finish();
                break;
            case R.id.btn_no:
                finish();
                break;
        }
    }

    /**
     * Binds each AppInfo to a row with an icon and a name. The items field is the list passed in,
     * not a copy, so the adapter sees later changes made to that list.
     */
    public final class AppListAdapter extends RecyclerView.Adapter {

        ArrayList<TapToStartActivity.AppInfo> items = new ArrayList<>();
        Context context;

        public AppListAdapter(Context context, ArrayList<TapToStartActivity.AppInfo> appInfos) {
            this.items = appInfos;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            View v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.adview_listitem_exit,
                            parent, false);
            AppViewHolder cvh = new AppViewHolder(v);
            return cvh;
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                     final int position) {

            AppViewHolder viewHolder = (AppViewHolder) holder;
            TapToStartActivity.AppInfo info = items.get(position);
            // Picasso loads the icon from its URL into the image view asynchronously, with no
            // callback.
            Picasso.with(appContext)
                    .load(info.appIcon)
                    .into(viewHolder.icon, null);
            viewHolder.name.setText(info.appName);
            viewHolder.name.setTextSize(12f);
            viewHolder.name.setSelected(true);

        }
    }

    /**
     * Rereads the cache instead of trusting the field, and builds the grid only when the cache has
     * entries, so an empty cache leaves the grid without an adapter.
     */
    private void showApps() {
        apps = TapToStartActivity.AppInfo.getCachedList();
        boolean dataAvailable = apps.size() > 0;
        if (dataAvailable) {
            adRecyclerView = (RecyclerView) findViewById(R.id.ad_inter_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            // While the grid is frozen, layout requests are postponed and scrolling is disabled.
            adRecyclerView.setLayoutFrozen(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            adRecyclerView.setLayoutManager(gridLayoutManager);
            AppListAdapter appListAdapter = new AppListAdapter(appContext, apps);
            adRecyclerView.setAdapter(appListAdapter);
            // ItemClickSupport.get attaches a click helper to the grid. Its listener opens the
            // tapped app's store page by package name and falls back to the web URL.
            ItemClickSupport.get(adRecyclerView).clickListener = new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    apps.get(position);
                    String packageName = apps.get(position).packageName;
                    try {
                        appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                + packageName)));
                    } catch (ActivityNotFoundException e) {
                        appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                                + packageName)));
                    }
                }
            };
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // appManager exists only when ads are enabled.
        if (appManager != null) {
            appManager.a(getApplicationContext(), "xx.hdvideo.player.exit");
        }
    }

    /**
     * The empty body swallows the back key, so the screen can be left only through the yes or no
     * buttons.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Fetches the promoted-app list on a background thread. Network and JSON errors are swallowed,
     * and onPostExecute still calls showApps() on the UI thread.
     */
    final class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // showApps shows the grid only if the cache holds entries by now, which after an empty
            // cache depends on this fetch having called cacheList.
            showApps();
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Posts this app's package name as the form field packagename to the fixed script
            // under baseUrl.
            String url = baseUrl + "getalladsnew.php";
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);

            try {
                List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("packagename", appContext.getPackageName()));
                post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = client.execute(post);
                String responseString = EntityUtils.toString(response.getEntity());
                Log.i("Response : ", "" + responseString);
                JSONObject jsonResponse = new JSONObject(responseString);
                // getInt throws JSONException when success is missing, and the catch below then
                // ends the fetch before any app is added.
                successStatus = jsonResponse.getInt("success");
                if (successStatus == 1) {
                    JSONArray jsonData_arr = jsonResponse.getJSONArray("data");
                    // Each entry needs all four string keys. A missing key throws JSONException
                    // and stops the loop, keeping the entries added so far.
                    for (int i = 0; i < jsonData_arr.length(); i++) {
                        JSONObject obj = jsonData_arr.getJSONObject(i);
                        String app_name = obj.getString("app_name");
                        String app_desc = obj.getString("app_desc");
                        String package_name = obj.getString("package_name");
                        String app_icon = obj.getString("app_icon");
                        TapToStartActivity.AppInfo appInfo = new TapToStartActivity.AppInfo();
                        appInfo.appName = app_name;
                        appInfo.packageName = package_name;
                        appInfo.appIcon = app_icon;
                        apps.add(appInfo);
                        // The list is cached again after each entry, so a parse failure partway
                        // through still leaves the earlier entries cached.
                        TapToStartActivity.AppInfo.cacheList(apps);
                    }
                }

            } catch (ClientProtocolException e) {
            } catch (IOException e) {
            } catch (JSONException e) {
            } finally {
                // Shuts down the client's connections whether the request succeeded or threw.
                client.getConnectionManager().shutdown();
            }
            return null;
        }
    }


}
