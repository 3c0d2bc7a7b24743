/*
 * A full-screen launch screen that fills two four-column grids of promoted apps, shows a native ad
 * and handles storage permissions. When setNetworkdetail finds a connection, it loads the ad, may
 * start the token service and requests the splash and exit lists through AppListJSONParser, which
 * answers in OnAppListReceived. Offline, it rebuilds the grids from JSON cached in preferences.
 * Shared lists live in Globals, and the network receiver is registered in onResume and removed in
 * onPause. Back opens ExitActivity, and the like, rate and skip buttons switch panels, open the
 * store listing or open MainActivity.
 */
package photo.video.tool.editor.mobilenumberlocator.SplashExit.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.video.tool.editor.mobilenumberlocator.MainActivity;
import photo.video.tool.editor.mobilenumberlocator.R;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.adapter.AppListAdapter;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.global.Globals;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.global.NetworkChangeReceiver;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.model.AppList;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.parser.AppListJSONParser;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.token.RegistrationIntentService;

/**
 * Implements the parser's listener so that fetched lists come back through OnAppListReceived,
 * tagged with the isExit and isRefresh flags that were passed to the request.
 */
public class SplashActivity extends AppCompatActivity implements AppListJSONParser.AppListListener{
    RecyclerView splashRecycler;
    RecyclerView exitRecycler;
    /**
     * adOneLayout and adThreeLayout are alternated by the like and rate buttons, so in the click
     * handlers at most one of them is switched to visible.
     */
    LinearLayout nativeAdContainer,adsLayout,adOneLayout,adThreeLayout,likeUsLayout,skipLayout,rateUsLayout,nativeAdView;
    ImageView likeUsIcon,rateUsIcon;
    TextView  likeUsText,rateUsText;
    private InterstitialAd interstitialAd;
    private InterstitialAd interstitialAdOld;
    NetworkChangeReceiver networkReceiver;
    AppListJSONParser appListParser;
    NativeAd nativeAd;
    /**
     * A reused buffer: setExitRecyclerView clears and refills it on each call, so the exit adapter
     * always holds the latest splash list in reverse order.
     */
    ArrayList<AppList> reversedAppLists = new ArrayList<>();

    /**
     * Adds the permission to the list only on M and later when it is not granted. Returns false
     * only when it is missing and the system says no rationale should be shown, as on a first
     * request or after "don't ask again". Below M, or when already granted, it returns true and
     * leaves the list unchanged.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);

                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    private void checkMultiplePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<>();

            final List<String> permissionsList = new ArrayList<>();
            if (!addPermission(permissionsList, android.Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read Storage");
            if (!addPermission(permissionsList, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("Write Storage");

            // Only permissions that are not yet granted are requested. The code 124 is the one
            // matched in onRequestPermissionsResult.
            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 124);
            }
        }
    }

    /**
     * Both flags are passed through unchanged, so the callback can tell an exit response from a
     * splash response.
     */
    private void requestAppList(boolean isExit, boolean isRefresh) {

            if (isExit)
                appListParser.SelectAllApps(this, Globals.strURLExitHalf, isExit, isRefresh);
            else
                appListParser.SelectAllApps(this, Globals.strURLSplashHalf, isExit, isRefresh);

        }

    /**
     * The registration service starts only while the boolean preference "token" reads false, so
     * once that flag is set, later connectivity passes skip it.
     */
    private void requestToken() {
            if (!Globals.getPrefBoolean(this,"token"))
                startService(new Intent(this, RegistrationIntentService.class));

        }


    /**
     * Each call builds a new adapter rather than updating an existing one.
     */
    private void setRecyclerView(ArrayList<AppList> splashAppLists) {
            splashRecycler.setAdapter(new AppListAdapter(this, splashAppLists));
        }

    /**
     * Reverses a copy so the caller's list, often Globals.splashAppLists, keeps its order. For
     * example, a splash grid of [A, B, C] yields an exit grid of [C, B, A].
     */
    private void setExitRecyclerView(ArrayList<AppList> splashAppLists) {
        reversedAppLists.clear();
        reversedAppLists.addAll(splashAppLists);
        Collections.reverse(reversedAppLists);
        exitRecycler.setAdapter(new AppListAdapter(this, reversedAppLists));

    }


