/*
 * Runs the home screen: onCreate requests permissions on API 23 and above, prepares one shared
 * InterstitialAd, reads a stream address once from the realtime database into streamUrl, and fills
 * two banner slots. The start button and the Schedule(View) method both show the interstitial when
 * it is loaded and otherwise open their target screen at once. Each then replaces the
 * interstitial's listener, so closing the ad opens that same screen. A back press opens a custom
 * exit dialog that offers rating, mail and exit.
 */
package com.garlarex.league.live.matches.scedule;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    ImageView startButton;
    /**
     * Reassigned by each banner loader, so after onCreate it refers to the bottom banner view; the
     * ad listeners use their own captured copies instead.
     */
    AdView bannerAd;
    PermissionHelper permissionHelper;
    /**
     * Created once in onCreate and shared by the start button and Schedule(View); each click swaps
     * its listener, so the most recent click decides what closing an ad does.
     */
    InterstitialAd interstitialAd;
    DatabaseReference databaseReference;
    /**
     * Filled asynchronously by the single database read in onCreate; it is null until that read
     * delivers a value, and stays null if the read is cancelled or the streamURL child is absent.
     */
    String streamUrl;

    /**
     * Builds a plain request with no extra targeting and starts loading; isLoaded() turns true
     * only once the load completes, so early clicks may find no ad ready.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * When the interstitial reports ready, it is shown and ScheduleActivity starts only from the
     * onAdClosed() of the listener passed below. Otherwise the activity starts directly.
     */
    public void Schedule(View view) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Intent intent = new Intent(this, ScheduleActivity.class);
            startActivity(intent);
        }
        // This listener's onAdClosed() opens ScheduleActivity and does not call loadInterstitialAd,
        // unlike the one passed in onCreate.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent intent = new Intent(MainActivity.this, ScheduleActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads an ad into the view with id banner; the view becomes visible on success and is set to
     * GONE on failure, so an empty slot takes no layout space.
     */
    public void loadTopBanner() {
        bannerAd = findViewById(R.id.banner);
        // The listener uses this final local rather than the field because loadBottomBanner
        // reassigns bannerAd right after this method returns.
        final AdView banner = bannerAd;

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bannerAd.loadAd(adRequest);

        bannerAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                banner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same flow as loadTopBanner but for the banner1 view; after it runs, the bannerAd field
     * points here.
     */
    public void loadBottomBanner() {
        bannerAd = findViewById(R.id.banner1);
        final AdView banner = bannerAd;

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bannerAd.loadAd(adRequest);

        bannerAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                banner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the exit dialog from the alert_dialog layout and wires its three image buttons; any
     * exception while inflating or wiring is printed and no dialog appears.
     */
    public void showExitDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.alert_dialog, null);
            builder.setView(view);
            ImageView positiveButton = view.findViewById(R.id.dialog_positive_btn);
            ImageView negativeBtn = view.findViewById(R.id.dialog_negative_btn);
            ImageView exit = view.findViewById(R.id.exit);

            // Created before the listeners are attached so that each click handler can dismiss
            // this same instance.
            AlertDialog dialog = builder.create();

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateApp();
                    // Dismissed after the store intent is sent, so the dialog is gone when the
                    // user comes back.
                    dialog.dismiss();
                }
            });

            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // If no package name contains "android.gm", this stays an ACTION_SEND with no
                    // component, for any mail client. When several match, the last one wins.
                    Intent gmailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    gmailIntent.putExtra(Intent.EXTRA_EMAIL,   new String[]{"contact@mail.example"});
                    gmailIntent.setType("message/rfc822");
                    gmailIntent.putExtra(Intent.EXTRA_SUBJECT,   getResources().getString(R.string.app_name));

                    // Lists every activity that accepts ACTION_SEND for any type, then scans their
                    // package names so that a matching mail app can be targeted directly.
                    PackageManager pm = getPackageManager();
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setType("*/*");
                    List<ResolveInfo> resInfo = pm.queryIntentActivities(emailIntent, 0);
                    for (int i = 0; i < resInfo.size(); i++) {
                        ResolveInfo info = resInfo.get(i);
                        String packageName = info.activityInfo.packageName;
                        if (packageName.contains("android.gm")) {
                            gmailIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                            gmailIntent.setAction(Intent.ACTION_SEND);

                        }
                    }
                    // When no component was set and nothing handles message/rfc822, startActivity
                    // throws ActivityNotFoundException, which is reported as a short toast.
                    try {
                        startActivity(gmailIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the task to the background, then finishes this activity and all
                    // activities below it with the same affinity, so the whole app closes rather
                    // than just this screen.
                    moveTaskToBack(true);
                    finish();
                    finishAffinity();
                }
            });

            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the store page for this app's package id with ACTION_VIEW and leaves the choice of
     * handler to the system.
     */
    public void rateApp() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "com.garlarex.league.live.matches.scedule");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Back no longer finishes the activity by itself; it only shows the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Permission requests run only from API 23. Below that, permissionHelper stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionHelper = PermissionHelper.getInstance(this);
            if (!permissionHelper.hasAllPermissions()) {
                permissionHelper.setActivity(MainActivity.this);
                permissionHelper.requestPermissions();
            }
        }

        // The ad unit id comes from the Interstitial string resource and has to be set before any
        // loadAd call.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial));
        // This listener's onAdClosed() reloads the interstitial so that one is ready for the next
        // click.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadInterstitialAd();
            }
        });

        // Starts the first load right away so that an ad may be ready by the first click.
        loadInterstitialAd();

        // Reads the URL node once; unlike addValueEventListener, later changes on the server are
        // not delivered to this screen.
        databaseReference = FirebaseDatabase.getInstance().getReference().child("URL");
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                streamUrl = snapshot.child("streamURL").getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        loadTopBanner();
        loadBottomBanner();
        startButton = findViewById(R.id.start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When an ad is ready, the stream screen opens only after the ad closes, through
                // the listener set below; the connectivity check runs only when no ad is shown.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    // A missing or not connected active network counts as offline.
                    if(activeNetwork == null || !activeNetwork.isConnected()){
                        Log.d("Test", "No internet");
                        View parentLayout = findViewById(android.R.id.content);
                        Snackbar.make(parentLayout,"No Internet Access  !",Snackbar.LENGTH_LONG).show();
                    }else {
                        Intent intent = new Intent(MainActivity.this, StreamingActivity.class);
                        // Passes streamUrl under the key stream; if the database read has not
                        // finished yet, this extra is null.
                        intent.putExtra("stream", streamUrl);
                        startActivity(intent);
                    }
                }

                // Replaces the listener from onCreate, so after the first press closing an ad
                // opens the stream screen and no longer reloads the interstitial.
                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(MainActivity.this, StreamingActivity.class);
                        intent.putExtra("stream", streamUrl);
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
