/*
 * Shows a spinner of video folders. A loader gathers the folder names as a set. When it finishes,
 * the spinner is filled with the "all" label followed by those names. Each selection replaces the
 * main container with a CategoryVideosFragment for that name and stores the index in preferences.
 * The stored index is reapplied after every load. When AppConfig.adsEnabled is set, an
 * interstitial ad is requested and shown as soon as it loads.
 */
package xx.hdvideo.player.fragment;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import xx.hdvideo.player.AppConfig;
import xx.hdvideo.player.R;
import xx.hdvideo.player.adapter.SpinnerItemAdapter;
import xx.hdvideo.player.folder.CategoriesLoader;
import xx.hdvideo.player.util.FormatUtils;

public final class MainCategoriesFragment extends BaseMediaFragment {
    /**
     * A fixed id derived from a string's hash. initLoader runs on the activity's LoaderManager, so
     * this id must differ from the ones the list fragments use there.
     */
    private static final int categoriesLoaderId = "MainCategories".hashCode();
    ImageView iconView;
    private HashSet<String> categories = new HashSet();
    /**
     * Never changed in this class, so onCreateView always shows the folder icon.
     */
    private int viewMode = 2;
    private Spinner categorySpinner;
    private ArrayAdapter<String> categoryAdapter;
    private LoaderManager.LoaderCallbacks<HashSet<String>> categoriesLoader = new LoaderManager.LoaderCallbacks<HashSet<String>>() {
        // The loader gets the application context rather than the activity, so it holds no
        // reference to an activity that may be destroyed while it runs.
        public final Loader<HashSet<String>> onCreateLoader(int i, Bundle bundle) {
            Context applicationContext = MainCategoriesFragment.this.getActivity().getApplicationContext();
            return new CategoriesLoader(applicationContext, applicationContext);
        }

        // A null set is ignored, which keeps whatever spinner contents were shown before.
        public final void onLoadFinished(Loader<HashSet<String>> loader, HashSet<String> hashSet) {
            if (hashSet != null) {
                MainCategoriesFragment.this.categories = hashSet;
                List<String> names = new ArrayList<>();
                // The label sits at index 0, so the folder at set position i appears at spinner
                // index i + 1. CategoryVideosFragment treats this label as no filter.
                names.add(MainCategoriesFragment.this.getString(R.string.all));
                Iterator<String> it = hashSet.iterator();
                // The loader's set keeps the order in which the folders were read, so the saved
                // index finds the same folder again in the next load.
                while (it.hasNext()) {
                    names.add(it.next());
                }
                // A new adapter is built on each load, because the folder names can change between
                // loads.
                MainCategoriesFragment.this.categoryAdapter = new SpinnerItemAdapter(MainCategoriesFragment.this.getActivity(), names.toArray(new String[0]), SpinnerItemAdapter.ItemStyle.STYLE_FOLDER, 2);
                MainCategoriesFragment.this.categoryAdapter.setDropDownViewResource(R.layout.macrotech_simple_spinner_dropdown_item);
                MainCategoriesFragment.this.categorySpinner.setAdapter(MainCategoriesFragment.this.categoryAdapter);
                MainCategoriesFragment.this.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                        MainCategoriesFragment.this.replaceFragment(CategoryVideosFragment.newInstance((String) adapterView.getItemAtPosition(i)));
                        // The index is saved, not the name. If folders are added or removed before
                        // the next load, the same index can point to a different folder.
                        FormatUtils.saveInt(MainCategoriesFragment.this.getActivity(), "SPINNER_POSITION_CATEGORIES", i);
                    }

                    public final void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                // The listener is attached before the selection is set, so the restored entry
                // reaches onItemSelected and opens that folder's list.
                int savedPosition = FormatUtils.loadInt(MainCategoriesFragment.this.getActivity(), "SPINNER_POSITION_CATEGORIES");
                // For example, a saved 5 with three folders gives a count of 4, so the selection
                // falls back to index 0, the all entry.
                if (savedPosition < MainCategoriesFragment.this.categoryAdapter.getCount()) {
                    MainCategoriesFragment.this.categorySpinner.setSelection(savedPosition);
                } else {
                    MainCategoriesFragment.this.categorySpinner.setSelection(0);
                }
            }
        }

        public final void onLoaderReset(Loader<HashSet<String>> loader) {
        }
    };
    private InterstitialAd interstitialAd;
    private boolean adsEnabled;
    com.a.a.b_2 interstitialHelper;
    private com.a.a.a_2 adHelper;

    /**
     * Each call starts a new request on the same InterstitialAd instance.
     */
    private void loadAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.macrotech_fragment_videos_and_categories, viewGroup, false);
        // Created every time, but given an ad unit and loaded only when ads are enabled.
        this.interstitialAd = new InterstitialAd(getContext());
        if (AppConfig.adsEnabled) {
            this.adsEnabled = false;
            this.interstitialHelper = new com.a.a.b_2(getActivity());
            this.adHelper = new com.a.a.a_2(getActivity());
            if (AppConfig.adsEnabled) {
                this.interstitialHelper.l = new com.a.a.b_2.a_2() {
                    public final void a(ArrayList<com.a.a.c> arrayList) {
                        if (!arrayList.isEmpty()) {
                            MainCategoriesFragment.this.adHelper.a();
                        }
                    }
                };
                this.adHelper.c = new com.a.a.a_2.a_3() {
                };
            }
            this.interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            loadAd();
            this.interstitialAd.setAdListener(new AdListener() {
                // The ad is shown as soon as any request completes, whether that is during view
                // setup or later.
                public final void onAdLoaded() {
                    MainCategoriesFragment.this.interstitialAd.show();
                }

                public final void onAdFailedToLoad(int i) {
                    MainCategoriesFragment.this.interstitialHelper.a(MainCategoriesFragment.this.getActivity(), "xx.hdvideo.player.exit");
                }

                public final void c() {
                }
            });
            loadAd();
        }
        this.categorySpinner = (Spinner) root.findViewById(R.id.spinner);
        this.iconView = (ImageView) root.findViewById(R.id.img1);
        if (this.viewMode == 2) {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageResource(R.drawable.icon_folder);
        }
        // forceLoad starts a fresh read even when initLoader returns an existing loader, so the
        // folder list is rebuilt each time the view is created.
        getActivity().getLoaderManager().initLoader(categoriesLoaderId, bundle, this.categoriesLoader).forceLoad();
        return root;
    }
}
