/*
 * Shows a swipeable stack of sports-field picture cards, titled Sports with a Fields subtitle,
 * next to a horizontal strip of numbered thumbnails, with a banner ad and one interstitial ad.
 * onCreate sets up the views and ads, then starts FillList. FillList builds the shared modelList
 * in the background and, once it is done, attaches a CardAdapter to the card stack and a
 * MyRecyclerViewAdapter to the strip. Because both read modelList, tapping thumbnail N points the
 * stack at card N. The options menu shares a store link, opens another store listing, or goes back
 * to MainActivity.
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
import android.view.LayoutInflater;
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

public class SportsFields extends AppCompatActivity {

    private SwipeCardsView swipeCardsView;
    ProgressBar pbbar;
    RecyclerView rcyList;
    private InterstitialAd mInterstitialAd;
    /**
     * Set once the first interstitial is shown; the onAdLoaded check reads it.
     */
    private boolean reklamGosterildi;

    /**
     * Written by FillList and read by both adapters; index i here is card i and thumbnail i+1.
     */
    private List<Model> modelList = new ArrayList<>();
    /**
     * The last valid index of modelList, which is 4 for the five fields FillList adds.
     */
    int toplam;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sportsfields);

        //toolbar ayarı
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setSubtitle("   Fields");
        actionBar.setTitle(" Sports");



        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.englishlogo64);
        actionBar.setDisplayShowTitleEnabled(true);


        pbbar = (ProgressBar) findViewById(R.id.pbbar);
        // Hidden until FillList starts loading.
        pbbar.setVisibility(View.GONE);
        swipeCardsView = (SwipeCardsView) findViewById(R.id.swipeCardsView);
        swipeCardsView.retainLastCard(false);
        swipeCardsView.enableSwipe(true);

        rcyList = (RecyclerView) findViewById(R.id.rcyList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Lays the thumbnails out in a single sideways-scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyList.setLayoutManager(layoutManager);


        //Banner Ayarı
        AdView mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //CarView ve Recyclerview ayarı
        FillList liste=new FillList();
        // The list is filled before any adapter exists; both adapters are attached in
        // onPostExecute.
        liste.execute();

        //Geçiş Reklamı Ayarı
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The first loaded ad is shown at once. Closing it requests another, which stays loaded
        // but unshown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                reklamyukle();
            }

            @Override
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
        // The first interstitial request. Later requests come only from onAdClosed.
        reklamyukle();

    }

    /**
     * Builds a new request each time. It runs at startup and after every interstitial close.
     */
    private void reklamyukle(){
        AdRequest adRequestGecis = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestGecis);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_sportsfields, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.share) {

            String paylasprogram="https://play.google.com/store/apps/details?id=com.tortatra.englishforkids";
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, paylasprogram);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

        }else if (id == R.id.send) {

            Uri uri2 = Uri.parse("market://details?id=com.tortatra.englishforkidspro");
            Intent rateAppIntent2 = new Intent(Intent.ACTION_VIEW, uri2);

            // Opens the market link only when some app can resolve it; otherwise the tap is
            // ignored rather than failing with ActivityNotFoundException.
            if (getPackageManager().queryIntentActivities(rateAppIntent2, 0).size() > 0) {
                startActivity(rateAppIntent2);
            }


        } else if (id == android.R.id.home) {
            Intent intent = new Intent(this, MainActivity.class);
            // Returns to an existing MainActivity by clearing this screen and any others above it,
            // instead of pushing a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else {
            // Returns false-or-default handling for unknown items; the three handled items return
            // true.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Builds modelList off the main thread, then wires both adapters back on it. The list is never
     * cleared, so another execute would duplicate every entry.
     */
    public class FillList extends AsyncTask<String, String, String> {

        String status = "";

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background work begins.
            pbbar.setVisibility(View.VISIBLE);
        }


        @Override
        protected void onPostExecute(String s) {

            // By now doInBackground has finished adding every entry, so both adapters start with
            // the full list.
            MyRecyclerViewAdapter myRecyclerAdapter = new MyRecyclerViewAdapter(getApplicationContext());
            rcyList.setAdapter(myRecyclerAdapter);

            CardAdapter cardAdapter = new CardAdapter(modelList, getApplicationContext());
            swipeCardsView.setAdapter(cardAdapter);
            pbbar.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... uri) {
            try {

                // The image number is the index plus 1. Soccer at index 0 uses image 1, matching
                // the label the thumbnail strip gives row 0.
                modelList.add(new Model("Soccer","http://www.kidsmedia.example/Android/EnglishKids/SportsFields/1.png"));
                modelList.add(new Model("Basketball","http://www.kidsmedia.example/Android/EnglishKids/SportsFields/2.png"));
                modelList.add(new Model("Golf","http://www.kidsmedia.example/Android/EnglishKids/SportsFields/3.png"));
                modelList.add(new Model("Hockey","http://www.kidsmedia.example/Android/EnglishKids/SportsFields/4.png"));
                modelList.add(new Model("Billiards","http://www.kidsmedia.example/Android/EnglishKids/SportsFields/5.png"));

                // 5 entries minus 1 gives 4, the last index.
                toplam=modelList.size()-1;
                status="";
            } catch (Exception e) {

                // An exception turns into the ERROR status instead of a crash.
                status = "ERROR";
            }
            return status;
        }

    }

    /**
     * Looks up the thumbnail, label and row of one list_row item once, so binding can reuse them.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder  {
        protected ImageView imageView;
        protected TextView textView;
        protected RelativeLayout listRow;

        public CustomViewHolder(View view) {
            super(view);

            this.imageView = (ImageView) view.findViewById(R.id.thumbnail);

            this.textView = (TextView) view.findViewById(R.id.title);
            this.listRow= (RelativeLayout) view.findViewById(R.id.listRow);

        }


    }

    /**
     * The thumbnail strip's adapter. Its row count follows modelList, giving one row per card.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<CustomViewHolder> {

        private Context mContext;

        public MyRecyclerViewAdapter(Context mContext) {

            this.mContext = mContext;

        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row, null);

            CustomViewHolder viewHolder = new CustomViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {

            // A 1-based label, so the first row reads "1".
            holder.textView.setText(""+(position+1));
            // For example, position 4 loads 5t.png, the thumbnail for Billiards, whose full image
            // is 5.png.
            Picasso.with(mContext).load("http://www.kidsmedia.example/Android/EnglishKids/SportsFields/"+(position+1)+"t.png").into(holder.imageView);


            holder.listRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The 0-based position equals the card's index in modelList. The row then
                    // fades in as tap feedback.
                    swipeCardsView.notifyDatasetChanged(position);
                    setFadeAnimation(holder.listRow);
                }
            });


        }

        private static final int FADE_DURATION = 1000; //FADE_DURATION in milliseconds
        private void setFadeAnimation(View view) {
            // From invisible (0) to opaque (1) over FADE_DURATION, which is 1000 ms.
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(FADE_DURATION);
            view.startAnimation(anim);
        }








        @Override
        public int getItemCount() {
            // Five rows once FillList has run; there are no rows before the adapter is attached.
            return modelList.size();
        }


    }




}
