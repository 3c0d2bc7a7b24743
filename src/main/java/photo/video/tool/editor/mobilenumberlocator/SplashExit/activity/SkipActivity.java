/*
 * Shows a full-screen page of promoted apps spread over four horizontal grids, with a
 * colour-cycling skip label that opens SplashActivity. setNetworkdetail, which is public and not
 * called inside this class, either requests fresh app and ad lists when online or rebuilds them
 * from JSON cached in preferences when offline. Lists returned through OnAppListReceived and
 * OnPubAdsListReceived end up in Globals and PublisherInterstitial. setRecyclerView fills the four
 * Globals lists that both the grid adapters and the click listeners read, so a tapped position
 * always maps to the app drawn there. An AdMob interstitial is loaded on create and again on skip,
 * and is shown as soon as it loads.
 */
package photo.video.tool.editor.mobilenumberlocator.SplashExit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.video.tool.editor.mobilenumberlocator.R;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.adapter.AppListAdapterSkip;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.global.Globals;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.global.NetworkChangeReceiver;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.horizontalgridview.TwoWayAdapterView;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.horizontalgridview.TwoWayGridView;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.model.AppList;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.parser.AppListJSONParser;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.token.RegistrationIntentService;

import pubads.PubAdsList;
import pubads.PubAdsListJSONParser;
import pubads.PublisherInterstitial;

public class SkipActivity extends AppCompatActivity implements AppListJSONParser.AppListListener, PubAdsListJSONParser.PubAdsListListener {
    LinearLayout layoutAds, layoutStart, layoutList1, layoutList2, layoutList3, layoutList4;
    TwoWayGridView gridAppList1, gridAppList2, gridAppList3, gridAppList4;
    TextView skipText;
    AppListAdapterSkip skipAdapter, skipAdapter4;
    /**
     * Nine backgrounds in the order the skip label fades through; the animation in onCreate wraps
     * its indexes at this array's length.
     */
    int[] stateDrawables = {R.drawable.original_state, R.drawable.new_state, R.drawable.new_state1, R.drawable.new_state2, R.drawable.new_state3, R.drawable.new_state4, R.drawable.new_state5, R.drawable.new_state6, R.drawable.new_state7};
    AppListJSONParser appListParser;
    NetworkChangeReceiver networkReceiver;
    private PublisherInterstitial pubAdInterstitial;
    private PubAdsListJSONParser objPubAdsListJSONParser;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAdMob;

    /**
     * Asks the ads parser for the publisher ad list at Globals.adsstr; the result is handled by
     * OnPubAdsListReceived below.
     */
    private void requestAdsAppList() {
        objPubAdsListJSONParser.SelectAdsAllApps(this, Globals.adsstr);

    }

    /**
     * The two flags are passed through unchanged and come back in OnAppListReceived, where only
     * isShowList decides whether the grids are rebuilt.
     */
    private void requestAppList(boolean isShowDialog, boolean isShowList) {
        appListParser.SelectAllApps(this, Globals.strURLSkipHalf, isShowDialog, isShowList);
    }

    /**
     * Starts RegistrationIntentService only while the "token" preference is false, so it runs
     * again on later visits until that flag is set.
     */
    private void requestToken() {
        if (!Globals.getPrefBoolean(this, "token")) {
            Intent RegisterationIntent = new Intent(this, RegistrationIntentService.class);
            startService(RegisterationIntent);
        }
    }

