/*
 * Shows a fixed fixture list in a vertical RecyclerView, with banners above and below it. onCreate
 * loads both banners, builds the adapter around the still empty matches list, and attaches it with
 * a linear layout manager. It then fills that same list in populateMatches, which notifies the
 * adapter once at the end. Nothing is read from the network or storage; every entry is built in
 * code.
 */
package com.garlarex.league.live.matches.scedule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.garlarex.league.live.matches.scedule.adapter.ScheduleAdapter;
import com.garlarex.league.live.matches.scedule.model.Match;

import java.util.ArrayList;
import java.util.List;

public class ScheduleActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Passed to the adapter in onCreate; populateMatches appends to this same object rather than
     * creating a new list.
     */
    private List<Match> matches = new ArrayList<>();
    private ScheduleAdapter adapter;
    /**
     * Reassigned by both banner loaders, so it ends up holding the bottom banner; the listeners
     * use captured locals instead.
     */
    AdView bannerAd;

    /**
     * Appends 34 entries in display order, each holding two team names, a date string and a venue;
     * the last four use TBD for both teams. Dates are plain text that nothing parses or sorts, so
     * the order written here is the order shown. Calling it twice would append duplicates, because
     * nothing clears the list first.
     */
    private void populateMatches() {
        Match m1 = new Match("Islamabad United", "Lahore Qalandars", "14 Feb 2019", "Dubai");
        matches.add(m1);
        Match m2 = new Match("Multan Sultan", "Karachi Kings", "15 Feb 2019", "Dubai");
        matches.add(m2);
        Match m3 = new Match("Peshawar Zalmi", "Quetta Gladiators", "15 Feb 2019", "Dubai");
        matches.add(m3);
        Match m4 = new Match("Islamabad United", "Multan Sultan", "16 Feb 2019", "Dubai");
        matches.add(m4);
        Match m5 = new Match("Lahore Qalandars", "Karachi Kings", "16 Feb 2019", "Dubai");
        matches.add(m5);
        Match m6 = new Match("Islamabad United", "Quetta Gladiators", "17 Feb 2019", "Dubai");
        matches.add(m6);
        Match m7 = new Match("Peshawar Zalmi", "Lahore Qalandars", "17 Feb 2019", "Dubai");
        matches.add(m7);
        Match m8 = new Match("Multan Sultan", "Quetta Gladiators", "20 Feb 2019", "Sharjah");
        matches.add(m8);
        Match m9 = new Match("Peshawar Zalmi", "Karachi Kings", "21 Feb 2019", "Sharjah");
        matches.add(m9);
        Match m10 = new Match("Multan Sultan", "Lahore Qalandars", "22 Feb 2019", "Sharjah");
        matches.add(m10);
        Match m11 = new Match("Islamabad United", "Peshawar Zalmi", "22 Feb 2019", "Sharjah");
        matches.add(m11);
        Match m12 = new Match("Quetta Gladiators", "Lahore Qalandars", "23 Feb 2019", "Sharjah");
        matches.add(m12);
        Match m13 = new Match("Islamabad United", "Karachi Kings", "23 Feb 2019", "Sharjah");
        matches.add(m13);
        Match m14 = new Match("Multan Sultan", "Peshawar Zalmi", "24 Feb 2019", "Sharjah");
        matches.add(m14);
        Match m15 = new Match("Quetta Gladiators", "Karachi Kings", "24 Feb 2019", "Sharjah");
        matches.add(m15);
        Match m16 = new Match("Multan Sultan", "Islamabad United", "26 Feb 2019", "Dubai");
        matches.add(m16);
        Match m17 = new Match("Quetta Gladiators", "Lahore Qalandars", "27 Feb 2019", "Dubai");
        matches.add(m17);
        Match m18 = new Match("Islamabad United", "Karachi Kings", "27 Feb 2019", "Dubai");
        matches.add(m18);
        Match m19 = new Match("Multan Sultan", "Peshawar Zalmi", "28 Feb 2019", "Dubai");
        matches.add(m19);
        Match m20 = new Match("Lahore Qalandars", "Karachi Kings", "28 Feb 2019", "Dubai");
        matches.add(m20);
        Match m21 = new Match("Islamabad United", "Peshawar Zalmi", "01 March 2019", "Dubai");
        matches.add(m21);
        Match m22 = new Match("Multan Sultan", "Quetta Gladiators", "01 March 2019", "Dubai");
        matches.add(m22);
        Match m23 = new Match("Quetta Gladiators", "Peshawar Zalmi", "04 March 2019", "Abu Dhabi");
        matches.add(m23);
        Match m24 = new Match("Karachi Kings", "Multan Sultan", "04 March 2019", "Abu Dhabi");
        matches.add(m24);
        Match m25 = new Match("Lahore Qalandars", "Peshawar Zalmi", "05 March 2019", "Abu Dhabi");
        matches.add(m25);
        Match m26 = new Match("Islamabad United", "Quetta Gladiators", "05 March 2019", "Abu Dhabi");
        matches.add(m26);
        Match m27 = new Match("Islamabad United", "Lahore Qalandars", "09 March 2019", "Karachi");
        matches.add(m27);
        Match m28 = new Match("Karachi Kings", "Quetta Gladiators", "10 March 2019", "Karachi");
        matches.add(m28);
        Match m29 = new Match("Multan Sultan", "Lahore Qalandars", "11 March 2019", "Karachi");
        matches.add(m29);
        Match m30 = new Match("Karachi Kings", "Peshawar Zalmi", "11 March 2019", "Karachi");
        matches.add(m30);
        Match m31 = new Match("TBD", "TBD", "13 March 2019", "Karachi");
        matches.add(m31);
        Match m32 = new Match("TBD", "TBD", "14 March 2019", "Karachi");
        matches.add(m32);
        Match m33 = new Match("TBD", "TBD", "15 March 2019", "Karachi");
        matches.add(m33);
        Match m34 = new Match("TBD", "TBD", "17 March 2019", "Karachi");
        matches.add(m34);

        // Called once, after the last add. Entries added after this point get no further notifyDataSetChanged() call.
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads the view with id banner, showing it when the ad loads and setting it to GONE on
     * failure so the list gains that space.
     */
    public void loadTopBanner() {
        bannerAd = findViewById(R.id.banner);
        // Captured in a final local because loadBottomBanner overwrites bannerAd immediately
        // afterwards.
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
     * Same flow for the banner7 view; this is the value that bannerAd keeps.
     */
    public void loadBottomBanner() {
        bannerAd = findViewById(R.id.banner7);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to contain banner, banner7 and recycler_view, because each lookup below
        // is used without a null check.
        setContentView(R.layout.activity_schedule_);

        loadTopBanner();
        loadBottomBanner();

        recyclerView = findViewById(R.id.recycler_view);

        // The adapter is built while the list is still empty. populateMatches fills it afterwards
        // and then calls adapter.notifyDataSetChanged().
        adapter = new ScheduleAdapter(matches, this);
        // LinearLayoutManager is vertical by default, so matches scroll top to bottom in list
        // order.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Must come after adapter is assigned, because populateMatches calls adapter.notifyDataSetChanged() and
        // adapter is null before then.
        populateMatches();
    }
}
