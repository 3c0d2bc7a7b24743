/*
 * Runs the exit screen: a grid of promoted apps, a slide-up confirm panel opened by Back, and an
 * optional rate prompt. Pressing Yes shows a preloaded interstitial ad if one is ready, then a
 * thank-you dialog listing up to four shuffled apps; its Done button opens the home screen and
 * ends the process. The app list lives in the shared Globals.exitAppLists. When online,
 * setNetworkdetail asks AppListJSONParser for a fresh list, which arrives through
 * OnAppListReceived. When offline, the grid is rebuilt from JSON cached in the "exit_json"
 * preference. A network receiver is registered in onResume and removed in onPause.
 */
package photo.video.tool.editor.mobilenumberlocator.SplashExit.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.video.tool.editor.mobilenumberlocator.R;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.adapter.AppListAdapter;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.adapter.AppListAdapterShare;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.global.Globals;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.global.NetworkChangeReceiver;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.model.AppList;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.parser.AppListJSONParser;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.smilerating.SmileRating;

/**
 * Implements AppListListener so that the parser started by requestAppList hands its results back
 * to OnAppListReceived on this activity.
 */
public class ExitActivity extends AppCompatActivity implements AppListJSONParser.AppListListener {
    /**
     * Static list that is cleared and refilled each time the thank-you dialog opens, so it holds
     * at most four entries.
     */
    public static ArrayList<AppList> thankyouArrayList = new ArrayList<>();
    TextView noButton, yesButton, homeButton;
    RelativeLayout exitDialogLayout;
    RecyclerView interRecyclerView;
    AppListJSONParser appListParser;
    LinearLayout privacyPolicyLayout;
    /**
     * Created once in onCreate and reloaded after every close, so a later Yes press can show a
     * fresh ad.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * A new instance is made on each onResume and unregistered in the matching onPause, so each
     * registration is paired with exactly one removal.
     */
    BroadcastReceiver networkReceiver;

    /**
     * Sets the in-process Globals.isRate flag at once, so closing without rating still stops
     * further prompts until the process restarts. The persistent "isRate" preference is written
     * only from Rate Now.
     */
    private void ShowRateDialog(Context context) {
        Globals.isRate = true;
        final Dialog rateDialog = new Dialog(context, android.R.style.Theme_Translucent);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.rate_us_dailog);
        // Not cancelable, so the Back key does nothing; only the close icon or a successful Rate
        // Now click dismisses it.
        rateDialog.setCancelable(false);

