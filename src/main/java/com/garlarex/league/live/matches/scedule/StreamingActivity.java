/*
 * Plays a video stream whose address comes from the launching Intent's "stream" extra, alongside a
 * banner ad and an interstitial ad. onCreate binds the views, loads both ads, then calls
 * setupPlayer, which hides the retry controls, hands the URI to the VideoView and waits for it to
 * prepare. The progress bar stays up until playback starts or an error occurs; an error shows the
 * refresh button and the no-match text, and Refresh runs setupPlayer again. Back navigation goes
 * to MainActivity instead of finishing normally.
 */
package com.garlarex.league.live.matches.scedule;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class StreamingActivity extends AppCompatActivity {
    /**
     * Static, so one value is shared by every instance; setupPlayer overwrites it each time it
     * runs.
     */
    private static String streamUrl = "";

    AdView bannerAd;
    VideoView videoView;
    ProgressBar progressBar;
    Button refreshButton;

    TextView noMatchText;
    InterstitialAd  interstitialAd;
    /**
     * Called at startup and again after each close, so a fresh interstitial is loaded in place of
     * the one dismissed.
     */
    private void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    private void setupPlayer(){
        refreshButton.setVisibility(View.GONE);
        noMatchText.setVisibility(View.GONE);

        try {
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            // A missing extras bundle throws here and lands in the catch below, leaving the
            // VideoView without a URI.
            streamUrl = getIntent().getExtras().getString("stream");
            Uri video = Uri.parse(streamUrl);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(video);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        videoView.requestFocus();
        // Playback begins only once the media is prepared, and that is also when the progress bar
        // is removed.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
                progressBar.setVisibility(View.GONE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                refreshButton.setVisibility(View.VISIBLE);
                noMatchText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // Returning false marks the error as not handled, so the VideoView also runs its
                // own default error handling.
                return false;
            }
        });
    }
    /**
     * The button and text made visible here are hidden again at once by setupPlayer, while the
     * progress bar stays visible until the player prepares or fails.
     */
    public void Refresh(View v){
        refreshButton.setVisibility(View.VISIBLE);
        noMatchText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        setupPlayer();
    }
    public   void loadBannerAd(){

        bannerAd = findViewById(R.id.banner1);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        // The banner is shown from onAdLoaded() and taken out of the layout with GONE when loading
        // fails.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                bannerAd.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void onBackPressed(){
        // super is not called; with FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the
        // task, the activities above it, this one included, are closed and it is brought to the
        // front.
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streaminglive);
        videoView = findViewById(R.id.VideoView);
        progressBar = findViewById(R.id.pb) ;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial));
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // request another interstitial
                loadInterstitialAd();
            }
        });

        loadInterstitialAd();
        // Both views must be found before setupPlayer, which sets their visibility.
        refreshButton=findViewById(R.id.refresh);
        noMatchText=findViewById(R.id.no_match);

        loadBannerAd();
        setupPlayer();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);

    }
}
