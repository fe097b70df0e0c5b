/*
 * Shows a kids' screen of the numbers Zero to Nine as a swipeable card stack above a horizontal
 * strip of numbered thumbnails, with a banner ad and an interstitial ad. onCreate sets up the
 * action bar, views and ads, then runs FillList. FillList's worker step appends ten name and
 * image-address pairs to the shared modelList, and its UI-thread step attaches a CardAdapter to
 * the cards and MyRecyclerViewAdapter to the strip. Since both adapters read modelList in the same
 * order, a tapped row's position doubles as the card index. The interstitial is requested at start
 * and displayed at most once per activity instance.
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

public class Numbers extends AppCompatActivity {

    /**
     * Assigned in onCreate ahead of the first reklamyukle call, which relies on it. All reloads
     * reuse this instance.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * False until the first interstitial is displayed. After that it stays true for the life of
     * this activity instance, so reloaded ads are not shown.
     */
    private boolean reklamGosterildi;
    /**
     * Shown by FillList.onPreExecute and hidden again by onPostExecute, so it is visible only
     * while the list is being built.
     */
    ProgressBar pbbar;

    RecyclerView rcyList;
    private SwipeCardsView swipeCardsView;
    /**
     * Written by FillList and read by both adapters. It is never cleared, so running FillList
     * again would append another ten entries.
     */
    private List<Model> modelList = new ArrayList<>();
    /**
     * Last valid index after filling: 10 entries give 9.
     */
    int toplam;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numbers);

       // The following calls use the bar without a check, so the theme must provide one.
       ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        // The Up arrow's press comes back to onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(" Numbers");
        // show the logo next to the title
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.englishlogo64);
        actionBar.setDisplayShowTitleEnabled(true);

        pbbar = (ProgressBar) findViewById(R.id.pbbar);
        pbbar.setVisibility(View.GONE);

        swipeCardsView = (SwipeCardsView) findViewById(R.id.swipeCardsView);
        swipeCardsView.retainLastCard(false);
        swipeCardsView.enableSwipe(true);

        rcyList = (RecyclerView) findViewById(R.id.rcyList);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A horizontal orientation keeps the thumbnails in a single sideways-scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyList.setLayoutManager(layoutManager);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The banner request uses default settings and loads independently of the interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // No adapter is set yet, so the strip and the card view stay empty until onPostExecute
        // runs.
        FillList liste = new FillList();
        liste.execute();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // The first loaded interstitial is shown at once. Closing it requests the next, which stays
        // loaded but unshown.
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

        // Issued after the listener is in place, so the callback for this first load is handled.
        reklamyukle();

    }

    /**
     * Each call builds a new request. It is used at start and again after every close.
     */
    private void reklamyukle() {

        AdRequest adRequestGecis = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestGecis);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_numbers, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Remains true for share, send and home. Any other item takes its result from super.
        boolean success = true;
        int id = item.getItemId();

        if (id == R.id.share) {
            // Text shared through ACTION_SEND: this app's store page address as plain text.
            String paylasprogram ="https://play.google.com/store/apps/details?id=com.tortatra.englishforkids";
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,paylasprogram);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

        } else if (id == R.id.send) {
            // Opens the pro package's store page through ACTION_VIEW on the market scheme.
            Uri uri2 = Uri.parse("market://details?id=com.tortatra.englishforkidspro");
            Intent rateAppIntent2 = new Intent(Intent.ACTION_VIEW, uri2);
            // only open the store page if some app can handle it
            if (getPackageManager().queryIntentActivities(rateAppIntent2, 0).size() > 0) {
                startActivity(rateAppIntent2);

            }

        } else if (id == android.R.id.home) {
            Intent intent = new Intent(this, MainActivity.class);
            // With CLEAR_TOP, the activities above an existing MainActivity are finished, so Up
            // goes back to it rather than adding another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else {

            success = super.onOptionsItemSelected(item);
        }


        return success;
    }



    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which runs on a
     * worker thread, and onPostExecute receives doInBackground's return value.
     */
    public class FillList extends AsyncTask<String, String, String> {
        /**
         * Set and returned by doInBackground, then delivered to onPostExecute as its parameter.
         */
        String result = "";

        @Override
        protected void onPreExecute() {
            pbbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {

           // The adapter receives the application context and uses it only for Picasso.
           MyRecyclerViewAdapter myRecyclerAdapter = new MyRecyclerViewAdapter(getApplicationContext());
            rcyList.setAdapter(myRecyclerAdapter);

            CardAdapter cardAdapter = new CardAdapter(modelList, getApplicationContext());
            swipeCardsView.setAdapter(cardAdapter);

            pbbar.setVisibility(View.GONE);

        }

        @Override
        protected String doInBackground(String... params) {

            try {

          // Names run Zero to Nine while the image numbers run 1 to 10, so "Zero" is entry 0 with
          // image 1.png. Strip row p shows label p+1, which is why row 0 reads "1" but stands for
          // Zero.
          modelList.add(new Model("Zero","http://www.kids-images.example/Android/EnglishKids/Numbers/1.png"));
          modelList.add(new Model("One","http://www.kids-images.example/Android/EnglishKids/Numbers/2.png"));
          modelList.add(new Model("Two","http://www.kids-images.example/Android/EnglishKids/Numbers/3.png"));
          modelList.add(new Model("Three","http://www.kids-images.example/Android/EnglishKids/Numbers/4.png"));
          modelList.add(new Model("Four","http://www.kids-images.example/Android/EnglishKids/Numbers/5.png"));
          modelList.add(new Model("Five","http://www.kids-images.example/Android/EnglishKids/Numbers/6.png"));
          modelList.add(new Model("Six","http://www.kids-images.example/Android/EnglishKids/Numbers/7.png"));
          modelList.add(new Model("Seven","http://www.kids-images.example/Android/EnglishKids/Numbers/8.png"));
          modelList.add(new Model("Eight","http://www.kids-images.example/Android/EnglishKids/Numbers/9.png"));
          modelList.add(new Model("Nine","http://www.kids-images.example/Android/EnglishKids/Numbers/10.png"));

          toplam = modelList.size() - 1;
          result = "";

            } catch (Exception e) {
              // Any exception yields "ERROR". Entries already appended remain in modelList and are
              // displayed.
              result = "ERROR";
            }

            return result;
        }
    }


    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<CustomViewHolder> {
        /**
         * Length of the fade in milliseconds, one second.
         */
        private static final int FADE_DURATION = 1000;
        private Context mContext;



        public MyRecyclerViewAdapter(Context context) {

            this.mContext = context;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row, null);
            CustomViewHolder viewHolder = new CustomViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {



            // Row 0 shows "1" and row 9 shows "10".
            holder.textView.setText(""+(position+1) );
            // Uses the same numbering with a "t" suffix, so row 0 loads 9 1t.png, the strip image
            // for the entry whose card image is 1.png (Zero).
            Picasso.with(mContext)
                    .load("http://www.kids-images.example/Android/EnglishKids/Numbers/"+(position+1)+"t.png")
                    .into(holder.imageView);

        // Re-registered on every bind, so the position captured in the listener always matches the
        // row's current position.
        holder.listRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The row index is also the card index, because both adapters are built over the
               // same modelList.
               swipeCardsView.notifyDatasetChanged(position); // Göstermek istedigimiz pozisyon
                setFadeAnimation(holder.listRow);

            }
        });


        }

        /**
         * Fades the given view in.
         *
         * @param view view to animate
         */
        private void setFadeAnimation(View view) {
            // Alpha goes from 0 to 1, so the tapped row fades from invisible to fully shown.
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(FADE_DURATION);
            view.startAnimation(anim);
        }
        @Override
        public int getItemCount() {
            // Ten rows after FillList completes, matching the ten cards.
            return modelList.size();
        }


    }

    /**
     * Caches the row's thumbnail, label and container, looked up once when the row is inflated.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView textView;
        protected RelativeLayout listRow;


        public CustomViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.thumbnail);
            textView = (TextView) view.findViewById(R.id.title);
            // The container receives the click listener and is the view animated on a tap.
            listRow = (RelativeLayout) view.findViewById(R.id.listRow);

        }
    }



}
