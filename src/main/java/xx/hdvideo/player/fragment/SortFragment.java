/*
 * Shows a spinner of sort orders read from the entries_sort array. Each choice replaces the main
 * container with a SortedVideoFragment for that index and saves the index. The saved index is
 * restored when the view is created, falling back to 0 when it is past the end. When
 * AppConfig.adsEnabled is set, it requests an interstitial and shows it as soon as it loads.
 */
package xx.hdvideo.player.fragment;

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

import xx.hdvideo.player.AppConfig;
import xx.hdvideo.player.R;
import xx.hdvideo.player.adapter.SpinnerItemAdapter;
import xx.hdvideo.player.util.FormatUtils;

public final class SortFragment extends BaseMediaFragment {
    private static final int loaderId = "MainCategories".hashCode();
    private Spinner sortSpinner;
    private ArrayAdapter<String> sortAdapter;
    private ImageView iconView;
    private InterstitialAd interstitialAd;
    private boolean adsEnabled;
    com.a.a.b_2 interstitialHelper;
    private com.a.a.a_2 adHelper;

    private void loadAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.macrotech_fragment_videos_and_categories, viewGroup, false);
        // Created every time, but given an ad unit and loaded only when ads are enabled.
        this.interstitialAd = new InterstitialAd(getContext());
        if (AppConfig.adsEnabled) {
            this.adsEnabled = false;
            this.interstitialHelper = new com.a.a.b_2(getContext());
            this.adHelper = new com.a.a.a_2(getContext());
            if (AppConfig.adsEnabled) {
                this.interstitialHelper.l = new com.a.a.b_2.a_2() {
                    public final void a(ArrayList<com.a.a.c> arrayList) {
                        if (!arrayList.isEmpty()) {
                            SortFragment.this.adHelper.a();
                        }
                    }
                };
                this.adHelper.c = new com.a.a.a_2.a_3() {
                };
            }
            this.interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            loadAd();
            this.interstitialAd.setAdListener(new AdListener() {
                public final void onAdLoaded() {
                    // The ad is shown as soon as any request completes, possibly while the sort
                    // spinner is still being set up.
                    SortFragment.this.interstitialAd.show();
                }

                public final void onAdFailedToLoad(int i) {
                    SortFragment.this.interstitialHelper.a(SortFragment.this.getActivity(), "xx.hdvideo.player.exit");
                }

                public final void c() {
                }
            });
            loadAd();
        }
        this.sortSpinner = (Spinner) root.findViewById(R.id.spinner);
        // The array's order must match the cases in SortedVideoFragment.createCursorLoader. Entry
        // 0 sorts by title ascending, entry 2 by date added with the newest first, and any index
        // above 7 gives no sort order.
        String[] sortOrders = getResources().getStringArray(R.array.entries_sort);
        this.iconView = (ImageView) root.findViewById(R.id.img1);
        // The adapter is built once per view, because the sort entries come from fixed resources
        // rather than a loader.
        this.sortAdapter = new SpinnerItemAdapter(getActivity(), sortOrders, SpinnerItemAdapter.ItemStyle.STYLE_GRID, 0);
        this.sortAdapter.setDropDownViewResource(R.layout.macrotech_simple_spinner_dropdown_item);
        this.sortSpinner.setAdapter(this.sortAdapter);
        this.sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // The spinner index itself is the sort code, so reordering the array changes which
                // query each entry runs.
                SortFragment.this.replaceFragment(SortedVideoFragment.newInstance(i));
                FormatUtils.saveInt(SortFragment.this.getActivity(), "SPINNER_POSITION_SORT", i);
            }

            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The listener is attached before the selection is set, so the restored index reaches
        // onItemSelected and opens its sorted list. A saved index at or above getCount falls back
        // to 0, which is title ascending.
        int savedPosition = FormatUtils.loadInt(getActivity(), "SPINNER_POSITION_SORT");
        if (savedPosition < this.sortAdapter.getCount()) {
            this.sortSpinner.setSelection(savedPosition);
        } else {
            this.sortSpinner.setSelection(0);
        }
        return root;
    }
}
