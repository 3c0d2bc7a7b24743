/*
 * Home screen that sends each of five buttons to its own screen while running several ads beside
 * them. On create it loads a native content ad into a placeholder frame and prepares a publisher
 * interstitial. It also starts two more loads: a header native ad whose logo becomes a shaking
 * icon that opens the ad in a dialog, and an interstitial whose arrival reveals an animated reward
 * icon. Tapping the reward icon plays a second animation and shows the interstitial 480 ms later,
 * and closing that ad loads the next one. Cancelling the native dialog requests a new header ad,
 * and pressing back finishes the activity and starts the publisher interstitial load, which shows
 * itself once loaded.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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

import pubads.PublisherInterstitial;

public class RouterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in initPubAdInterstitial; its listener shows the ad as soon as a load completes, so
     * callers only ever start loads.
     */
    private PublisherInterstitial pubAdInterstitial;

    private Button compass_btn, live_add_btn, find_route_btn, curr_location_btn, traffic_find_btn;
    /**
     * The shaking logo of the header native ad, and the reward icon shown once the header
     * interstitial has loaded; both must be assigned before the ad loads whose callbacks use them
     * begin.
     */
    private ImageView imgNative,imgreward;
    /**
     * Single interstitial that is loaded in onCreate and reloaded after every close.
     */
    private InterstitialAd mInterstitialAdHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router);

        // Can start before the icon fields are bound, because its callback only looks up the
        // placeholder frame when the ad arrives.
        showGOOGLEAdvance();

        initPubAdInterstitial();

        // These lookups come before showAdmobNativeAdvanceHeader and initAdmobInterstitialHeader
        // because the listeners set up there dereference imgNative and imgreward.
        imgNative = (ImageView) findViewById(R.id.imgNative);
        imgreward = (ImageView) findViewById(R.id.imgreward);

        TextView textView = (TextView) findViewById(R.id.txtHeader);
        textView.setText(getString(R.string.app_name));
        // Creation has to precede the load, since loadAdmobInterstitialHeader does nothing while
        // mInterstitialAdHeader is still null.
        initAdmobInterstitialHeader(this);
        loadAdmobInterstitialHeader();
        showAdmobNativeAdvanceHeader();
        bind();
    }

    /**
     * Builds a one-off loader for content ads. A loaded ad is inflated from ad_content, filled by
     * populateContentAdView and put into fl_adplaceholder, while a failure is only logged and
     * leaves the frame as it was.
     */
    private void showGOOGLEAdvance() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_advance));

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                NativeContentAdView contentAdView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content, null);
                populateContentAdView(contentAd, contentAdView);
                // Clearing first makes a later load replace the shown ad instead of stacking a
                // second one beside it.
                frameLayout.removeAllViews();
                frameLayout.addView(contentAdView);
            }
        });

        // Video assets in the ad start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("tessa", "Failed to load native ad::" + " " + errorCode);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each child view with the ad view before casting its getter, because each getter
     * returns whatever view was registered, so the registration calls must run first. Only the
     * first image is shown, and an empty image list leaves the image view as the layout defines
     * it. A missing logo is made INVISIBLE, so it keeps its space.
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

        // Called last, after every asset is in place, to tie the ad object to this view.
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Loads a content ad from the same unit as showGOOGLEAdvance but shows only its logo, as the
     * imgNative icon. It runs from onCreate and again each time the dialog is cancelled, with a
     * new loader per call.
     */
    private void showAdmobNativeAdvanceHeader() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_advance));

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(final NativeContentAd contentAd) {
                final NativeAd.Image logoImage = contentAd.getLogo();
                if (logoImage == null) {
                    // Without a logo the icon stays hidden, though the click listener below is
                    // still attached.
                    imgNative.setVisibility(View.INVISIBLE);
                } else {
                    imgNative.setImageDrawable(logoImage.getDrawable());
                    imgNative.setVisibility(View.VISIBLE);
                    // Runs the shaking animation from R.anim.shaking on the icon until a tap
                    // clears it.
                    Animation animation = AnimationUtils.loadAnimation(RouterActivity.this, R.anim.shaking);
                    imgNative.startAnimation(animation);
                }
                imgNative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the image, listener and animation makes each loaded icon usable
                        // once; the next header load, started when the dialog is cancelled, sets
                        // them up again.
                        imgNative.setImageResource(0);
                        imgNative.setOnClickListener(null);
                        imgNative.clearAnimation();
                        ShowAdNativeDialog(RouterActivity.this, contentAd);
                    }
                });
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("h", "Failed to load native ad:: " + errorCode);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the ad full size in a translucent, title-less dialog. It fills the NativeContentAdView
     * already in ad_content_dailog the same way populateContentAdView fills an inflated one.
     */
    public void ShowAdNativeDialog(Context mContext, NativeContentAd contentAd) {
        final Dialog d = new Dialog(mContext, android.R.style.Theme_Translucent);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.ad_content_dailog);
        d.setCancelable(true);
        // A cancel by the back key or the close icon requests a new header ad, so the icon
        // reappears once it loads.
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                showAdmobNativeAdvanceHeader();
            }
        });
        ImageView btClose = (ImageView) d.findViewById(R.id.ivlClose);
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss, since only cancel runs the OnCancelListener
                // that reloads the header ad.
                d.cancel();
            }
        });
        NativeContentAdView adView = (NativeContentAdView) d.findViewById(R.id.ncavAd);

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(contentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(contentAd.getAdvertiser());

        List<NativeAd.Image> images = contentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = contentAd.getLogo();
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(contentAd);
        // Shown only after setNativeAd, so the view is already bound to the ad when it appears.
        d.show();
    }

    /**
     * Sets up the publisher interstitial: a close adds nothing to the base handler, a failure is
     * logged with its message, and a finished load shows the ad right away.
     */
    private void initPubAdInterstitial() {
        pubAdInterstitial = new PublisherInterstitial(this);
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
     * Starts a load only when no ad is loaded yet; if one already is, this call shows nothing.
     */
    private void showPubInterstitial() {
        if (pubAdInterstitial != null) {
            if (!pubAdInterstitial.isAdLoaded()) {
                Log.e("adload start", " ");
                pubAdInterstitial.loadPubAd();
            }
        }
    }

    /**
     * All five buttons share this activity as their click listener, and onClick tells them apart
     * by view id.
     */
    private void bind() {
        compass_btn = (Button) findViewById(R.id.compass_btn);
        compass_btn.setOnClickListener(this);

        live_add_btn = (Button) findViewById(R.id.live_add_btn);
        live_add_btn.setOnClickListener(this);

        find_route_btn = (Button) findViewById(R.id.find_route_btn);
        find_route_btn.setOnClickListener(this);

        curr_location_btn = (Button) findViewById(R.id.curr_location_btn);
        curr_location_btn.setOnClickListener(this);

        traffic_find_btn = (Button) findViewById(R.id.traffic_find_btn);
        traffic_find_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent live_Intent;
        // Each known id starts its screen with an explicit intent; any other id matches no case
        // and nothing happens.
        switch (v.getId()) {
            case R.id.compass_btn:
                live_Intent = new Intent(getApplicationContext(), GPSTester.class);
                startActivity(live_Intent);
                break;

            case R.id.live_add_btn:
                live_Intent = new Intent(RouterActivity.this, LiveAddress.class);
                startActivity(live_Intent);
                break;

            case R.id.find_route_btn:
                live_Intent = new Intent(RouterActivity.this, MapsActivity.class);
                startActivity(live_Intent);
                break;

            case R.id.curr_location_btn:
                live_Intent = new Intent(RouterActivity.this, AddresscodeLocation.class);
                startActivity(live_Intent);
                break;
            case R.id.traffic_find_btn:
                live_Intent = new Intent(RouterActivity.this, TrraifcCurrentLocationMap.class);
                startActivity(live_Intent);
                break;

        }
    }


    /**
     * Creates the header interstitial on the admob_inter unit. Its listener ties the ad's
     * lifecycle to the imgreward icon rather than showing the ad directly.
     */
    private void initAdmobInterstitialHeader(Context context) {
        mInterstitialAdHeader = new InterstitialAd(context);
        mInterstitialAdHeader.setAdUnitId(context
                .getResources().getString(R.string.admob_inter));
        mInterstitialAdHeader.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Loading the next ad right after a close brings the reward icon back once that ad
                // arrives.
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

                // Each loaded ad reveals the icon and runs the framesanim frame animation set as
                // its background.
                imgreward.setVisibility(View.VISIBLE);
                imgreward.setBackgroundResource(R.drawable.framesanim);
                AnimationDrawable frameAnimation = (AnimationDrawable) imgreward.getBackground();
                frameAnimation.start();
                imgreward.setOnClickListener(new View.OnClickListener() {
                                            
                    @Override
                    public void onClick(View v) {
                        // Swapping the background to framesbang replaces the running animation
                        // with the bang sequence.
                        imgreward.setBackgroundResource(R.drawable.framesbang);
                        AnimationDrawable frameAnimation1 = (AnimationDrawable) imgreward.getBackground();
                        frameAnimation1.start();
                        // show the interstitial once the bang animation has played
                        final Handler handler=new Handler();
                        // After 480 ms the ad is shown, the icon is hidden and its listener
                        // removed, so one loaded ad answers one tap.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showAdmobInterstitialHeader();
                                imgreward.setVisibility(View.INVISIBLE);
                                imgreward.setOnClickListener(null);
                            }
                        },480);

                    }
                });
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Shows the ad only if it has finished loading; otherwise the call does nothing.
     */
    private void showAdmobInterstitialHeader() {
        if (mInterstitialAdHeader != null) {
            if (mInterstitialAdHeader.isLoaded()) {
                mInterstitialAdHeader.show();
            }
        }
    }


    /**
     * Every call sends a new request; nothing happens before initAdmobInterstitialHeader has run.
     */
    private void loadAdmobInterstitialHeader() {
        if (mInterstitialAdHeader != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAdHeader.loadAd(adRequest);
        }
    }


    @Override
    public void onBackPressed() {
        // The activity finishes before the load starts; the publisher listener then shows the ad
        // once loading completes.
        this.finish();
        showPubInterstitial();
    }
}
