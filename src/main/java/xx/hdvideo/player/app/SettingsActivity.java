/*
 * Shows settings as a PreferenceFragment inside a PreferenceActivity, styles its action bar and
 * wires extra behaviour onto a few preferences: the layout choice, sharing the app and opening its
 * store page. Changing the layout updates BaseActivity.layoutStyle at once and flags a restart.
 * When the activity is later destroyed for good, onDestroy relaunches the app's entry activity.
 * When AppConfig.adsEnabled is set, the fragment also requests an interstitial ad and shows it as
 * soon as it loads.
 */
package xx.hdvideo.player.app;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import com.a.a.b_2;
import com.a.a.c;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import xx.hdvideo.player.AppConfig;
import xx.hdvideo.player.BaseActivity;
import xx.hdvideo.player.R;

public class SettingsActivity extends PreferenceActivity {

  /**
   * Static, so it outlives this activity instance; cleared by the relaunch it asks for.
   */
  private static boolean restartRequested;

  @Override
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  protected void onCreate(Bundle savedInstanceState) {
    // Styling runs before super.onCreate. Any failure, such as findViewById returning null when
    // the platform title view is not found, is swallowed and the default look stays.
    final ActionBar actionBar = getActionBar();
    if (actionBar != null) {
      try {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        TextView action_bar_title =
            (TextView) findViewById(getResources().getIdentifier("action_bar_title", "id", "android"));
        // Sets an opaque light grey background with black title text.
        actionBar.setBackgroundDrawable(new ColorDrawable(0xfff2f2f2));
        action_bar_title.setTextColor(Color.BLACK);
      } catch (Exception e) {
        // Action bar styling is optional
      }
    }
    super.onCreate(savedInstanceState);
    // replace swaps out any fragment already restored into the content view, so only one settings
    // fragment shows.
    getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // isChangingConfigurations is true for rotation and similar recreations, which do not trigger
    // a relaunch.
    if (restartRequested && !isChangingConfigurations()) {
      restartRequested = false;
      Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
      // CLEAR_TOP brings the entry activity up again and drops any activities above it if it is
      // already in the task.
      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(i);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The up arrow only closes this screen.
        this.finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  public static final class SettingsFragment extends PreferenceFragment {
    private com.a.a.a_2 adHelper;
    b_2 adLoader;
    private InterstitialAd interstitialAd;
    private boolean ready;

    private void loadAdRequest() {
      AdRequest adRequest =
          new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
      interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Preferences are loaded from XML first, because findPreference below finds nothing until
      // they exist.
      addPreferencesFromResource(R.xml.settings);
      this.interstitialAd = new InterstitialAd(getActivity());
      this.ready = false;
      this.adLoader = new b_2(getActivity());
      this.adHelper = new com.a.a.a_2(getActivity());
      // The listener and helper hooks are set only when ads are enabled.
      if (AppConfig.adsEnabled) {
        this.adLoader.l = new b_2.a_2() {
          public final void a(ArrayList<c> arrayList) {
            if (!arrayList.isEmpty()) {
              SettingsFragment.this.adHelper.a();
            }
          }
        };
        this.adHelper.c = new com.a.a.a_2.a_3() {};
      }

      if (AppConfig.adsEnabled) {
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        // The ad is requested both before and after the listener is attached.
        loadAdRequest();
        interstitialAd.setAdListener(new AdListener() {
          @Override
          public final void onAdLoaded() {
            // Shows the interstitial as soon as it arrives, while the settings screen is open.
            SettingsFragment.this.interstitialAd.show();
          }

          @Override
          public final void onAdFailedToLoad(int errorCode) {
            // On failure, control passes to adLoader with the current activity and a fixed string.
            SettingsFragment.this.adLoader.a(SettingsFragment.this.getActivity(), "xx.hdvideo.player.exit");
          }

          @Override
          public final void c() {
          }
        });
        loadAdRequest();
      }


      final String[] entries = getResources().getStringArray(R.array.entries_layout);

      final ListPreference layoutPref = (ListPreference) findPreference("layout");
      // The stored value is an index into entries_layout, so "1" shows entries[1]; a value outside
      // the array would throw.
      layoutPref.setSummary(entries[Integer.valueOf(layoutPref.getValue())]);
      layoutPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        public boolean onPreferenceChange(Preference preference, Object newValue) {
          // The new value arrives as text. layoutStyle is updated at once and a relaunch is flagged
          // for when this screen is destroyed.
          Integer index = Integer.valueOf(newValue.toString());
          restartRequested = true;
          // VideoListAdapter reads this field when it is constructed, so adapters created after
          // this point use the new layout.
          BaseActivity.layoutStyle = index;
          layoutPref.setSummary(entries[index]);
          // Returning true lets the new value be saved, and MyApp reads it back at the next start.
          return true;
        }
      });

      final Spannable span =
          new SpannableString(getString(R.string.settings_video_viewer_summary));
      span.setSpan(new ForegroundColorSpan(Color.WHITE), 0, span.length(), 0);

      findPreference("share_app").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
        public final boolean onPreferenceClick(Preference preference) {
          // Shares the app's store link, built from its package name, as plain text through a
          // chooser.
          Intent intent = new Intent(Intent.ACTION_SEND);
          intent.setType("text/plain");
          intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.settings_share_app_summary));
          intent.putExtra(Intent.EXTRA_TEXT, "https://market.android.com/details?id=" + getActivity().getPackageName());
          startActivity(Intent.createChooser(intent, getString(R.string.settings_share_app)));
          // Returning false reports the click as not handled, so the preference's default click
          // handling still runs.
          return false;
        }
      });

      findPreference("rate_app").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
        @Override
        public final boolean onPreferenceClick(Preference preference) {
          // Rate and check-for-update both open the same store page for this package.
          String url = "https://market.android.com/details?id=" + getActivity().getPackageName();
          Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          startActivity(i);
          return false;
        }
      });

      findPreference("check_for_update").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
        @Override
        public final boolean onPreferenceClick(Preference preference) {
          String url = "https://market.android.com/details?id=" + getActivity().getPackageName();
          Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          startActivity(i);
          return false;
        }
      });
    }
  }
}
