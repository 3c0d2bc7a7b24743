/*
 * Robolectric tests of the splash, skip and exit screens and of the in-house interstitial ads, run
 * against the server that TestSupport.startServer starts. setUp resets the static lists and flags
 * in Globals and PublisherInterstitial before every test. A test builds an activity and passes it
 * to TestSupport.connect. It then polls with TestSupport.waitUntil until the static lists or views
 * reach the sizes the server's answers give. row() and name() read tiles from the skip screen's
 * rows, and tile() binds a RecyclerView position directly, so its contents can be read without
 * layout.
 */
package photo.video.tool.editor.mobilenumberlocator.SplashExit;

import android.app.Activity;
import android.app.Application;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import photo.video.tool.editor.mobilenumberlocator.MainActivity;
import photo.video.tool.editor.mobilenumberlocator.R;
import photo.video.tool.editor.mobilenumberlocator.RouterActivity;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.activity.ExitActivity;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.activity.SkipActivity;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.activity.SplashActivity;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.global.Globals;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.parser.AppListJSONParser;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.smilerating.SmileRating;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.token.RegistrationIntentService;
import photo.video.tool.editor.mobilenumberlocator.TestSupport;
import pubads.PubAdActivity;
import pubads.PubAdsList;
import pubads.PubAdsListJSONParser;
import pubads.PublisherInterstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashExitTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Called before any activity is built, so the first fetch finds the server running.
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // The lists are static and outlive a test.
        Globals.splashAppLists = new ArrayList<>();
        Globals.exitAppLists = new ArrayList<>();
        // Cleared in place rather than replaced; the waits below watch its size reach 2.
        Globals.skipAppList4.clear();
        Globals.isRate = false;
        Globals.privacyPolicy = "";
        // Emptied so the ad counts checked later come only from the current test's fetch.
        PublisherInterstitial.pubAdsList = new ArrayList<>();
    }

    /** The tiles of one skip row. */
    private static ViewGroup row(Activity activity, int id) {
        // Each skip row's id names a container whose first child holds the tiles.
        return (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
    }

    private static String name(View tile) {
        return ((TextView) tile.findViewById(R.id.tvAppName)).getText().toString();
    }

    /** The tile a grid shows at a position. */
    private static View tile(RecyclerView grid, int position) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        // Creating a holder with view type 0 and binding it gives the tile for any position,
        // including one that is off screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void skipScreenShowsRowsOpensTileAndFallsBackToCacheOffline() {
        ActivityController<SkipActivity> controller = Robolectric.buildActivity(SkipActivity.class).setup();
        SkipActivity skip = controller.get();
        TestSupport.connect(skip);
        // Two apps in the fourth row and three ads are the amounts the server answers with. Both
        // must arrive before the rows are read.
        TestSupport.waitUntil(() -> Globals.skipAppList4.size() == 2 && PublisherInterstitial.pubAdsList.size() == 3);
        assertEquals(5, row(skip, R.id.rvAppList1).getChildCount());
        assertEquals(5, row(skip, R.id.rvAppList3).getChildCount());
        assertEquals("Sample App 16", name(row(skip, R.id.rvAppList4).getChildAt(0)));
        // When online, the screen also starts RegistrationIntentService; the offline run below
        // must start none.
        assertEquals(RegistrationIntentService.class.getName(), shadowOf(skip).getNextStartedService().getComponent().getClassName());

        ImageView icon = (ImageView) row(skip, R.id.rvAppList2).getChildAt(1).findViewById(R.id.ivAppIcon);
        // Waits until the icon is no longer the placeholder resource, meaning the downloaded image
        // has arrived before the tile is clicked.
        TestSupport.waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.splashexit_icon_placeholder);
        row(skip, R.id.rvAppList2).getChildAt(1).performClick();
        // The second tile of row 2 opens the market details page for that app's package id.
        assertEquals("market://details?id=com.example.sample.app7", shadowOf(skip).getNextStartedActivity().getDataString());

        // Offline, a new skip screen rebuilds the rows and the ads list from the cached answers.
        controller.pause();
        // A null active network makes the device look offline to the new screen.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Emptied again, so the three ads counted below can only have come from the cache.
        PublisherInterstitial.pubAdsList = new ArrayList<>();
        SkipActivity offline = Robolectric.buildActivity(SkipActivity.class).setup().get();
        TestSupport.connect(offline);
        assertEquals(5, row(offline, R.id.rvAppList2).getChildCount());
        assertEquals("Sample App 17", name(row(offline, R.id.rvAppList4).getChildAt(1)));
        assertEquals(3, PublisherInterstitial.pubAdsList.size());
        assertNull(shadowOf(offline).getNextStartedService());

        // Once destroyed, the first screen's skip text stops cycling its background.
        View skipText = skip.findViewById(R.id.tvSkip);
        // The first screen's background is captured after destroy. Four seconds of idling must
        // leave the same object in place, proving no further background changes were posted.
        controller.stop().destroy();
        Object background = skipText.getBackground();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertSame(background, skipText.getBackground());
    }

    /**
     * Listed in the same order the splash screen requests them.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void splashScreenFillsGridsTogglesLikeAndRateAndSkipsToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // The result below must carry the same request code 124. Granting both permissions keeps
        // the splash screen running.
        assertEquals(124, asked.requestCode);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(asked.requestedPermissions));
        splash.onRequestPermissionsResult(124, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertFalse(splash.isFinishing());
        TestSupport.connect(splash);
        ViewGroup adContainer = (ViewGroup) splash.findViewById(R.id.native_ad_container);
        // The native ad container ends up with exactly one child, whose title comes from the test
        // ad.
        TestSupport.waitUntil(() -> adContainer.getChildCount() == 1);
        assertEquals("Test ad", ((TextView) adContainer.findViewById(R.id.native_ad_title)).getText().toString());
        RecyclerView grid = (RecyclerView) splash.findViewById(R.id.ad_inter_recycle_view);
        RecyclerView reversed = (RecyclerView) splash.findViewById(R.id.ad_inter_recycle_view1);
        // Waits for the second grid's adapter and for all eight exit apps.
        TestSupport.waitUntil(() -> reversed.getAdapter() != null && Globals.exitAppLists.size() == 8);
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("Sample App 1", name(tile(grid, 0)));
        // The second grid shows the same eight apps in reverse order, so its first tile is Sample
        // App 8.
        assertEquals("Sample App 8", name(tile(reversed, 0)));

        int selected = splash.getResources().getColor(R.color.selectedcolor);
        int normal = splash.getResources().getColor(R.color.normalcolor);
        TextView likeText = (TextView) splash.findViewById(R.id.tv_likeus);
        // Like us shows panel rl_ad3, hides rl_ad1 and colours its label with the selected colour.
        splash.findViewById(R.id.likeus).performClick();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_ad3).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.rl_ad1).getVisibility());
        assertEquals(selected, likeText.getCurrentTextColor());
        // Rate us from the third panel goes back to the first and resets both buttons.
        splash.findViewById(R.id.rateus).performClick();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_ad1).getVisibility());
        assertEquals(normal, likeText.getCurrentTextColor());
        // Rate us opens the market page for this app's own package.
        assertEquals("market://details?id=" + splash.getPackageName(), shadowOf(splash).getNextStartedActivity().getDataString());
        // A second press, now from the first panel, leaves the rate button selected.
        splash.findViewById(R.id.rateus).performClick();
        assertEquals(selected, ((TextView) splash.findViewById(R.id.tv_rateus)).getCurrentTextColor());

        splash.findViewById(R.id.ll_skip).performClick();
        // Skip opens MainActivity, while back on the splash screen opens ExitActivity instead.
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        splash.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashFinishesWhenStoragePermissionIsDenied() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One denial out of two is enough for the toast and for finishing.
        splash.onRequestPermissionsResult(124, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().contains("cannot run without Storage Permissions"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitScreenAsksRatingThenPanelNoYesAndThankYouApps() {
        // Home within the first 1.5 s: the finished screen shows no rate dialog.
        ExitActivity left = Robolectric.buildActivity(ExitActivity.class).setup().get();
        left.findViewById(R.id.btnHome).performClick();
        // Removes the home intent so it cannot be mistaken for a later one.
        shadowOf(left).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(ShadowDialog.getLatestDialog());

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        TestSupport.connect(exit);
        RecyclerView grid = (RecyclerView) exit.findViewById(R.id.ad_inter_recycle_view);
        // The exit grid also holds eight apps but starts at Sample App 9, unlike the splash grid.
        TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 8);
        assertEquals("Sample App 9", name(tile(grid, 0)));
        // The privacy link opens as an ACTION_VIEW intent.
        exit.findViewById(R.id.ll_privacypolicy).performClick();
        Intent privacy = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://example.com/privacy", privacy.getDataString());

        // Only after 1.5 s does the rate dialog appear on a screen that is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Dialog rate = ShadowDialog.getLatestDialog();
        // Rate now with no smile chosen only shows a toast and keeps the dialog open.
        rate.findViewById(R.id.tv_rateNow).performClick();
        assertEquals("Please Select Rating.", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isShowing());
        SmileRating rating = (SmileRating) rate.findViewById(R.id.ratingView);
        // Child 3 of the rating view selects smile 3; after that, Rate now opens the market page
        // and closes the dialog.
        rating.getChildAt(3).performClick();
        assertEquals(3, rating.getSelectedSmile());
        rate.findViewById(R.id.tv_rateNow).performClick();
        assertEquals("market://details?id=" + exit.getPackageName(), shadowOf(exit).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());

        View panel = exit.findViewById(R.id.exit_dialog);
        // Back shows the exit panel and No hides it again. A second back followed by Yes opens the
        // thank-you dialog with four apps.
        exit.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        exit.findViewById(R.id.btnNo).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        exit.onBackPressed();
        exit.findViewById(R.id.btnYes).performClick();
        RecyclerView thanks = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.thankyou_recycle_view);
        assertEquals(4, thanks.getAdapter().getItemCount());
        tile(thanks, 0).performClick();
        // Tapping a thank-you tile opens a market page for one of the sample apps.
        assertTrue(shadowOf(exit).getNextStartedActivity().getDataString().startsWith("market://details?id=com.example.sample.app"));

        exit.findViewById(R.id.btnHome).performClick();
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(SkipActivity.class.getName(), home.getComponent().getClassName());
        // Home opens SkipActivity with FLAG_ACTIVITY_CLEAR_TOP set and finishes the exit screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void tokenRegistrationSetsTokenFlag() {
        // Creates the service and starts it with startId 1. The wait then polls until the "token"
        // preference reads true.
        Robolectric.buildService(RegistrationIntentService.class, new Intent()).create().startCommand(0, 1);
        TestSupport.waitUntil(() -> Globals.getPrefBoolean(app, "token"));
    }

    @Test
    public void inHouseInterstitialFromSkipListShowsAfterRouterBack() {
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        TestSupport.connect(skip);
        // Loading the skip screen fills pubAdsList with the three ads the interstitial will choose
        // from.
        TestSupport.waitUntil(() -> Globals.skipAppList4.size() == 2 && PublisherInterstitial.pubAdsList.size() == 3);

        RouterActivity router = Robolectric.buildActivity(RouterActivity.class).setup().get();
        // Back finishes the router, and later the application starts PubAdActivity. Peeking leaves
        // that intent in place while polling.
        router.onBackPressed();
        assertTrue(router.isFinishing());
        TestSupport.waitUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && PubAdActivity.class.getName().equals(next.getComponent().getClassName());
        });
        PubAdActivity ad = Robolectric.buildActivity(PubAdActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        String shown = ((TextView) ad.findViewById(R.id.tvPubName)).getText().toString();
        PubAdsList entry = null;
        // Which ad is shown is not fixed, so the entry is matched by its displayed name. If none
        // matches, entry stays null and the next assert fails.
        for (PubAdsList item : PublisherInterstitial.pubAdsList)
            if (item.getAdsAppName().equals(shown))
                entry = item;
        assertEquals(entry.getAdsDescription(), ((TextView) ad.findViewById(R.id.tvPubDesc)).getText().toString());
        assertNotNull(((ImageView) ad.findViewById(R.id.ivPubBanner)).getDrawable());
        ad.findViewById(R.id.llPubAd).performClick();
        assertEquals(entry.getAdsAppUrl(), shadowOf(ad).getNextStartedActivity().getDataString());
        ad.findViewById(R.id.tvPubClose).performClick();
        // Tapping the ad opens its URL, and close finishes the screen.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void parsersDropTheWholeListForOneMalformedEntry() throws Exception {
        // One entry with all five fields, which both parsers accept.
        JSONArray apps = new JSONArray("[{\"application_name\":\"A\",\"application_link\":\"l\",\"icon_link\":\"i\",\"banner\":\"b.png\",\"desc\":\"d\"}]");
        assertEquals(1, new AppListJSONParser().SetAppListPropertiesFromJSONArray(apps).size());
        // PubAdsListJSONParser stores the banner with Globals.strBanner put in front of it.
        assertEquals(Globals.strBanner + "b.png", new PubAdsListJSONParser().SetAppListPropertiesFromJSONArray(apps).get(0).getAdsBanner());
        // Adding an entry that has only application_name makes both parsers return null for the
        // whole array, not just skip that entry.
        apps.put(new JSONArray("[{\"application_name\":\"B\"}]").get(0));
        assertNull(new AppListJSONParser().SetAppListPropertiesFromJSONArray(apps));
        assertNull(new PubAdsListJSONParser().SetAppListPropertiesFromJSONArray(apps));
    }

    @Test
    public void serverErrorsHideSkipAppsAndLeaveNoInterstitialToShow() {
        // Preloading one ad lets the wait prove the error answer empties the list.
        PublisherInterstitial.pubAdsList.add(new PubAdsList());
        // Set to "404" for this screen only. The finally block puts back "1", so later tests get
        // the usual value even if the wait fails.
        Globals.AppId = "404";
        SkipActivity skip;
        try {
            skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
            TestSupport.connect(skip);
            // The error answer hides the llads section and leaves pubAdsList empty.
            TestSupport.waitUntil(() -> skip.findViewById(R.id.llads).getVisibility() == View.GONE && PublisherInterstitial.pubAdsList.isEmpty());
        } finally {
            Globals.AppId = "1";
        }

        // A one-element array lets the anonymous listener write back a value.
        final String[] failure = new String[1];
        PublisherInterstitial interstitial = new PublisherInterstitial(skip);
        interstitial.setPubAdListener(new PublisherInterstitial.OnPubAdListener() {
            @Override
            public void onPubAdFailedToLoad(String s) {
                failure[0] = s;
            }
        });
        interstitial.loadPubAd();
        // With the list empty, the failure is reported before loadPubAd returns, so no wait is
        // needed.
        assertNotNull(failure[0]);
        // A banner the server does not have fails too, and nothing is shown.
        failure[0] = null;
        PubAdsList missing = new PubAdsList();
        missing.setAdsBanner(Globals.strBanner + "missing.png");
        PublisherInterstitial.pubAdsList.add(missing);
        interstitial.loadPubAd();
        // A banner the server lacks fails later, so this failure is polled for.
        TestSupport.waitUntil(() -> failure[0] != null);
        assertFalse(interstitial.isAdLoaded());
        interstitial.showPubAds();
        // With no ad loaded, showPubAds starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