        ImageView ivCloseRate = (ImageView) rateDialog.findViewById(R.id.ivCloseRate);
        TextView tvRateNow = (TextView) rateDialog.findViewById(R.id.tv_rateNow);
        final SmileRating ratingView = (SmileRating) rateDialog.findViewById(R.id.ratingView);
        ratingView.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // -1 means no smiley selected, 0..4 go from Terrible to Great
                String rating;
                switch (smiley) {
                    case -1:
                        rating = "None";
                        break;
                    case 0:
                        rating = "Terrible";
                        break;
                    case 1:
                        rating = "Bad";
                        break;
                    case 2:
                        rating = "Okay";
                        break;
                    case 3:
                        rating = "Good";
                        break;
                    case 4:
                        rating = "Great";
                        break;
                    // Values outside -1..4 return without logging.
                    default:
                        return;
                }
                Log.i(" ", rating);
            }
        });
        ratingView.setOnRatingSelectedListener(new SmileRating.OnRatingSelectedListener() {
            @Override
            public void onRatingSelected(int level, boolean reselected) {
                Log.i("", "Rated as: " + level + " - " + reselected);
            }
        });
        tvRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // -1 means no smiley is chosen; the toast is shown and the dialog stays open so
                // the user can pick one.
                if (ratingView.getSelectedSmile() == -1) {
                    Toast.makeText(ExitActivity.this, "Please Select Rating.", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The preference is stored before the store is launched, so even if the
                        // launch fails the user is not prompted again in later sessions.
                        Globals.setPrefBoolean(ExitActivity.this, "isRate", true);
                        Uri uri = Uri.parse("market://details?id=" + ExitActivity.this.getPackageName());
                        Intent myApp = new Intent(Intent.ACTION_VIEW, uri);
                        ExitActivity.this.startActivity(myApp);
                    } catch (Exception e) {
                        Toast.makeText(ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    } finally {
                        rateDialog.dismiss();
                    }
                }
            }
        });
        ivCloseRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });
        rateDialog.show();
    }

    private void ShowThankYouDialog(final Context context) {

        final Dialog thankYouDialog = new Dialog(context, android.R.style.Theme_Translucent);
        thankYouDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        thankYouDialog.setContentView(R.layout.dialog_thankyou);

        thankYouDialog.setCancelable(false);
        RecyclerView thankyouRecyclerView = (RecyclerView) thankYouDialog.findViewById(R.id.thankyou_recycle_view);
        thankyouRecyclerView.setHasFixedSize(true);
        thankyouRecyclerView.setLayoutFrozen(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        thankyouRecyclerView.setLayoutManager(gridLayoutManager);
        // Cleared first so that repeated Yes presses do not pile up entries.
        thankyouArrayList.clear();

        // Shuffles the shared global list in place, not a copy, so its order changes for every
        // other user of Globals.exitAppLists.
        Collections.shuffle(Globals.exitAppLists);

        if (Globals.exitAppLists.size() > 0) {
            for (int i = 0; i < (Globals.exitAppLists.size()); i++) {
                // Keeps the first four shuffled entries. For example, 10 apps give 4 and 3 apps
                // give 3. An empty list leaves the grid empty.
                if (i < 4) {
                    thankyouArrayList.add(Globals.exitAppLists.get(i));
                }
            }
            Log.e("SIZE", "" + thankyouArrayList.size());
        }

        thankyouRecyclerView.setAdapter(new AppListAdapterShare(context, thankyouArrayList));

        ImageView ivFinaldone = (ImageView) thankYouDialog.findViewById(R.id.iv_finaldone);

        // Done sends the user to the launcher with a HOME intent, finishes this activity, and then
        // ends the whole process with System.exit(0).
        ivFinaldone.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                finish();
                System.exit(0);
                thankYouDialog.dismiss();
            }
        });
        thankYouDialog.show();
    }

    /**
     * Only onAdClosed does its own work, reloading the ad. The other callbacks just delegate to
     * the base listener.
     */
    private void initAdmobInterstitial(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadAdmobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }


    private void loadAdmobInterstitial() {
        // A no-op until initAdmobInterstitial has created the ad object.
        if (mInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    private void requestAppList(boolean isFirst, boolean isForced) {
        // isFirst and isForced are passed through unchanged; the parser reports them back in
        // OnAppListReceived, which reacts only when isFirst is true.
        appListParser.SelectAllApps(this, Globals.strURLExitHalf, isFirst, isForced);
    }

    private void setRecyclerView(ArrayList<AppList> arrayList) {
        interRecyclerView.setAdapter(new AppListAdapter(this, arrayList));
    }

    private void showAdmobIntrestitial() {
        // If no ad has finished loading, nothing is shown and the Yes handler goes straight on to
        // the thank-you dialog.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Offline fallback. It expects the cached string to be an object with a "data" array. An empty
     * string or an empty array leaves the grid as it is, and malformed JSON is only logged.
     */
    private void showMoreApps() {
        String strResult = Globals.getPrefString(this, "exit_json");
        if (!TextUtils.isEmpty(strResult)) {
            try {
                JSONArray jsonArray = new JSONObject(strResult).getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<AppList> arrayList = appListParser.SetAppListPropertiesFromJSONArray(jsonArray);
                    setRecyclerView(arrayList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> arrAppList, boolean isFirst, boolean isForced) {
        // Responses with isFirst false are ignored. A null list becomes an empty one, so later
        // size() calls in setNetworkdetail and ShowThankYouDialog always have a list to work on.
        if (isFirst) {
            if (arrAppList == null) {
                Globals.exitAppLists = new ArrayList<>();
            } else {
                Globals.exitAppLists = arrAppList;
            }
            setRecyclerView(Globals.exitAppLists);
        }
    }

    /**
     * super is never called, so Back never closes the activity directly. It only reveals the
     * hidden panel and does nothing while the panel is already shown.
     */
    @Override
    public void onBackPressed() {
        if (exitDialogLayout.getVisibility() == View.GONE) {
            exitDialogLayout.setVisibility(View.VISIBLE);

            Animation bottomUp = AnimationUtils.loadAnimation(this,
                    R.anim.anim_bottom_slide);
            exitDialogLayout.setAnimation(bottomUp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after content has been added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit);
        appListParser = new AppListJSONParser();

        // The ad object must exist before loading, because loadAdmobInterstitial skips the load
        // while it is null.
        initAdmobInterstitial(this);
        loadAdmobInterstitial();

        interRecyclerView = (RecyclerView) findViewById(R.id.ad_inter_recycle_view);
        interRecyclerView.setHasFixedSize(true);
        // Freezing the layout stops the grid from scrolling and from running further layout
        // passes.
        interRecyclerView.setLayoutFrozen(true);
        // The grid has four columns, matching the four apps shown in the thank-you dialog.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        interRecyclerView.setLayoutManager(gridLayoutManager);

        privacyPolicyLayout = (LinearLayout) findViewById(R.id.ll_privacypolicy);

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the Globals.privacyPolicy value as a URI in whichever app handles VIEW for
                // it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(String.valueOf(Globals.privacyPolicy))));
            }
        });

        noButton = (TextView) findViewById(R.id.btnNo);
        yesButton = (TextView) findViewById(R.id.btnYes);
        homeButton = (TextView) findViewById(R.id.btnHome);

        exitDialogLayout = (RelativeLayout) findViewById(R.id.exit_dialog);

        exitDialogLayout.setSelected(true);

        homeButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Finishes this screen, then relaunches the package's launcher activity with
                // CLEAR_TOP, which returns the user to the app's start.
                finish();
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(
                                getApplicationContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAdmobIntrestitial();
                ShowThankYouDialog(ExitActivity.this);
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Slides the panel down only if it is visible, so repeated No presses do nothing.
                if (exitDialogLayout.getVisibility() == View.VISIBLE) {
                    exitDialogLayout.setAnimation(AnimationUtils.loadAnimation(ExitActivity.this, R.anim.anim_bottom_slide_down));
                    exitDialogLayout.setVisibility(View.GONE);
                }

            }
        });


        // The rate prompt appears 1.5 s after creation only when neither the in-process flag nor
        // the stored "isRate" preference (set by rating) is set, and the screen is still open.
        if (!Globals.isRate) {
            // Returning here is safe because the rate-prompt check is the last step of onCreate.
            if (Globals.getPrefBoolean(this, "isRate")) {
                return;
            } else {

                Handler handler = new Handler();
                // The Handler is tied to the main thread's looper, and the prompt is posted with a
                // 1500 ms delay.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Skips the dialog if the activity is already finishing, since showing a
                        // window on a closing activity fails.
                        if (!isFinishing())
                            ShowRateDialog(ExitActivity.this);


                    }
                }, 1500);

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so the receiver only listens while the screen is in the
        // foreground.
        unregisterReceiver(networkReceiver);

    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    public void setNetworkdetail() {
        // When online, any cached list is shown at once, then a fresh list is requested with
        // isFirst true so that the callback replaces the grid. When offline, the cached JSON is
        // used instead.
        if (Globals.CheckNet(this)) {
            if (Globals.exitAppLists.size() > 0) {
                setRecyclerView(Globals.exitAppLists);
            }
            requestAppList(true, false);
        } else {
            showMoreApps();
        }
    }
}
