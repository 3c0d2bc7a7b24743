/*
 * Looks up a mobile number's operator and home circle from the first four digits typed into a text
 * field, and shows the result in a card with an operator logo, a company line and a location line.
 * A tap on the track button runs find, which checks the input and walks the prefixTokens stream.
 * It then resolves the operator through getSpecialCodeIndex or operatorTable and the location
 * through lookupLocation. lookupLocation also fills the static coordinates that the map button
 * later passes to the Location screen. The rest of the activity loads interstitial, native and
 * publisher ads and hooks their icons, dialog and back-press display into the layout.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;
import java.util.StringTokenizer;

import pubads.PublisherInterstitial;

public class LocationTracker extends AppCompatActivity {
    /**
     * Rows are matched on column 0; lookupLocation returns column 1 as the location name and reads
     * columns 2 and 3 as latitude and longitude.
     */
    String[][] prefixTable = SeriesList.prefixTable;
    /**
     * Rows are matched on column 0 (the code getImage compares), with column 1 read as the network
     * type and column 2 as the operator name.
     */
    String[][] operatorTable = SeriesList.operatorTable;
    /**
     * Whitespace-separated stream that find reads in order: a four-digit prefix, then a company
     * token, then a location key for operators that are not special-coded.
     */
    String prefixTokens = SeriesList.prefixTokens;
    /**
     * find resets it at the start of each call, so a miss never shows the previous result.
     */
    boolean found;
    String networkType;
    /**
     * Hold the last successful result; find shows operatorName and location only when found is
     * true.
     */
    String operatorName;
    String location;
    Handler handler = new Handler();
    /**
     * Either a negative special code (-2, -3 or -4) from getSpecialCodeIndex or a row of
     * operatorTable; getImage picks the logo from it, so it must be set before getImage is called.
     */
    int providerIndex = 0;
    /**
     * Written by lookupLocation and read by MapClickListener, so the map shows the last location
     * found; before any lookup it receives empty strings.
     */
    public static String lattitude = "";
    public static String longitude = "";
    public static String area = "";
    private Button btnTrackNumber;
    private Button btnMap;
    private EditText editTextMobileNumber;
    private ImageView imageProvider;
    private TextView textViewCompany;
    private TextView textViewLocation;
    private CardView layoutResultTracker;
    private Intent intent;
    private ProgressDialog processdailog;
    private InterstitialAd mInterstitialAdHeader;

    /**
     * Must run before the track and map listeners fire, because find reads these fields at click
     * time.
     */
    private void Bind() {
        editTextMobileNumber = (EditText) findViewById(R.id.editTextPhoneNumber);
        imageProvider = (ImageView) findViewById(R.id.imageProvider);
        textViewCompany = (TextView) findViewById(R.id.textViewCompany);
        textViewLocation = (TextView) findViewById(R.id.textViewLocation);
        layoutResultTracker = (CardView) findViewById(R.id.layoutResult);
        btnTrackNumber = (Button) findViewById(R.id.btnTrackNumber);
        btnMap = (Button) findViewById(R.id.btnMap);
    }

    /**
     * Wires an interstitial whose load turns the imgreward icon into a tap target; the ad itself
     * only appears after that tap.
     */
    private void initAdmobInterstitialHeader(Context context) {
        mInterstitialAdHeader = new InterstitialAd(context);
        mInterstitialAdHeader.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        mInterstitialAdHeader.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Starts the next load as soon as one ad is closed, so the reward icon can come
                // back.
                loadAdmobInterstitialHeader();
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
                // imgreward is looked up in onCreate, which ends before any ad callback can be
                // delivered on the main thread.
                imgreward.setVisibility(View.VISIBLE);
                imgreward.setBackgroundResource(R.drawable.framesanim);
                AnimationDrawable frameAnimation = (AnimationDrawable) imgreward.getBackground();
                frameAnimation.start();
                imgreward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imgreward.setBackgroundResource(R.drawable.framesbang);
                        AnimationDrawable frameAnimation = (AnimationDrawable) imgreward.getBackground();
                        frameAnimation.start();

                        // The 480 ms delay lets the bang animation play before the interstitial
                        // covers the screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showAdmobInterstitialHeader();
                                imgreward.setVisibility(View.INVISIBLE);
                                // Dropping the listener ensures each loaded ad is shown at most
                                // once from the icon; the next onAdLoaded attaches a new one.
                                imgreward.setOnClickListener(null);
                            }
                        }, 480);
                    }
                });
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    private PublisherInterstitial pubAdInterstitial;
    private ImageView imgNative, imgreward;

    /**
     * The publisher interstitial shows itself as soon as it finishes loading, so callers only need
     * to start a load.
     */
    private void initPubAdInterstitial() {
        pubAdInterstitial = new PublisherInterstitial(LocationTracker.this);
        pubAdInterstitial.setPubAdListener(new PublisherInterstitial.OnPubAdListener() {
            @Override
            public void onPubAdClosed() {
                super.onPubAdClosed();
            }

            @Override
            public void onPubAdFailedToLoad(String s) {
                super.onPubAdFailedToLoad(s);
                Log.e("error", " " + s);
            }

            @Override
            public void onPubAdLoad() {
                super.onPubAdLoad();
                Log.e("adload finish", " ");

                pubAdInterstitial.showPubAds();
            }
        });
    }

    /**
     * Does nothing until initAdmobInterstitialHeader has created the ad, so the call order in
     * onCreate matters.
     */
    private void loadAdmobInterstitialHeader() {
        if (mInterstitialAdHeader != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAdHeader.loadAd(adRequest);
        }
    }

    /**
     * Registers each asset view with adView, fills it from the ad, and binds the ad last with
     * setNativeAd.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));

        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();
        // Only the first image is used; with no images, the image view keeps its layout content.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();
        // The logo is optional in a content ad, so a missing logo hides the view instead of
        // leaving a stale drawable.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Shows the ad only if a load has completed; otherwise the call is a no-op.
     */
    private void showAdmobInterstitialHeader() {
        if (mInterstitialAdHeader != null) {
            if (mInterstitialAdHeader.isLoaded()) {
                mInterstitialAdHeader.show();
            }
        }
    }

    /**
     * Loads a native content ad whose logo becomes a shaking icon; tapping it opens the full ad in
     * ShowAdNativeDialog, and cancelling that dialog calls this method again.
     */
    private void showAdmobNativeAdvanceHeader() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_advance));
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                NativeAd.Image logoImage = contentAd.getLogo();
                if (logoImage == null) {
                    imgNative.setVisibility(View.INVISIBLE);
                } else {
                    imgNative.setImageDrawable(logoImage.getDrawable());
                    imgNative.setVisibility(View.VISIBLE);

                    Animation animShake = AnimationUtils.loadAnimation(LocationTracker.this, R.anim.shaking);
                    imgNative.startAnimation(animShake);
                }
                // The listener is attached even when there is no logo, but the icon is then
                // invisible and cannot be tapped.
                imgNative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the icon and its listener first so one loaded ad opens at most
                        // one dialog.
                        imgNative.setImageResource(0);
                        imgNative.setOnClickListener(null);
                        imgNative.clearAnimation();
                        ShowAdNativeDialog(LocationTracker.this, contentAd);
                    }
                });
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("h", "Failed to load native ad:: " + i);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a native content ad into the fl_adplaceholder frame, inflating ad_content and filling
     * it through populateContentAdView.
     */
    private void showGOOGLEAdvance() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_advance));
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                        .inflate(R.layout.ad_content, null);
                populateContentAdView(nativeContentAd, adView);
                // Replaces whatever the frame held, so each loaded ad leaves one ad view in the
                // frame.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("kelso", "Failed to load native ad:: " + errorCode);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Skips the request when an ad is already loaded; otherwise onPubAdLoad shows it once the load
     * completes.
     */
    private void showPubInterstitial() {
        if (pubAdInterstitial != null && !pubAdInterstitial.isAdLoaded()) {
            Log.e("adload start", " ");
            pubAdInterstitial.loadPubAd();
        }
    }

    class TrackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            find();
        }
    }

    class MapClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Passes the static coordinates and area from the last lookupLocation call to the
            // Location screen.
            Intent a = new Intent(getApplicationContext(), Location.class);
            Bundle b = new Bundle();
            b.putString("latv", lattitude);
            b.putString("latn", longitude);
            b.putString("area", area);
            a.putExtras(b);
            startActivity(a);
        }
    }

    // Prefixes 92xx, 93xx and 94xx map to fixed operators; -5 means the operator is looked up.
    int getSpecialCodeIndex(String Prefix) {
        // Prefix always holds four digits when find calls this, so parsing cannot fail; for
        // example 9345 falls in 9300 to 9399 and gives -3.
        int iPrefix = Integer.parseInt(Prefix);
        if (iPrefix >= 9200 && iPrefix <= 9299) {
            return -2;
        } else if (iPrefix >= 9300 && iPrefix <= 9399) {
            return -3;
        } else if (iPrefix >= 9400 && iPrefix <= 9499) {
            return -4;
        } else {
            return -5;
        }
    }

    /**
     * Linear search that returns the first row whose key matches, storing that row's coordinates
     * and the parallel trimmedLoactions entry in the static fields as a side effect.
     */
    String lookupLocation(String str) {
        for (int i = 0; i < prefixTable.length; i++) {
            if (prefixTable[i][0].equals(str)) {
                lattitude = prefixTable[i][2];
                longitude = prefixTable[i][3];
                area = SeriesList.trimmedLoactions[i];
                return prefixTable[i][1];
            }
        }
        // On a miss the static coordinates keep the values of the previous successful lookup.
        return null;
    }

    /**
     * Returns the first matching row, or -1 when no operator code matches.
     */
    int indexOfOperator(String str) {
        for (int i = 0; i < operatorTable.length; i++) {
            if (operatorTable[i][0].equals(str)) {
                return i;
            }
        }
        return (-1);
    }

    /**
     * Validates the input, takes its first four digits as Prefix, and scans the token stream for
     * that prefix; the last matching entry decides found, operatorName and location. Any exception
     * ends the method silently, leaving the result card as it was.
     */
    public void find() {
        found = false;
        try {
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    editTextMobileNumber.getWindowToken(), 0);

            // Empty or whitespace-only input is rejected before anything else runs.
            String number = editTextMobileNumber.getText().toString();
            if (number.trim().equals("")) {
                editTextMobileNumber
                        .setError("Please Enter First 4 digit of Your Mobile Number");
                return;
            }
            String Prefix = "";
            number = number.trim();
            // A whitespace-only entry is caught by the empty check above, so charAt has a digit.
            if (number.charAt(0) == '+' || number.charAt(0) == '0') {
                // Input beginning with a plus sign or zero is passed to stripDialPrefix first, so
                // the digit checks below see the number after that step.
                number = SupportMethods.stripDialPrefix(number);
            }
            if (SupportMethods.isNumeric(number)) {
                // Accepts 4 to 10 digits, for example 9812345678 gives Prefix 9812, while 981 or
                // 98123456789 only sets an error on the field.
                if (number.length() >= 4) {
                    if (number.length() <= 10) {
                        for (int i = 0; i < 4; i++) {
                            Prefix = Prefix + number.charAt(i);
                        }
                    } else {
                        editTextMobileNumber
                                .setError("Mobile Number Can not exceed 10 Digits");
                        return;
                    }
                } else {
                    editTextMobileNumber
                            .setError("Please Enter at first first 4 digits of your Mobile Number");
                    return;
                }
            } else {
                editTextMobileNumber.setError("Please Enter Only Digits");
                return;
            }
            boolean working = true;
            // A prefix whose first digit is below 7, such as 6123, is reported as not found
            // without scanning the tokens.
            if (Prefix.charAt(0) < '7') {
                working = false;
                found = working;
            }

            String company = null;
            StringTokenizer tokens = new StringTokenizer(prefixTokens);

            if (working) {
                // The scan does not stop at the first match, so a later entry for the same prefix
                // overwrites the earlier result.
                while (tokens.hasMoreTokens()) {
                    String temp = tokens.nextToken();
                    if (temp.equalsIgnoreCase(Prefix)) {
                        // The token after the prefix is the location key for special codes and the
                        // operatorTable code otherwise.
                        company = tokens.nextToken();
                        // For example 9812 gives -5, so the else branch looks the operator up by
                        // the company token; 9234 gives -2 and uses fixed operator strings.
                        providerIndex = getSpecialCodeIndex(Prefix);
                        if (providerIndex != (-1)) {
                            String location = null;
                            if (providerIndex == (-2)) {
                                networkType = "Tata Docomo CDMA";
                                operatorName = "TATA Teleservices Ltd.";
                                location = lookupLocation(company);
                            } else if (providerIndex == (-3)) {
                                networkType = "Reliance CDMA";
                                operatorName = "Reliance Communication Ltd.";
                                location = lookupLocation(company);
                            } else if (providerIndex == (-4)) {
                                networkType = "BSNL Cellone GSM";
                                operatorName = "Bharat Sanchar Nigam Ltd.";
                                location = lookupLocation(company);
                            } else {
                                // providerIndex now becomes a row of operatorTable, which getImage
                                // relies on.
                                providerIndex = indexOfOperator(company);
                                if (providerIndex != (-1)) {
                                    networkType = operatorTable[providerIndex][1];
                                    operatorName = operatorTable[providerIndex][2];
                                    // Operators from operatorTable carry one more token that holds
                                    // the location key.
                                    String prefix = tokens.nextToken();
                                    location = lookupLocation(prefix);
                                } else {
                                    working = false;
                                    found = working;
                                    // An unknown operator code marks the result as not found and
                                    // keeps scanning for a later entry with the same prefix.
                                    continue;
                                }
                            }
                            this.location = location;
                            working = true;
                            found = working;
                        } else {
                            working = false;
                            found = working;
                        }
                    }
                }
            }
            // The result card becomes visible on every input that passes validation, whether or
            // not a match was found.
            layoutResultTracker.setVisibility(View.VISIBLE);
            if (found) {
                textViewLocation.setVisibility(View.VISIBLE);
                textViewCompany.setVisibility(View.VISIBLE);
                imageProvider.setVisibility(View.VISIBLE);
                imageProvider.setImageResource(getImage());
                textViewCompany.setText("Operating Company : " + operatorName);
                // This is the location field, so a null lookup result becomes Not Found on screen
                // and in the field.
                if (location == null) {
                    location = "Not Found";
                }
                textViewLocation.setText("Location : " + location);
            } else {
                textViewCompany.setVisibility(View.VISIBLE);
                textViewCompany
                        .setText("Number Not Valid Or Number is not present in Database");
                textViewLocation.setVisibility(View.GONE);
                imageProvider.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Maps providerIndex to a logo: the special codes map directly, otherwise the operatorTable
     * code in column 0 is compared. An unknown code gives 1, and an index outside the table leaves
     * 0 because the exception is swallowed.
     */
    public int getImage() {
        int image = 0;
        try {
            if (providerIndex == (-2)) {
                image = R.drawable.indicom;
            } else if (providerIndex == (-3)) {
                image = R.drawable.rel;
            } else if (providerIndex == (-4)) {
                image = R.drawable.cellone;
            } else {
                if (operatorTable[providerIndex][0].equals("ID")) {
                    image = R.drawable.idea;
                } else if (operatorTable[providerIndex][0].equals("AT")) {
                    image = R.drawable.airtel;
                } else if (operatorTable[providerIndex][0].equals("CC")) {
                    image = R.drawable.cellone;
                } else if (operatorTable[providerIndex][0].equals("CG")) {
                    image = R.drawable.cellone;
                } else if (operatorTable[providerIndex][0].equals("DC")) {
                    image = R.drawable.datacom;
                } else if (operatorTable[providerIndex][0].equals("DP")) {
                    image = R.drawable.dolphin;
                } else if (operatorTable[providerIndex][0].equals("ET")) {
                    image = R.drawable.elislat;
                } else if (operatorTable[providerIndex][0].equals("LM")) {
                    image = R.drawable.loop;
                } else if (operatorTable[providerIndex][0].equals("MT")) {
                    image = R.drawable.mts;
                } else if (operatorTable[providerIndex][0].equals("PG")) {
                    image = R.drawable.ping;
                } else if (operatorTable[providerIndex][0].equals("RC")) {
                    image = R.drawable.rel;
                } else if (operatorTable[providerIndex][0].equals("RG")) {
                    image = R.drawable.rel;
                } else if (operatorTable[providerIndex][0].equals("SP")) {
                    image = R.drawable.spice;
                } else if (operatorTable[providerIndex][0].equals("ST")) {
                    image = R.drawable.stel;
                } else if (operatorTable[providerIndex][0].equals("T24")) {
                    image = R.drawable.t24;
                } else if (operatorTable[providerIndex][0].equals("TD")) {
                    image = R.drawable.docomo;
                } else if (operatorTable[providerIndex][0].equals("TI")) {
                    image = R.drawable.indicom;
                } else if (operatorTable[providerIndex][0].equals("UN")) {
                    image = R.drawable.uni;
                } else if (operatorTable[providerIndex][0].equals("VC")) {
                    image = R.drawable.virgin;
                } else if (operatorTable[providerIndex][0].equals("VG")) {
                    image = R.drawable.virgin;
                } else if (operatorTable[providerIndex][0].equals("VF")) {
                    image = R.drawable.voda;
                } else if (operatorTable[providerIndex][0].equals("AC")) {
                    image = R.drawable.aircel;
                } else if (operatorTable[providerIndex][0].equals("VD")) {
                    image = R.drawable.videocon;
                } else if (operatorTable[providerIndex][0].equals("TN")) {
                    image = R.drawable.telenor;
                } else if (operatorTable[providerIndex][0].equals("RJ")) {
                    image = R.drawable.jio;
                } else if (operatorTable[providerIndex][0].equals("SR")) {
                    image = R.drawable.subrin;
                } else {
                    image = 1;
                }
            }
        } catch (Exception e) {
        }
        return image;

    }

    @Override
    public void onBackPressed() {
        // Finishes the activity and then starts a publisher interstitial load, which shows itself
        // once loaded.
        finish();
        showPubInterstitial();
    }

    /**
     * Sets the layout, starts the ad loads, then binds the views and attaches the track and map
     * listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_location_tracker);

        showGOOGLEAdvance();
        initPubAdInterstitial();

        imgNative = (ImageView) findViewById(R.id.imgNative);
        imgreward = (ImageView) findViewById(R.id.imgreward);

        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText(getString(R.string.app_name));
        // The interstitial must be created before loadAdmobInterstitialHeader, which does nothing
        // while the field is null.
        initAdmobInterstitialHeader(LocationTracker.this);
        loadAdmobInterstitialHeader();
        showAdmobNativeAdvanceHeader();

        // Bind must come before the listeners are attached, since find and the map listener read
        // the bound views.
        Bind();
        btnTrackNumber.setOnClickListener(new TrackClickListener());
        btnMap.setOnClickListener(new MapClickListener());
    }

    /**
     * Shows a full-screen translucent dialog with the native content ad, filled in the same way as
     * populateContentAdView.
     */
    public void ShowAdNativeDialog(final Context context, NativeContentAd nativeContentAd) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ad_content_dailog);
        dialog.setCancelable(true);

        // Cancelling by back press or the close icon loads a fresh native ad, which brings the
        // shaking icon back.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

                showAdmobNativeAdvanceHeader();
            }
        });

        ImageView ivlClose = (ImageView) dialog.findViewById(R.id.ivlClose);
        ivlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel rather than dismiss, so the cancel listener above runs and reloads the
                // native ad.
                dialog.cancel();
            }
        });

        NativeContentAdView adView = (NativeContentAdView) dialog.findViewById(R.id.ncavAd);
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));

        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);

        // The dialog is cancelable, so the back key also closes it and triggers the cancel
        // listener.
        dialog.show();
    }
}
