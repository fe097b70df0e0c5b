/*
 * Shows the 26 letters as swipeable picture cards above a horizontal strip of numbered thumbnails,
 * with a banner ad and an interstitial ad. onCreate sets up the views and ads, then starts
 * FillList. FillList fills modelList on a worker thread and, back on the UI thread, attaches both
 * the card adapter and the strip adapter to that same list. The strip maps row position p to label
 * p+1 and to a thumbnail numbered like the card images. Tapping a row passes that row's index to
 * the card view. The options menu shares a link, opens a store page, or returns up to
 * MainActivity.
 */
package com.tortatra.englishforkids;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class Alphabets extends AppCompatActivity {
    /**
     * Set by FillList to the last valid index of modelList: 26 letters give 26 - 1 = 25.
     */
    int toplam;
    ProgressBar pbbar;
    private InterstitialAd mInterstitialAd;
    /**
     * Starts false by field default and becomes true the first time an interstitial is shown.
     */
    private boolean reklamGosterildi;
    RecyclerView rcyList;
    /**
     * The one list behind both the card adapter and the strip adapter. FillList fills it off the
     * UI thread, and both adapters are created only after that.
     */
    private List<Model> modelList = new ArrayList<>();
    private SwipeCardsView swipeCardsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabets);
        ActionBar actionBar = getSupportActionBar ();
        actionBar.setHomeButtonEnabled( true );
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(" Alphabets");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.englishlogo64);
        actionBar.setDisplayShowTitleEnabled(true);

        // Stays hidden until FillList.onPreExecute shows it for the loading phase.
        pbbar = ( ProgressBar ) findViewById( R.id.pbbar );
        pbbar.setVisibility( View.GONE );

        swipeCardsView = (SwipeCardsView) findViewById(R.id.swipeCardsView);
        swipeCardsView.retainLastCard(false);
        /**
         * 设置SwipeCardsView是否可以滑动
         */
        swipeCardsView.enableSwipe(true);

        rcyList = (RecyclerView)findViewById(R.id.rcyList);
        // A horizontal linear layout turns the RecyclerView into a single scrolling row of
        // thumbnails.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyList.setLayoutManager(layoutManager);

        AdView mAdView = (AdView) findViewById( R.id.adView );
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd( adRequest );

        // The list is filled asynchronously, so modelList may still be empty when onCreate
        // returns. The adapters are attached later, in FillList.onPostExecute.
        FillList liste = new FillList();
        liste.execute();

        mInterstitialAd = new InterstitialAd( this );
        mInterstitialAd.setAdUnitId( "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX" );
        // The listener is registered before the first reklamyukle call below, so that first load's
        // onAdLoaded reaches it.
        mInterstitialAd.setAdListener( new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requests a fresh interstitial as soon as one is dismissed.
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
        } );
        // Must follow the constructor and setAdListener calls above, because reklamyukle loads
        // into mInterstitialAd.
        reklamyukle();
    }

    /**
     * Builds a new request on each call and loads it into the shared mInterstitialAd. Calling it
     * before onCreate assigns that field would throw a NullPointerException.
     */
    private void reklamyukle() {
        AdRequest adRequestGecis = new AdRequest.Builder().build();
        mInterstitialAd.loadAd( adRequestGecis );
    }

    /**
     * Runs in AsyncTask order: onPreExecute on the UI thread, doInBackground on a worker, then
     * onPostExecute on the UI thread. AsyncTask makes the worker's additions to modelList visible
     * to onPostExecute.
     */
    public class FillList extends AsyncTask<String, String, String>
    {
        /**
         * Empty on success, or "ERROR" if filling the list threw; it is returned as the task
         * result.
         */
        String status="";
        @Override
        protected void onPreExecute() {
            pbbar.setVisibility( View.VISIBLE );
        }
        @Override
        protected void onPostExecute(String result){
            // Both adapters are built here, after modelList is complete, so the strip's
            // getItemCount and the card stack see all 26 entries from the start.
            MyRecyclerViewAdapter myRecyclerAdapter = new MyRecyclerViewAdapter(getApplicationContext());
            rcyList.setAdapter(myRecyclerAdapter);
            CardAdapter cardAdapter = new CardAdapter(modelList, getApplicationContext());
            swipeCardsView.setAdapter(cardAdapter);
            pbbar.setVisibility( View.GONE );
        }
        @Override
        protected String doInBackground(String... strings) {
            try
            {
                // Index i holds letter number i+1 and image i+1.png: index 0 is A with 1.png, and
                // index 25 is Z with 26.png. The strip thumbnails in onBindViewHolder follow the
                // same numbering.
                modelList.add(new Model("A", "http://www.media.example/Android/EnglishKids/Alphabets/1.png"));
                modelList.add(new Model("B", "http://www.media.example/Android/EnglishKids/Alphabets/2.png"));
                modelList.add(new Model("C", "http://www.media.example/Android/EnglishKids/Alphabets/3.png"));
                modelList.add(new Model("D", "http://www.media.example/Android/EnglishKids/Alphabets/4.png"));
                modelList.add(new Model("E", "http://www.media.example/Android/EnglishKids/Alphabets/5.png"));
                modelList.add(new Model("F", "http://www.media.example/Android/EnglishKids/Alphabets/6.png"));
                modelList.add(new Model("G", "http://www.media.example/Android/EnglishKids/Alphabets/7.png"));
                modelList.add(new Model("H", "http://www.media.example/Android/EnglishKids/Alphabets/8.png"));
                modelList.add(new Model("I", "http://www.media.example/Android/EnglishKids/Alphabets/9.png"));
                modelList.add(new Model("J", "http://www.media.example/Android/EnglishKids/Alphabets/10.png"));
                modelList.add(new Model("K", "http://www.media.example/Android/EnglishKids/Alphabets/11.png"));
                modelList.add(new Model("L", "http://www.media.example/Android/EnglishKids/Alphabets/12.png"));
                modelList.add(new Model("M", "http://www.media.example/Android/EnglishKids/Alphabets/13.png"));
                modelList.add(new Model("N", "http://www.media.example/Android/EnglishKids/Alphabets/14.png"));
                modelList.add(new Model("O", "http://www.media.example/Android/EnglishKids/Alphabets/15.png"));
                modelList.add(new Model("P", "http://www.media.example/Android/EnglishKids/Alphabets/16.png"));
                modelList.add(new Model("Q", "http://www.media.example/Android/EnglishKids/Alphabets/17.png"));
                modelList.add(new Model("R", "http://www.media.example/Android/EnglishKids/Alphabets/18.png"));
                modelList.add(new Model("S", "http://www.media.example/Android/EnglishKids/Alphabets/19.png"));
                modelList.add(new Model("T", "http://www.media.example/Android/EnglishKids/Alphabets/20.png"));
                modelList.add(new Model("U", "http://www.media.example/Android/EnglishKids/Alphabets/21.png"));
                modelList.add(new Model("V", "http://www.media.example/Android/EnglishKids/Alphabets/22.png"));
                modelList.add(new Model("W", "http://www.media.example/Android/EnglishKids/Alphabets/23.png"));
                modelList.add(new Model("X", "http://www.media.example/Android/EnglishKids/Alphabets/24.png"));
                modelList.add(new Model("Y", "http://www.media.example/Android/EnglishKids/Alphabets/25.png"));
                modelList.add(new Model("Z", "http://www.media.example/Android/EnglishKids/Alphabets/26.png"));
                // With 26 entries this stores 25, the index of Z.
                toplam = modelList.size() - 1;

                 status="";
            }
            catch (Exception ex) { status="ERROR"; }
            return status;
        }
    }

    /**
     * Caches the three child views of one list_row, so binding does not look them up each time.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView textView;
        protected RelativeLayout listRow;
        public CustomViewHolder(@NonNull View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.thumbnail);
            textView = (TextView) view.findViewById(R.id.title);
            listRow = (RelativeLayout) view.findViewById(R.id.listRow);
        }
    }


    /**
     * Draws one numbered thumbnail per modelList entry. As an inner class it reads the activity's
     * modelList and swipeCardsView directly.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<CustomViewHolder> {
        private Context mContext;
        public MyRecyclerViewAdapter(Context context) { mContext=context; }
        @NonNull
        @Override
        public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view;
            view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row, null);
            CustomViewHolder viewHolder = new CustomViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull  final CustomViewHolder holder, final int position) {
            // Labels are 1-based: position 0 shows "1".
            holder.textView.setText(String.valueOf(position+1));
            // The thumbnail name is the 1-based position plus a "t" suffix. Position 2 loads
            // 3t.png, which pairs with card C's 3.png.
            Picasso.with(mContext).load("http://www.media.example/Android/EnglishKids/Alphabets/"+String.valueOf(position+1)+"t.png").into(holder.imageView);
            holder.listRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound. Tapping the third row passes
                    // index 2, which is C's index in modelList, to the card view.
                    swipeCardsView.notifyDatasetChanged(position);
                    // Fades the tapped row from invisible to fully visible as tap feedback.
                    setFadeAnimation(holder.listRow);
                }
            });
        }
        private static final int FADE_DURATION = 1000; //FADE_DURATION in milliseconds
        /**
         * Each call creates a new 0.0-to-1.0 alpha animation, so tapping again restarts the fade
         * from fully transparent.
         */
        private void setFadeAnimation(View view) {
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(FADE_DURATION);
            view.startAnimation(anim);
        }
        @Override
        public int getItemCount() {
            // Reads the same list as the cards, so the strip has exactly one row per card.
            return modelList.size();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu_alphabets, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Stays true for the three items handled below; any other item takes the superclass
        // result.
        boolean cevap = true;

        if (id==R.id.share) {
            // Sends the store listing link as plain text to any app that accepts ACTION_SEND with
            // text/plain.
            String paylasprogram = "https://play.google.com/store/apps/details?id=com.tortatra.englishforkids";
            Intent sendIntent = new Intent ();
            sendIntent.setAction ( Intent.ACTION_SEND );
            sendIntent.putExtra ( Intent.EXTRA_TEXT, paylasprogram );
            sendIntent.setType ( "text/plain" );
            startActivity ( sendIntent );
        }
        else if (id==R.id.send) {
            // Points a VIEW intent at a store page through the market scheme.
            Uri uri = Uri.parse ( "market://details?id=com.tortatra.englishforkidspro" );
            Intent rateAppIntent = new Intent ( Intent.ACTION_VIEW, uri );
            // Starts the intent only when at least one activity can handle it, which avoids
            // ActivityNotFoundException. Otherwise the tap does nothing.
            if (getPackageManager ().queryIntentActivities ( rateAppIntent, 0 ).size () > 0) {
                startActivity ( rateAppIntent );
            }
        }
        else if (id == android.R.id.home) {
            Intent geri_don = new Intent(Alphabets.this, MainActivity.class);
            // CLEAR_TOP finishes every activity above an existing MainActivity in this task, this
            // one included, rather than leaving them on the back stack.
            geri_don.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(geri_don);
        }
        else {
        // Any item not handled above falls back to the default handling.
        cevap = super.onOptionsItemSelected ( item );
    }
        return cevap;
    }
}
