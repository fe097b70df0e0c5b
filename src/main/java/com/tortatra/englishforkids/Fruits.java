/*
 * Teaches seventeen fruit words using two linked views: a stack of swipeable cards and a
 * horizontal row of numbered thumbnails. onCreate configures the action bar, progress bar, card
 * view and thumbnail row, loads a banner ad, starts FillList, and requests a full-screen ad.
 * FillList adds the fruit entries to modelList on a worker thread. It then attaches the thumbnail
 * adapter and the card adapter on the UI thread, both over that same list. Tapping a thumbnail
 * refreshes the card view from that index. Menu items share a store link, open a store page, or
 * navigate up to MainActivity.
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

public class Fruits extends AppCompatActivity {
    ProgressBar pbbar;
    /**
     * Shared by both adapters. It is written only in FillList.doInBackground, before either
     * adapter is attached.
     */
    private List<Model> modelList = new ArrayList<>();
    private SwipeCardsView swipeCardsView;
    RecyclerView rcyList;
    private InterstitialAd mInterstitialAd;
    /**
     * Guards the interstitial so that only the first loaded ad is shown during this screen's life.
     */
    private boolean reklamGosterildi;
    /**
     * Set to the last valid index once filling finishes. Seventeen fruits give 17 - 1 = 16.
     */
    int toplam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fruits);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(" Fruits");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.englishlogo64);
        actionBar.setDisplayShowTitleEnabled(true);

        pbbar = (ProgressBar)findViewById(R.id.pbbar);
        // Starts hidden. FillList shows it while filling and hides it once the adapters are
        // attached.
        pbbar.setVisibility(View.GONE);

        swipeCardsView = (SwipeCardsView)findViewById(R.id.swipeCardsView);
        // The card view is configured here but gets no data until FillList.onPostExecute calls
        // setAdapter.
        swipeCardsView.retainLastCard(false);
        swipeCardsView.enableSwipe(true);

        rcyList = (RecyclerView)findViewById(R.id.rcyList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Makes the thumbnail list scroll sideways as a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyList.setLayoutManager(layoutManager);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        FillList liste = new FillList();
        // Runs asynchronously, so onCreate continues with the ad setup while the list is filled.
        liste.execute();

        // The listener must be set before reklamyukle at the end of onCreate, or the first load's
        // callbacks would not reach it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloads after every close. The reloaded ad is not shown, because
                // reklamGosterildi was set when the first one appeared.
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
        reklamyukle();
    }
    /**
     * Issues a new interstitial request each time it is called, from onCreate and onAdClosed.
     */
    private void reklamyukle(){
        AdRequest adRequestGecis = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequestGecis);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_fruits, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean sonuc;
        int id = item.getItemId();
        // Share sends the store link as plain text through ACTION_SEND. The receiving app is
        // chosen by the system.
        if (id == R.id.share) {
            String paylasprogram = "https://play.google.com/store/apps/details?id=com.tortatra.englishforkids";
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,paylasprogram);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            sonuc =true;
        } else if (id == R.id.send) {
            Uri uri2 = Uri.parse("market://details?id=com.tortatra.englishforkidspro");
            Intent rateAppIntent2 = new Intent(Intent.ACTION_VIEW, uri2);
            // Checks that an activity can resolve the market URI before starting it. If none can,
            // the tap is consumed silently.
            if (getPackageManager().queryIntentActivities(rateAppIntent2, 0).size() > 0) {
                startActivity(rateAppIntent2);
            }
            sonuc =true;
        } else if(id==android.R.id.home){
            Intent intent =new Intent(this,MainActivity.class);
            // CLEAR_TOP reuses an existing MainActivity below this screen and finishes everything
            // above it, so repeated up-presses do not grow the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            sonuc =true;
        } else {
            // Items not handled here fall through to the default handling.
            sonuc =super.onOptionsItemSelected(item);
        }
        return sonuc;
    }

    /**
     * Keeps direct references to the thumbnail, title and row container of one list_row.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView textView;
        protected RelativeLayout listRow;

        public CustomViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.thumbnail);
            textView = (TextView) view.findViewById(R.id.title);
            listRow = (RelativeLayout)view.findViewById(R.id.listRow);
        }
    }

    /**
     * Adapter for the thumbnail row: one item per modelList entry, labelled with its 1-based
     * number.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<CustomViewHolder> {

        private Context mContext;
        private static final int FADE_DURATION = 1000;

        public MyRecyclerViewAdapter(Context context) {
            mContext = context;

        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Creates one list_row view per holder. RecyclerView reuses holders while scrolling,
            // and onBindViewHolder refills them.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row, null);
            CustomViewHolder viewHolder = new CustomViewHolder(v);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {
            // The label and the thumbnail name both use position + 1. Position 4 shows "5" and
            // loads the image ending in 5t.png, matching the fifth fruit, Orange.
            holder.textView.setText(""+(position+1));
            Picasso.with(mContext).load("http://cdn.images.example/Android/EnglishKids/Fruits/"+(position+1)+"t.png")
                    .into(holder.imageView);
            holder.listRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Points the card view at the tapped index, then fades the row in so the tap
                    // gets visible feedback.
                    swipeCardsView.notifyDatasetChanged(position);
                    setFadeAnimation(holder.listRow);
                }
            });
        }
        private void setFadeAnimation(View view) {
            // Fades from transparent to opaque over FADE_DURATION, one second.
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(FADE_DURATION);
            view.startAnimation(anim);
        }
        @Override
        public int getItemCount() {
            // Always equals the number of fruits added by FillList, 17 when filling succeeds.
            return modelList.size();
        }
    }

    /**
     * Fills the list in the background, then builds both adapters on the UI thread. This order
     * ensures neither adapter sees a partly filled list.
     */
    public class FillList extends AsyncTask<String,String,String> {
        String status = "";
        @Override
        protected void onPreExecute() {
            pbbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            // The thumbnail adapter is given the application context, which Picasso uses when
            // loading thumbnails.
            MyRecyclerViewAdapter myRecyclerAdapter = new MyRecyclerViewAdapter(getApplicationContext());
            rcyList.setAdapter(myRecyclerAdapter);

            // Gives the card adapter the same list instance, so cards and thumbnails line up index
            // for index.
            CardAdapter cardAdapter = new CardAdapter(modelList,getApplicationContext());
            swipeCardsView.setAdapter(cardAdapter);
            pbbar.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Entries are numbered by insertion order. Apple is entry 1, with card image
                // 1.png, and Durian is entry 17, with 17.png.
                modelList.add(new Model("Apple",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/1.png"));
                modelList.add(new Model("Banana",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/2.png"));
                modelList.add(new Model("Cherry",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/3.png"));
                modelList.add(new Model("Watermelon",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/4.png"));
                modelList.add(new Model("Orange",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/5.png"));
                modelList.add(new Model("Kiwi",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/6.png"));
                modelList.add(new Model("Strawberry",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/7.png"));
                modelList.add(new Model("Pear",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/8.png"));
                modelList.add(new Model("Peach",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/9.png"));
                modelList.add(new Model("Passion Fruit",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/10.png"));
                modelList.add(new Model("Papaya",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/11.png"));
                modelList.add(new Model("Muskmelon",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/12.png"));
                modelList.add(new Model("Lemon",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/13.png"));
                modelList.add(new Model("Grapes",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/14.png"));
                modelList.add(new Model("Grapefruit",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/15.png"));
                modelList.add(new Model("Fig",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/16.png"));
                modelList.add(new Model("Durian",
                        "http://cdn.images.example/Android/EnglishKids/Fruits/17.png"));
                // Computed after the last add, so it reflects the full count: 16 for seventeen
                // fruits.
                toplam = modelList.size()-1;

                status = "";
            } catch (Exception ex) {
                // On any exception the status becomes "ERROR", and whatever entries were already
                // added stay in the list.
                status = "ERROR";
            }
            return status;
        }
    }
}
