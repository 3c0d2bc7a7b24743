/*
 * Takes the interstitial from the static handoff field, keeps it in an instance field, and fills
 * the layout from the ad and banner it loaded. Close is routed through onBackPressed, so both ways
 * out finish the screen and then tell the same listener onPubAdClosed.
 */
package pubads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import photo.video.tool.editor.mobilenumberlocator.R;

/**
 * The in-house interstitial's full-screen screen: banner, name and description of the loaded app.
 * A tap on them opens the app's link; Close or back closes it and reports onPubAdClosed.
 */
public class PubAdActivity extends AppCompatActivity {

    /**
     * The interstitial whose ad is shown, set by showPubAds just before this screen starts.
     */
    static PublisherInterstitial publisherInterstitial;
    /**
     * The instance this screen was started for; the static field may be replaced by a later
     * showPubAds.
     */
    private PublisherInterstitial pubAdInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features can't be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pub_ad);
        pubAdInterstitial = publisherInterstitial;
        final PubAdsList pubAd = pubAdInterstitial.pubAd;
        ((ImageView) findViewById(R.id.ivPubBanner)).setImageBitmap(pubAdInterstitial.banner);
        ((TextView) findViewById(R.id.tvPubName)).setText(pubAd.getAdsAppName());
        ((TextView) findViewById(R.id.tvPubDesc)).setText(pubAd.getAdsDescription());
        findViewById(R.id.llPubAd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the app link in whatever handles it; with no handler the toast is
                    // shown instead of a crash.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pubAd.getAdsAppUrl())));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(PubAdActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        findViewById(R.id.tvPubClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes first and notifies after, so the listener runs while this screen is already
        // closing.
        super.onBackPressed();
        pubAdInterstitial.onPubAdListener.onPubAdClosed();
    }
}