    /**
     * Offline fallback that rebuilds state from the cached "splash_json" string. Nothing happens
     * when that string is empty.
     */
    private void showPrefApps(){
            String splashJson = Globals.getPrefString(this,"splash_json");
            if (!TextUtils.isEmpty(splashJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(splashJson);
                    Log.e("xx"," "+jsonObject.toString());
                    // The account and privacy links in Globals are overwritten only by non-empty
                    // values, so a missing key keeps whatever was set before.
                    if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty((jsonObject.optString("ac_link")))) {
                        Globals.accountLink=(jsonObject.optString("ac_link"));
                    }
                    if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty((jsonObject.optString("privacy_link")))) {
                        Globals.privacyPolicy = (jsonObject.optString("privacy_link"));
                    }
                    // getJSONArray throws when "data" is absent. The catch below then only prints
                    // the trace, leaving layouts and grids as they were.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // An empty array changes nothing. A null or empty parsed list hides the ad,
                    // like and rate sections, matching the online callback.
                    if (jsonArray.length() != 0) {
                        ArrayList<AppList> splashAppLists = appListParser.SetAppListPropertiesFromJSONArray(jsonArray);
                        if (splashAppLists == null) {
                            adsLayout.setVisibility(View.GONE);
                            likeUsLayout.setVisibility(View.GONE);
                            rateUsLayout.setVisibility(View.GONE);
                        } else if (splashAppLists.size() > 0) {
                            setRecyclerView(splashAppLists);
                            setExitRecyclerView(splashAppLists);
                        } else {
                            adsLayout.setVisibility(View.GONE);
                            likeUsLayout.setVisibility(View.GONE);
                            rateUsLayout.setVisibility(View.GONE);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

    }
    /**
     * A null or empty result hides the three sections whichever list was requested. Exit results
     * are only stored for later use and are not displayed. Splash results make the sections
     * visible again, replace the Globals list and refill both grids. isRefresh is not read here.
     */
    @Override
    public void OnAppListReceived(ArrayList<AppList> splashAppLists,boolean isExit, boolean isRefresh){
            if (splashAppLists==null||splashAppLists.size()<=0) {
                adsLayout.setVisibility(View.GONE);
                likeUsLayout.setVisibility(View.GONE);
                rateUsLayout.setVisibility(View.GONE);
            }
            else if (isExit) {
                Globals.exitAppLists = (splashAppLists == null) ? new ArrayList<AppList>() : splashAppLists;

            }
            else {
                if (splashAppLists!=null){
                    adsLayout.setVisibility(View.VISIBLE);
                    likeUsLayout.setVisibility(View.VISIBLE);
                    rateUsLayout.setVisibility(View.VISIBLE);
                }
                Globals.splashAppLists = (splashAppLists == null) ? new ArrayList<AppList>() : splashAppLists;

                setRecyclerView(Globals.splashAppLists);
                setExitRecyclerView(Globals.splashAppLists);
            }
         }

    /**
     * super is not called, so back never closes this screen directly. It always opens ExitActivity
     * with request code 1020.
     */
    @Override
    public void onBackPressed() {
        startActivityForResult(new Intent(this, ExitActivity.class),1020);
    }

    /**
     * The no-title feature must be requested before setContentView, or the framework throws. That
     * is why the window setup comes first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkMultiplePermissions();
        }
        // Created here, before onResume registers the network receiver, so the parser exists by
        // the time any list request is made.
        appListParser = new AppListJSONParser();

        //ad part
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        adsLayout=(LinearLayout)findViewById(R.id.adspart);
        adOneLayout=(LinearLayout)findViewById(R.id.rl_ad1);
        adThreeLayout=(LinearLayout)findViewById(R.id.rl_ad3);


        //like us
        likeUsLayout=(LinearLayout)findViewById(R.id.likeus);
        likeUsIcon=(ImageView)findViewById(R.id.iv_likeus);
        likeUsText=(TextView)findViewById(R.id.tv_likeus);
        skipLayout=(LinearLayout)findViewById(R.id.ll_skip);


        //rateus
        rateUsLayout=(LinearLayout)findViewById(R.id.rateus);
        rateUsIcon=(ImageView)findViewById(R.id.iv_rateus);
        rateUsText=(TextView)findViewById(R.id.tv_rateus);
        // Starts MainActivity without finishing this activity, so back from MainActivity returns
        // here.
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent goToMain = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(goToMain);

            }
        });



        // Toggles the panels. If panel three is showing, it switches to panel one and clears the
        // like highlight. Otherwise it shows panel three and highlights like. Either way, the rate
        // button is reset to its normal look.
        likeUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {






                if ( adThreeLayout.getVisibility() == View.VISIBLE){

                    adThreeLayout.setVisibility(View.GONE);
                    adOneLayout.setVisibility(View.VISIBLE);

                    likeUsIcon.setImageResource(R.drawable.ic_like);
                    likeUsText.setTextColor(getResources().getColor(R.color.normalcolor));


                }else {
                    adThreeLayout.setVisibility(View.VISIBLE);
                    adOneLayout.setVisibility(View.GONE);

                    likeUsIcon.setImageResource(R.drawable.ic_like_h);
                    likeUsText.setTextColor(getResources().getColor(R.color.selectedcolor));


                }
                rateUsIcon.setImageResource(R.drawable.ic_rateapp);
                rateUsText.setTextColor(getResources().getColor(R.color.normalcolor));






            }
        });

        // If panel three is showing, reverts to panel one and resets both buttons. Otherwise it
        // highlights rate without changing which panel is visible. Both branches then open the
        // store listing.
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
            if ( adThreeLayout.getVisibility() == View.VISIBLE){

                    adThreeLayout.setVisibility(View.GONE);
                    adOneLayout.setVisibility(View.VISIBLE);


                    likeUsIcon.setImageResource(R.drawable.ic_like);
                    likeUsText.setTextColor(getResources().getColor(R.color.normalcolor));

                    rateUsIcon.setImageResource(R.drawable.ic_rateapp);
                    rateUsText.setTextColor(getResources().getColor(R.color.normalcolor));


                }else {

                    rateUsIcon.setImageResource(R.drawable.ic_rateapp_h);
                    rateUsText.setTextColor(getResources().getColor(R.color.selectedcolor));

                    likeUsIcon.setImageResource(R.drawable.ic_like);
                    likeUsText.setTextColor(getResources().getColor(R.color.normalcolor));




                }



                // Tries the market: scheme first. If no app handles it, the catch falls back to
                // the web listing for the same package. That fallback start is not itself guarded.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });


        // Both grids use four columns with fixed size and a frozen layout, so their content
        // changes only when a new adapter is set.
        splashRecycler = (RecyclerView) findViewById(R.id.ad_inter_recycle_view);
        splashRecycler.setHasFixedSize(true);
        splashRecycler.setLayoutFrozen(true);

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        splashRecycler.setLayoutManager(mGridLayoutManager);

        exitRecycler = (RecyclerView) findViewById(R.id.ad_inter_recycle_view1);
        exitRecycler.setHasFixedSize(true);
        exitRecycler.setLayoutFrozen(true);

        GridLayoutManager mGridLayoutManager1 = new GridLayoutManager(this, 4);
        mGridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        exitRecycler.setLayoutManager(mGridLayoutManager1);

    }

    /**
     * Balances the registration made in onResume. Each resume creates a new receiver, so the one
     * from the current cycle is the one removed here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 124:
                // Pre-filling both entries as granted means that a permission missing from the
                // results counts as granted. That covers one that was already held and so never
                // requested, and an interrupted request with empty arrays. For example, if only
                // WRITE was requested and denied, READ stays granted, WRITE is denied, and the
                // activity shows the toast and finishes.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with both permissions
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for both permissions
                if (perms.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh receiver is built on every resume and given this activity. onPause removes it.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Online, it loads the ad and may request a token. Any splash list already in Globals is shown
     * at once. A new splash list is always requested, while the exit list is fetched only when
     * none is held yet. Offline, it uses only the preference cache.
     */
    public void setNetworkdetail(){
        if (Globals.CheckNet(this)){
            showNativeAd();
            requestToken();
            if (Globals.splashAppLists.size() > 0) {
                setRecyclerView(Globals.splashAppLists);
                setExitRecyclerView(Globals.splashAppLists);
            }

            requestAppList(false, false);
            if (Globals.exitAppLists.size() <= 0)
                requestAppList(true, false);
        }
        else{
     showPrefApps();
        }
    }

    /**
     * Each call replaces the field with a fresh ad, and the load callback reads that field, once
     * that ad has loaded. On error the container keeps whatever it already held.
     */
    public void showNativeAd(){
        // The ad placement id comes from the string resource native_fb.
        nativeAd = new NativeAd(this, getString(R.string.native_fb));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors are only logged. The container is not cleared, so a previously shown ad
                // stays on screen.
                Log.i("jj","onError:n "+adError.getErrorCode()+" "+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                    // A load overtaken by a newer one is dropped; the newer one fills the container.
                    if (ad != nativeAd)
                        return;
                    // The view is inflated without attaching it, then added explicitly after
                    // removeAllViews. This keeps repeated loads from stacking several ad views in
                    // the container.
                    LayoutInflater inflater = LayoutInflater.from(SplashActivity.this);
                    // Add the ad view to your activity layout
                    nativeAdView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                    if (nativeAdContainer != null) {
                        nativeAdContainer.removeAllViews();
                    }

                    nativeAdContainer.addView(nativeAdView);


                    // All of these ids must exist in the ad_unit layout, or the setText calls
                    // below fail on a null view.
                    ImageView nativeAdIcon = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);

                    // Set the Text.
                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdBody.setText(nativeAd.getAdBody());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                    // Download and display the ad icon.
                    NativeAd.Image adIcon = nativeAd.getAdIcon();
                    NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                    // Download and display the cover image.
                    nativeAdMedia.setNativeAd(nativeAd);

                    // Add the AdChoices icon
                    LinearLayout adChoicesContainer = (LinearLayout) nativeAdView.findViewById(R.id.ad_choices_container);
                    // A new AdChoices view goes into each freshly inflated unit, so it appears
                    // exactly once per displayed ad.
                    AdChoicesView adChoicesView = new AdChoicesView(SplashActivity.this, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);

                /*
                 * Register the Title and Call to Action to the
                 * NativeAd so it can be made clickable.
                 */

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // The whole container is registered for interaction, but only the title and
                    // call-to-action views are listed as clickable.
                    nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading is asynchronous. The result arrives through the listener above, which fills the
        // container only if this ad is still the current one.
        nativeAd.loadAd();
    }

}
