/*
 * Starts the app: it keeps a static reference to itself, creates the shared ThumbnailLoader and
 * copies saved settings into static BaseActivity fields once at launch. Adapters reach
 * thumbnailLoader through getInstance, which returns null until onCreate has run.
 */
package xx.hdvideo.player.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.ConcurrentHashMap;

import xx.hdvideo.player.BaseActivity;
import xx.hdvideo.player.Model.PrefKeys;
import xx.hdvideo.player.util.ThumbnailLoader;

public class MyApp extends Application {

  private static MyApp instance;
  public ThumbnailLoader thumbnailLoader;
  public ConcurrentHashMap<String, String> cache = new ConcurrentHashMap();

  public static MyApp getInstance() {
    return instance;
  }


  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    this.thumbnailLoader = new ThumbnailLoader(this);
    SharedPreferences prefs =
        PreferenceManager.getDefaultSharedPreferences(this);
    // A key must match exactly what the settings screen saves.
    BaseActivity.mainVideoViewer = prefs.getBoolean("main_video_viewer", true);
    BaseActivity.switchToNextVideo = prefs.getBoolean("switch_to_next_video", true);
    BaseActivity.portraitOnly = prefs.getBoolean("portrait_mode_off", false);
    BaseActivity.keepScreenOn = prefs.getBoolean("sleep_mode_off", false);
    String key = PrefKeys.searchOrdersKey;
    BaseActivity.screenOrientation = PreferenceManager.getDefaultSharedPreferences(this).getInt(key, 0);
    // The layout preference is stored as text, so it is parsed here; a non-numeric value would
    // throw NumberFormatException.
    BaseActivity.layoutStyle = Integer.valueOf(prefs.getString("layout", "0"));

  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
    android.support.multidex.MultiDex.install(this);
  }
}