    /**
     * Clears all four lists first, so a shorter second list never leaves stale apps from an
     * earlier call in any grid.
     */
    private void setRecyclerView(ArrayList<AppList> objApps) {
        Globals.skipAppList1.clear();
        Globals.skipAppList3.clear();
        Globals.skipAppList2.clear();
        Globals.skipAppList4.clear();
        if (objApps.size() > 0) {
            for (int i = 0; i < objApps.size(); i++) {
                // Splits by position: indexes 0-4 go to list 1, 5-9 to list 2, 10-14 to list 3 and
                // everything from 15 up to list 4. For example, 12 apps give sizes 5, 5, 2 and 0,
                // so the fourth row is hidden.
                if (i < 5)
                    Globals.skipAppList1.add(objApps.get(i));
                else if (i >= 5 && i < 10)
                    Globals.skipAppList2.add(objApps.get(i));
                else if (i >= 10 && i < 15)
                    Globals.skipAppList3.add(objApps.get(i));
                else
                    Globals.skipAppList4.add(objApps.get(i));
            }
        }
        if (Globals.skipAppList1.size() > 0) {
            layoutList1.setVisibility(View.VISIBLE);
            gridAppList1.setVisibility(View.VISIBLE);
            // The skipAdapter field is reused for rows 1-3, so after this method it holds only the
            // last of those adapters; row 4 keeps its own in skipAdapter4.
            skipAdapter = new AppListAdapterSkip(SkipActivity.this, Globals.skipAppList1, true, false);
            gridAppList1.setAdapter(skipAdapter);
        } else {
            layoutList1.setVisibility(View.GONE);
        }
        if (Globals.skipAppList2.size() > 0) {
            layoutList2.setVisibility(View.VISIBLE);
            gridAppList2.setVisibility(View.VISIBLE);
            skipAdapter = new AppListAdapterSkip(SkipActivity.this, Globals.skipAppList2, false, false);
            gridAppList2.setAdapter(skipAdapter);
        } else {
            layoutList2.setVisibility(View.GONE);
        }
        if (Globals.skipAppList3.size() > 0) {
            layoutList3.setVisibility(View.VISIBLE);
            gridAppList3.setVisibility(View.VISIBLE);
            skipAdapter = new AppListAdapterSkip(SkipActivity.this, Globals.skipAppList3, true, false);
            gridAppList3.setAdapter(skipAdapter);
        } else {
            layoutList3.setVisibility(View.GONE);
        }
        if (Globals.skipAppList4.size() > 0) {
            layoutList4.setVisibility(View.VISIBLE);
            gridAppList4.setVisibility(View.VISIBLE);
            skipAdapter4 = new AppListAdapterSkip(SkipActivity.this, Globals.skipAppList4, false, false);
            gridAppList4.setAdapter(skipAdapter4);
        } else {
            layoutList4.setVisibility(View.GONE);
        }
    }

