/*
 * Shows a deck of fourteen tool picture cards the child can swipe through, a horizontal numbered
 * strip of thumbnails, a banner ad and one interstitial ad. onCreate finds the views and starts
 * FillList, which fills modelList on a worker thread. FillList's onPostExecute then gives that
 * same list to the card adapter and uses its size for the strip. Tapping a strip row passes the
 * row's position to the swipe view. The options menu shares the app, opens a store page, or goes
 * back to MainActivity.
 */
package com.tortatra.englishforkids;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.huxq17.swipecardsview.SwipeCardsView;
import com.tortatra.englishforkids.Adapter.CardAdapter;
import com.tortatra.englishforkids.model.Model;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Tools extends AppCompatActivity {

    /**
     * FillList fills this list, and both adapters read it. The strip's getItemCount and the card
     * deck use the same list, so the strip has one row per card.
     */
    private List<Model> modelList = new ArrayList<>();
    private SwipeCardsView swipeCardsView;
    ProgressBar pbbar;
    RecyclerView rcyList;
    /**
     * Index of the last card, set once the list is filled: 14 entries give 13.
     */
    int toplam;
    private InterstitialAd mInterstitialAd;
    /**
     * Stays false until the first interstitial is shown. onAdLoaded checks it so that later loads
     * stay hidden.
     */
    private boolean reklamGosterildi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        // The up arrow shown here arrives in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(" Tools");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.englishlogo64);
        actionBar.setDisplayShowTitleEnabled(true);

        pbbar = (ProgressBar) findViewById(R.id.pbbar);
        // Hidden at start. FillList shows it before the background work and hides it again after
        // both adapters are set.
        pbbar.setVisibility(View.GONE);

        swipeCardsView = (SwipeCardsView) findViewById(R.id.swipeCardsView);
        swipeCardsView.retainLastCard(false);
        swipeCardsView.enableSwipe(true);

        rcyList= (RecyclerView) findViewById(R.id.rcyList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so the numbered thumbnails run side by side in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyList.setLayoutManager(layoutManager);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Must run after pbbar, rcyList and swipeCardsView are found, because FillList's UI
        // callbacks use all three.
        FillList liste = new FillList();
        liste.execute();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(".............");
        // The listener is attached before reklamyukle's first request, so the first onAdLoaded
        // reaches the show check.
        mInterstitialAd.setAdListener(new AdListener() {

            public void onAdClosed() {
                super.onAdClosed();
                // Closing an ad starts the next load, which onAdLoaded does not show.
                reklamyukle();
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows only the first ad, and only while the screen is still open: the ad that
                // onAdClosed reloads is not shown, so ads do not follow one another endlessly.
                if (!reklamGosterildi && !isFinishing()) {
                    reklamGosterildi = true;
                    mInterstitialAd.show();
                }
            }
        });
        reklamyukle();
    }
    /**
     * Builds a new request each time and loads it into the single interstitial. It is called once
     * from onCreate and again after each close.
     */
    private void reklamyukle() {

        AdRequest adRequestGecis = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequestGecis);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tools, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Set to true for the three menu ids handled here. Any other id gets the result of the
        // superclass.
        boolean deger = false;
        int id = item.getItemId();

        if (id == R.id.share) {
            // The store address is sent as plain text to whichever app the user picks.
            String paylasprogram="https://play.google.com/store/apps/details?id=com.tortatra.englishforkids";
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, paylasprogram);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            deger = true;
        } else	if (id == R.id.send) {
            Uri uri2 = Uri.parse("market://details?id=com.tortatra.englishforkidspro");
            Intent rateAppIntent2 = new Intent(Intent.ACTION_VIEW,uri2);
            // Starts the view intent only when some installed activity can handle the market URI.
            // On a device with none, the tap does nothing but still counts as handled.
            if (getPackageManager().queryIntentActivities(rateAppIntent2, 0).size()>0)
            {
                startActivity(rateAppIntent2);
            }
            deger = true;
        } else if (id == android.R.id.home) {
            Intent intent = new Intent(Tools.this, MainActivity.class);
            // If MainActivity is already in the back stack, this closes the activities above it,
            // this one included, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            deger = true;
        }
        else {
            deger= super.onOptionsItemSelected(item);
        }
        return  deger;
    }

    /**
     * Runs in three steps: onPreExecute on the UI thread shows the progress bar, doInBackground on
     * a worker thread fills modelList, and onPostExecute back on the UI thread builds the
     * adapters. It returns "" on success or "ERROR".
     */
    public class FillList extends AsyncTask<String,String,String>   {

        String status = "";

        protected void onPreExecute() {
            pbbar.setVisibility(View.VISIBLE);

        }
        @Override
        protected void onPostExecute(String r) {
            // The adapters are built only after the list is filled, so the strip and the deck both
            // see all fourteen entries.
            MyRecyclerViewAdapter myRecyclerAdapter = new MyRecyclerViewAdapter(getApplicationContext());
            rcyList.setAdapter(myRecyclerAdapter);

            CardAdapter cardAdapter = new CardAdapter(modelList, getApplicationContext());
            swipeCardsView.setAdapter(cardAdapter);

            pbbar.setVisibility(View.GONE);


        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Each card pairs a caption with an image numbered from 1. Entry n (1-based) lines
                // up with the thumbnail "<n>t.png" that onBindViewHolder loads for position n-1.
                modelList.add(new Model("Hand Drill","http://www.media.example/Android/EnglishKids/Tools/1.png"));
                modelList.add(new Model("Pliers","http://www.media.example/Android/EnglishKids/Tools/2.png"));
                modelList.add(new Model("Tape Measure","http://www.media.example/Android/EnglishKids/Tools/3.png"));
                modelList.add(new Model("Long Nose","http://www.media.example/Android/EnglishKids/Tools/4.png"));
                modelList.add(new Model("Cutter","http://www.media.example/Android/EnglishKids/Tools/5.png"));
                modelList.add(new Model("Glue Gun","http://www.media.example/Android/EnglishKids/Tools/6.png"));
                modelList.add(new Model("Screwdriver","http://www.media.example/Android/EnglishKids/Tools/7.png"));
                modelList.add(new Model("Monkey Wrench","http://www.media.example/Android/EnglishKids/Tools/8.png"));
                modelList.add(new Model("Wrench","http://www.media.example/Android/EnglishKids/Tools/9.png"));
                modelList.add(new Model("Scraper","http://www.media.example/Android/EnglishKids/Tools/10.png"));
                modelList.add(new Model("Axe","http://www.media.example/Android/EnglishKids/Tools/11.png"));
                modelList.add(new Model("Hammer","http://www.media.example/Android/EnglishKids/Tools/12.png"));
                modelList.add(new Model("Hand Saw","http://www.media.example/Android/EnglishKids/Tools/13.png"));
                modelList.add(new Model("Working Bench","http://www.media.example/Android/EnglishKids/Tools/14.png"));
                // For these fourteen entries this gives 13, the last valid index.
                toplam=modelList.size()-1;
                status="";
            }catch (Exception e){
                // Any exception while filling yields "ERROR". Otherwise status stays the empty string.
                status="ERROR";
            }
            return status;
        }
    }
    /**
     * Looks up the thumbnail, number label and row layout of list_row once, so binding a row needs
     * no new searches.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView textView;
        protected RelativeLayout listRow;
        public CustomViewHolder(View view){
            super(view);
            imageView = (ImageView) view.findViewById(R.id.thumbnail) ;
            textView = (TextView) view.findViewById(R.id.title);
            listRow = (RelativeLayout) view.findViewById(R.id.listRow);
        }
    }
    /**
     * Gives one row per modelList entry, each showing the 1-based number and its thumbnail.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<CustomViewHolder> {
        private Context mContext;
        private static final int FADE_DURATION = 1000;
        public MyRecyclerViewAdapter(Context context){
            mContext = context;
        }
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with no parent, so the row's layout parameters come from the RecyclerView's
            // layout manager.
            View v = View.inflate(viewGroup.getContext(), R.layout.list_row,null);
            CustomViewHolder viewHolder = new CustomViewHolder(v);

            return viewHolder;
        }
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {

            // Shows the number 1-based, so position 0 reads "1". Adding "" turns the int into a
            // String, because setText(int) would treat the number as a resource id.
            holder.textView.setText(position+1+ "");
            // Picasso loads the thumbnail by number: position 4 gives ".../Tools/5t.png".
            Picasso.with(mContext).load("http://www.media.example/Android/EnglishKids/Tools/"+(position+1)+"t.png").into(holder.imageView);
            holder.listRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured when the row was bound and passes it to the swipe
                    // card view. The row then fades back in.
                    swipeCardsView.notifyDatasetChanged(position);
                    setFadeAnimation(holder.listRow);

                }
            });
        }
        /**
         * Fades the view from fully transparent to opaque over FADE_DURATION milliseconds, which
         * is one second.
         */
        private void setFadeAnimation(View view) {
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(FADE_DURATION);
            view.startAnimation(anim);
        }

        @Override
        public int getItemCount() {
            // Depends on modelList, so the strip is empty until FillList has filled it and set
            // this adapter.
            return modelList.size();
        }
    }

}
