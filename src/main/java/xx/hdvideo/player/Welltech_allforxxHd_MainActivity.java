/*
 * Runs the app's main screen: a toolbar, a four-tab bottom bar and a container that swaps in one
 * fragment at a time. onCreate sets up a banner ad and an interstitial ad, builds the tabs from
 * parallel title and icon arrays, and wires tab selection either to replace the container's
 * fragment or to open the settings screen, saving the chosen index in default shared preferences.
 * A gift button shows the interstitial if one is loaded and otherwise opens the store URL.
 * Dismissing the interstitial also opens that URL and loads another ad. Tab callbacks only fire
 * after onCreate returns, by which point the toolbar they retitle has been assigned.
 */
package xx.hdvideo.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import xx.hdvideo.player.Model.PrefKeys;
import xx.hdvideo.player.tab.TabEntity;
import xx.hdvideo.player.fragment.MainCategoriesFragment;
import xx.hdvideo.player.fragment.SearchFragment;
import xx.hdvideo.player.fragment.SortFragment;
import xx.hdvideo.player.app.SettingsActivity;
import xx.hdvideo.player.service.SetupService;

public class Welltech_allforxxHd_MainActivity extends AppCompatActivity {
    private AdView adView;
    private InterstitialAd interstitialAd;

    Fragment currentFragment = null;
    CommonTabLayout tabLayout;
    Toolbar toolbar;
    int currentIndex;
    int selectedIndex;
    boolean ready = false;
    ImageView giftButton;
    private Activity activity;
    private Context context;
    /**
     * titles, tabIconsUnselected and tabIconsSelected are parallel arrays: index i of each
     * describes tab i. The loop that builds the tabs reads all three by the same index, so they
     * must stay the same length (four).
     */
    private String[] titles = {"All Video", "Folder", "SEARCH", "SETTING"};
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int[] tabIconsUnselected = {R.mipmap.add_img_allvideo, R.mipmap.add_img_folder, R.mipmap.add_img_search, R.mipmap.add_img_setting};
    private int[] tabIconsSelected = {R.mipmap.radd_img_allvideo, R.mipmap.radd_img_folder, R.mipmap.radd_img_search, R.mipmap.radd_img_setting};
    private View decorView;
    private Context activityContext = this;
    /**
     * This flag is read only once, in onCreate, so changing it affects only the next time this
     * activity is created.
     */
    public volatile static boolean keepScreenOn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.macrotech_activity_main_topdrawer);
        this.context = this;
        this.activity = this;

        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("MyPrefs", true);
        // The interstitial is created before the try block, so the gift button's listener has an
        // object to check even if the banner setup throws.
        this.interstitialAd = new InterstitialAd(this, AppConfig.facebookPlacementTwo);
        // Any exception during ad setup is swallowed so the tabs and fragments below still get
        // built. If it throws before the listener is set, the interstitial is never loaded, and
        // the gift button falls back to opening the store URL.
        try {
            RelativeLayout rr = (RelativeLayout)findViewById(R.id.adViewContainer);

            adView = new AdView(this, AppConfig.facebookPlacementOne, AdSize.BANNER_HEIGHT_50);
            //将AdView添加到布局中
            rr.addView(adView);
            adView.loadAd();

            this.interstitialAd.setAdListener(new InterstitialAdListener() {

                @Override
                public final void a(Ad ad) {}

                @Override
                public final void onInterstitialDismissed() {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(AppConfig.storeUrl));
                    Welltech_allforxxHd_MainActivity.this.startActivity(intent);
                    // Load the next interstitial right away so a later gift tap can show an ad
                    // again.
                    interstitialAd.loadAd();

                }

                @Override
                public final void a() {
                }

            });

            this.interstitialAd.loadAd();
        }
        catch (Exception e) {
        }

        for (String title : titles) {
            fragments.add(SimpleCardFragment.newInstance("Switch ViewPager " + title));
        }
        for (int i = 0; i < titles.length; i++) {
            tabItems.add(new TabEntity(titles[i], tabIconsSelected[i], tabIconsUnselected[i]));
        }
        decorView = getWindow().getDecorView();
        tabLayout = (CommonTabLayout) decorView.findViewById(R.id.tl_3);
        tabLayout.setTabData(tabItems);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The branch is chosen from getCurrentTab(), not from position. For example,
                // tapping Folder makes tab 1 current: this creates a MainCategoriesFragment,
                // retitles the toolbar "Folder" and saves index 1. On the settings tab (3),
                // currentFragment keeps its previous value, so the switchFragment call at the end
                // passes that same fragment again.
                if (tabLayout.getCurrentTab() == 0) {
                    selectedIndex = position;
                    currentIndex = selectedIndex;
                    currentFragment = new SortFragment();
                    toolbar.setTitle("All Video");
                } else if (tabLayout.getCurrentTab() == 1) {
                    selectedIndex = position;
                    currentIndex = selectedIndex;
                    currentFragment = new MainCategoriesFragment();
                    toolbar.setTitle("Folder");
                } else if (tabLayout.getCurrentTab() == 2) {
                    selectedIndex = position;
                    currentIndex = selectedIndex;
                    currentFragment = new SearchFragment();
                    toolbar.setTitle("Search");
                }
                else if (tabLayout.getCurrentTab() == 3) {
                    // the settings tab opens its own screen instead of a fragment
                    selectedIndex = position;
                    currentIndex = selectedIndex;
                    Intent intent = new Intent(Welltech_allforxxHd_MainActivity.this, SettingsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Welltech_allforxxHd_MainActivity.this.overridePendingTransition(0, 0);
                    startActivity(intent);
                }  else {
                    tabLayout.getCurrentTab();
                }


                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Welltech_allforxxHd_MainActivity.this).edit();
                // commit() writes synchronously, so the index is on disk before the fragment
                // switch. Selecting Settings stores 3.
                editor.putInt(PrefKeys.lastOpenedPageKey, currentIndex).commit();
                Log.i("onClick ", "menu");
                switchFragment(currentFragment);
            }
        });

        giftButton = (ImageView) findViewById(R.id.helsy_gift);
        giftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Start intent with url
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();

                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(AppConfig.storeUrl));
                    startActivity(intent);
                }
            }
        });

        startService(new Intent(this, SetupService.class));


        toolbar = (Toolbar)findViewById(R.id.toolbar);

        this.getDelegate().setSupportActionBar(toolbar);
        this.getDelegate().getSupportActionBar().show();
        // Start at index 0 to match the All Video tab, which the tab layout shows selected by
        // default.
        currentIndex = 0;

        currentFragment = new SortFragment();
        // The action bar puts the activity's title on the toolbar after onCreate, so the first
        // title is set as the activity's own.
        setTitle("All Video");
        switchFragment(currentFragment);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, for example on the search
        // tab, instead of letting the keyboard cover the content.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // 不显示上方的条  hide action bar
        android.app.ActionBar actionBar = getActionBar();
        // getActionBar() returns the framework action bar, which is separate from the support
        // toolbar installed above. Hiding it, when present, leaves the toolbar visible.
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Does nothing for null. replace() keeps exactly one fragment in R.id.container. The
     * transaction is committed asynchronously and is not added to the back stack.
     */
    protected final void switchFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen whichever tab is showing; since fragment changes never enter the
        // back stack, there is nothing to pop.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Permission results are ignored, and no super call is made.
     */
    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
    }
}