    /**
     * Offline fallback for ads: reads the "ads_json" preference and only replaces
     * PublisherInterstitial.pubAdsList when "status" is true and "data" is non-empty. A missing
     * key throws JSONException, which is printed, and the old list stays.
     */
    private void showAdsApps() {
        String strData = Globals.getPrefString(SkipActivity.this, "ads_json");
        if (!TextUtils.isEmpty(strData)) {
            try {
                JSONObject objRoot = new JSONObject(strData);
                boolean status = objRoot.getBoolean("status");
                if (status) {
                    JSONArray arrApps = objRoot.getJSONArray("data");
                    if (arrApps.length() != 0) {
                        ArrayList<PubAdsList> prefAdsAppList = objPubAdsListJSONParser.SetAppListPropertiesFromJSONArray(arrApps);
                        // A null parse result becomes an empty list, so pubAdsList is not set to
                        // null here.
                        if (prefAdsAppList == null)
                            PublisherInterstitial.pubAdsList = new ArrayList<PubAdsList>();
                        else
                            PublisherInterstitial.pubAdsList = prefAdsAppList;

                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new InterstitialAd on every call, so each call starts a separate load; the listener
     * shows the ad the moment it finishes loading.
     */
    private void showFullAdGoogle() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_inter));


        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        Log.e("rrrrrr", "onAdLoaded: "+mInterstitialAd );
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    /**
     * Does nothing if the ad has not loaded yet.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            Log.e("rrrrrr123", "onAdshow: "+mInterstitialAd );
        }
    }

    /**
     * Offline fallback for the grids using the "skip_json" preference. Unlike showAdsApps, it
     * checks no "status" flag, and an empty "data" array leaves the layout as it is.
     */
    private void showPrefApps() {
        String strData = Globals.getPrefString(SkipActivity.this, "skip_json");
        if (!TextUtils.isEmpty(strData)) {
            try {
                JSONObject objRoot = new JSONObject(strData);
                JSONArray arrApps = objRoot.getJSONArray("data");
                if (arrApps.length() != 0) {
                    ArrayList<AppList> prefAdsAppList = appListParser.SetAppListPropertiesFromJSONArray(arrApps);
                    // A null or empty parse result hides the whole ads block instead of showing
                    // empty rows.
                    if (prefAdsAppList == null)
                        layoutAds.setVisibility(View.GONE);
                    else {
                        if (prefAdsAppList.size() > 0)
                            setRecyclerView(prefAdsAppList);
                        else
                            layoutAds.setVisibility(View.GONE);

                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Empty, so the back key does nothing; the skip label is the way forward from this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, which is why these window
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_skip);
        // Starts loading the interstitial before any views are looked up; it is shown on its own
        // once loaded.
        showFullAdGoogle();


        objPubAdsListJSONParser = new PubAdsListJSONParser();
        appListParser = new AppListJSONParser();
        layoutAds = (LinearLayout) findViewById(R.id.llads);
        layoutStart = (LinearLayout) findViewById(R.id.llstart);
        layoutList1 = (LinearLayout) findViewById(R.id.llList1);
        layoutList2 = (LinearLayout) findViewById(R.id.llList2);
        layoutList3 = (LinearLayout) findViewById(R.id.llList3);
        layoutList4 = (LinearLayout) findViewById(R.id.llList4);
        gridAppList1 = (TwoWayGridView) findViewById(R.id.rvAppList1);
        gridAppList2 = (TwoWayGridView) findViewById(R.id.rvAppList2);
        gridAppList3 = (TwoWayGridView) findViewById(R.id.rvAppList3);
        gridAppList4 = (TwoWayGridView) findViewById(R.id.rvAppList4);
        skipText = (TextView) findViewById(R.id.tvSkip);
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens SplashActivity without finishing this one and then loads another
                // interstitial, which shows over whichever screen is in front when it loads.
                startActivity(new Intent(SkipActivity.this, SplashActivity.class));
                showFullAdGoogle();

            }
        });
        gridAppList1.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                try {

                    // The position indexes the same Globals list this grid's adapter was built
                    // from in setRecyclerView. A store URL with no app to open it raises
                    // ActivityNotFoundException, which is turned into a toast.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.skipAppList1.get(position).getAppUrl())));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(SkipActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();

                }
            }
        });




        gridAppList2.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.skipAppList2.get(position).getAppUrl())));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(SkipActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();

                }
            }
        });
        gridAppList3.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.skipAppList3.get(position).getAppUrl())));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(SkipActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();

                }
            }
        });
        gridAppList4.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.skipAppList4.get(position).getAppUrl())));

                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(SkipActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();

                }
            }
        });

        Handler handler = new Handler();
        int delay = 1000;//milliseconds
        // One-element arrays let the anonymous Runnable change the indexes it captures. i is the
        // drawable faded from and j the one faded to, so j always stays one step ahead of i.
        final int[] i = {0};
        final int[] j = {1};

        // Cycle the skip button background through the state drawables
        handler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (isDestroyed())
                            return;
                        final Resources res = SkipActivity.this.getApplicationContext().getResources();
                        Drawable _background[] = new Drawable[] {
                                res.getDrawable(stateDrawables[i[0]]), res.getDrawable(stateDrawables[j[0]])
                        };
                        final TransitionDrawable background = new TransitionDrawable(_background);
                        background.setCrossFadeEnabled(true);
                        skipText.setBackgroundDrawable(background);
                        // The 4000 ms fade is longer than the 2000 ms re-post interval, so each
                        // fade is replaced by a new TransitionDrawable about halfway through.
                        background.startTransition(4000);
                        i[0]++;
                        j[0]++;
                        // Both indexes wrap at 9. For example, after the fade from 7 to 8, i
                        // becomes 8 and j wraps to 0; the next tick fades 8 to 0, then i wraps to
                        // 0 and j becomes 1.
                        if (j[0] == stateDrawables.length)
                            j[0] = 0;
                        if (i[0] == stateDrawables.length)
                            i[0] = 0;
                        // Re-posts itself until the screen is destroyed. The first run comes after
                        // the 1000 ms delay and every later one 2000 ms apart.
                        handler.postDelayed(this, 2000);
                    }
                });
            }
        }, delay);
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> objApps, boolean isShowDiaog, boolean isShowList) {
        // A null or empty result hides the ads block and keeps the earlier Globals lists.
        if (objApps == null || objApps.size() <= 0) {
            layoutAds.setVisibility(View.GONE);
            return;
        }
        // With isShowList false, a non-empty result is ignored here; setNetworkdetail always
        // passes true.
        if (isShowList) {
            if (objApps != null) {
                Globals.skipAppLists = objApps;
                layoutAds.setVisibility(View.VISIBLE);
            } else {
                Globals.skipAppLists = new ArrayList<AppList>();

            }

            setRecyclerView(Globals.skipAppLists);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; a new receiver is created on each resume, so
        // each one is registered and unregistered exactly once.
        unregisterReceiver(networkReceiver);

    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(SkipActivity.this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * When online, it shows any cached splash list at once and then requests the skip list, whose
     * result replaces the grids through OnAppListReceived. When offline, it uses only the
     * preference caches.
     */
    public void setNetworkdetail() {
        boolean isConnected = Globals.CheckNet(this);
        if (isConnected) {
            requestToken();
            requestAdsAppList();
            if (Globals.splashAppLists.size() > 0)
                setRecyclerView(Globals.splashAppLists);
            // The dialog flag is false, and the list flag is true so OnAppListReceived redraws the
            // grids.
            requestAppList(false, true);
        } else {
            showPrefApps();
            showAdsApps();
        }
    }

    @Override
    public void OnPubAdsListReceived(ArrayList<PubAdsList> objPubAdsList) {
        // A null or empty response resets the list to empty, so PublisherInterstitial.pubAdsList
        // is never left null by this callback.
        if (objPubAdsList == null || objPubAdsList.size() <= 0) {
            PublisherInterstitial.pubAdsList = new ArrayList<PubAdsList>();
            return;
        }

        PublisherInterstitial.pubAdsList = objPubAdsList;
    }
}
