/*
 * Shows twenty animals as swipeable picture cards above a horizontal strip of numbered thumbnails,
 * with a banner ad and an interstitial ad. onCreate prepares the views and ads and starts
 * FillList. FillList's worker step fills modelList, and its UI-thread step gives that list to both
 * the card adapter and the strip adapter. Strip row p shows label p+1 and a thumbnail numbered
 * like the card at index p. Tapping a row passes its index to the card view. The menu shares a
 * link, opens a store page, or navigates up to MainActivity.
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

public class Animals extends AppCompatActivity {

    /**
     * Set by FillList to modelList.size() - 1: twenty animals give 19.
     */
    int toplam;
    ProgressBar pbbar;
    private InterstitialAd mInterstitialAd;
    /**
     * False by default and set true the first time an interstitial is shown.
     */
    private boolean reklamGosterildi;
    RecyclerView rcyList;
    /**
     * Shared by the card adapter and the strip adapter. It is filled on a worker thread, and both
     * adapters are built only once filling is done.
     */
    private List<Model> modelList = new ArrayList<>();
    private SwipeCardsView swipeCardsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animals);
        ActionBar actionBar = getSupportActionBar ();
        actionBar.setHomeButtonEnabled( true );
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(" Animals");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.englishlogo64);
        actionBar.setDisplayShowTitleEnabled(true);

        // Hidden until FillList.onPreExecute shows it while the list loads.
        pbbar = ( ProgressBar ) findViewById( R.id.pbbar );
        pbbar.setVisibility( View.GONE );

        swipeCardsView = (SwipeCardsView) findViewById(R.id.swipeCardsView);
        swipeCardsView.retainLastCard(false);
        /**
         * 设置SwipeCardsView是否可以滑动
         */
        swipeCardsView.enableSwipe(true);

        rcyList = (RecyclerView)findViewById(R.id.rcyList);
        // The horizontal orientation lays the thumbnails out in a single scrolling row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyList.setLayoutManager(layoutManager);

        AdView mAdView = (AdView) findViewById( R.id.adView );
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd( adRequest );

        // This call returns before the list is filled. The adapters are attached in
        // FillList.onPostExecute.
        FillList liste = new FillList();
        liste.execute();

        mInterstitialAd = new InterstitialAd( this );
        mInterstitialAd.setAdUnitId( "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX" );
        // The listener has to be in place before reklamyukle below starts the first load, or that
        // load's onAdLoaded would be missed.
        mInterstitialAd.setAdListener( new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Loads the next interstitial right after the current one is dismissed.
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
        // Comes after the interstitial is constructed and given its listener, because reklamyukle
        // uses mInterstitialAd.
        reklamyukle();
    }

    /**
     * Creates a new AdRequest on each call and loads it into the one mInterstitialAd instance, so
     * mInterstitialAd must already be assigned.
     */
    private void reklamyukle() {
        AdRequest adRequestGecis = new AdRequest.Builder().build();
        mInterstitialAd.loadAd( adRequestGecis );
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
     * between them. AsyncTask guarantees onPostExecute sees the entries the worker added.
     */
    public class FillList extends AsyncTask<String, String, String>
    {
        /**
         * "" when the list was filled, "ERROR" if an exception was caught; it becomes the task
         * result.
         */
        String status="";
        @Override
        protected void onPreExecute() {
            pbbar.setVisibility( View.VISIBLE );
        }
        @Override
        protected void onPostExecute(String result){
            // Creating both adapters here, after modelList holds all twenty entries, means neither
            // adapter starts from a partly filled list.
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
                // Entry i uses image i+1.png: index 0 is Cat with 1.png, and index 19 is Donkey
                // with 20.png. The strip thumbnails reuse this numbering.
                modelList.add(new Model("Cat", "http://www.media.example/Android/EnglishKids/Animals/1.png"));
                modelList.add(new Model("Dog", "http://www.media.example/Android/EnglishKids/Animals/2.png"));
                modelList.add(new Model("Elephant", "http://www.media.example/Android/EnglishKids/Animals/3.png"));
                modelList.add(new Model("Dolphin", "http://www.media.example/Android/EnglishKids/Animals/4.png"));
                modelList.add(new Model("Fish", "http://www.media.example/Android/EnglishKids/Animals/5.png"));
                modelList.add(new Model("Panda", "http://www.media.example/Android/EnglishKids/Animals/6.png"));
                modelList.add(new Model("Hippopotamus", "http://www.media.example/Android/EnglishKids/Animals/7.png"));
                modelList.add(new Model("Butterfly", "http://www.media.example/Android/EnglishKids/Animals/8.png"));
                modelList.add(new Model("Turtle", "http://www.media.example/Android/EnglishKids/Animals/9.png"));
                modelList.add(new Model("Ant", "http://www.media.example/Android/EnglishKids/Animals/10.png"));
                modelList.add(new Model("Goat", "http://www.media.example/Android/EnglishKids/Animals/11.png"));
                modelList.add(new Model("Ladybug", "http://www.media.example/Android/EnglishKids/Animals/12.png"));
                modelList.add(new Model("Zebra", "http://www.media.example/Android/EnglishKids/Animals/13.png"));
                modelList.add(new Model("Giraffe", "http://www.media.example/Android/EnglishKids/Animals/14.png"));
                modelList.add(new Model("Hamster", "http://www.media.example/Android/EnglishKids/Animals/15.png"));
                modelList.add(new Model("Cow", "http://www.media.example/Android/EnglishKids/Animals/16.png"));
                modelList.add(new Model("Bird", "http://www.media.example/Android/EnglishKids/Animals/17.png"));
                modelList.add(new Model("Rabbit", "http://www.media.example/Android/EnglishKids/Animals/18.png"));
                modelList.add(new Model("Chicken", "http://www.media.example/Android/EnglishKids/Animals/19.png"));
                modelList.add(new Model("Donkey", "http://www.media.example/Android/EnglishKids/Animals/20.png"));
                // Twenty entries give 20 - 1 = 19, the index of Donkey.
                toplam = modelList.size() - 1;

                 status="";
            }
            catch (Exception ex) { status="ERROR"; }
            return status;
        }
    }

    /**
     * Holds the thumbnail, label and row views of one list_row, found once when the holder is
     * created.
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
     * Produces one thumbnail row per modelList entry, reading the activity's list and card view
     * through the inner-class reference.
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
            // Shows the 1-based number, so position 0 is labelled "1".
            holder.textView.setText(String.valueOf(position+1));
            // Builds the thumbnail name from position+1 and a "t" suffix. Position 2 gives 3t.png,
            // matching Elephant's card image 3.png.
            Picasso.with(mContext).load("http://www.media.example/Android/EnglishKids/Animals/"+String.valueOf(position+1)+"t.png").into(holder.imageView);
            holder.listRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is fixed when the row is bound. Tapping the first row passes 0,
                    // Cat's index in modelList.
                    swipeCardsView.notifyDatasetChanged(position);
                    // Plays the fade on the tapped row as visual feedback.
                    setFadeAnimation(holder.listRow);
                }
            });
        }
        private static final int FADE_DURATION = 1000; //FADE_DURATION in milliseconds
        /**
         * Every call starts a new one-second fade from fully transparent to opaque, so repeated
         * taps restart it.
         */
        private void setFadeAnimation(View view) {
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(FADE_DURATION);
            view.startAnimation(anim);
        }
        @Override
        public int getItemCount() {
            // Counts the same list as the cards, so there is one thumbnail per card.
            return modelList.size();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu inflated here.
        getMenuInflater().inflate(R.menu.menu_animals, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // True for share, send and home; other items use the superclass result.
        boolean cevap = true;

        if (id==R.id.share) {
            // The store listing link is sent as plain text to whichever app handles ACTION_SEND.
            String paylasprogram = "https://play.google.com/store/apps/details?id=com.tortatra.englishforkids";
            Intent sendIntent = new Intent ();
            sendIntent.setAction ( Intent.ACTION_SEND );
            sendIntent.putExtra ( Intent.EXTRA_TEXT, paylasprogram );
            sendIntent.setType ( "text/plain" );
            startActivity ( sendIntent );
        }
        else if (id==R.id.send) {
            // A VIEW intent on a market-scheme store page.
            Uri uri = Uri.parse ( "market://details?id=com.tortatra.englishforkidspro" );
            Intent rateAppIntent = new Intent ( Intent.ACTION_VIEW, uri );
            // Checks that some activity resolves the intent before starting it; with none
            // installed the item does nothing instead of throwing ActivityNotFoundException.
            if (getPackageManager ().queryIntentActivities ( rateAppIntent, 0 ).size () > 0) {
                startActivity ( rateAppIntent );
            }
        }
        else if (id == android.R.id.home) {
            Intent geri_don = new Intent(Animals.this, MainActivity.class);
            // With CLEAR_TOP, the activities above an existing MainActivity in this task, this one
            // included, are finished instead of kept on the back stack.
            geri_don.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(geri_don);
        }
        else {
        // Items not handled above get the default behaviour.
        cevap = super.onOptionsItemSelected ( item );
    }
        return cevap;
    }
}
