/*
 * Shows a deck of fourteen transport picture cards to swipe through, with a horizontal strip of
 * numbered thumbnails, a banner ad and one interstitial. onCreate finds the views, starts FillList
 * and then sets up the interstitial. FillList fills modelList in the background, and when it
 * finishes it binds that list to the card deck and the strip on the UI thread. Each strip row
 * gives its position to the swipe view when tapped. The menu can share the app, open a store page
 * or return to MainActivity.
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

public class Transports extends AppCompatActivity {

    /**
     * Filled by FillList and read by the card adapter and by the strip's getItemCount, so the two
     * always show the same number of entries.
     */
    private List<Model> modelList = new ArrayList<>();
    private SwipeCardsView swipeCardsView;
    ProgressBar pbbar;
    RecyclerView rcyList;
    /**
     * Index of the last card once filled: 14 entries minus one, so 13.
     */
    int toplam;
    private InterstitialAd mInterstitialAd;
    /**
     * Set to true when the first interstitial is shown, so that ads loaded after a close are not
     * shown.
     */
    private boolean reklamGosterildi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transports);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        // The home arrow enabled here is handled in onOptionsItemSelected under android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(" Transports");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.englishlogo64);
        actionBar.setDisplayShowTitleEnabled(true);

        pbbar = (ProgressBar) findViewById(R.id.pbbar);
        // Starts hidden. FillList makes it visible during loading and hides it once the adapters
        // are in place.
        pbbar.setVisibility(View.GONE);

        swipeCardsView = (SwipeCardsView) findViewById(R.id.swipeCardsView);
        swipeCardsView.retainLastCard(false);
        swipeCardsView.enableSwipe(true);

        rcyList= (RecyclerView) findViewById(R.id.rcyList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Lays the thumbnail rows out left to right.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyList.setLayoutManager(layoutManager);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Started only after pbbar, rcyList and swipeCardsView are assigned, because FillList's
        // callbacks use them.
        FillList liste = new FillList();
        liste.execute();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(".............");
        // Attached before the first load request, so the first onAdLoaded call is handled here.
        mInterstitialAd.setAdListener(new AdListener() {

            public void onAdClosed() {
                super.onAdClosed();
                // Closing an ad requests the next one, which onAdLoaded does not show.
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
     * Sends a new ad request to the same interstitial. It runs once at startup and after every
     * close.
     */
    private void reklamyukle() {

        AdRequest adRequestGecis = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequestGecis);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_transports, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True for share, send and home. Other items are passed to the superclass.
        boolean deger = false;
        int id = item.getItemId();

        if (id == R.id.share) {
            // Shared as plain text through the system chooser of ACTION_SEND targets.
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
            // Launches only if some activity resolves the market URI. If none does, nothing opens,
            // but the item is still reported as handled.
            if (getPackageManager().queryIntentActivities(rateAppIntent2, 0).size()>0)
            {
                startActivity(rateAppIntent2);
            }
            deger = true;
        } else if (id == android.R.id.home) {
            Intent intent = new Intent(Transports.this, MainActivity.class);
            // With CLEAR_TOP, an existing MainActivity in the back stack is brought forward and
            // the activities above it, this one too, are closed.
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
     * onPreExecute shows the progress bar, doInBackground adds the cards off the UI thread, and
     * onPostExecute sets both adapters and hides the bar. The result string is "" or "ERROR".
     */
    public class FillList extends AsyncTask<String,String,String>   {

        String status = "";

        protected void onPreExecute() {
            pbbar.setVisibility(View.VISIBLE);

        }
        @Override
        protected void onPostExecute(String r) {
            // Created here, after the list is full, so both adapters start with all fourteen
            // entries.
            MyRecyclerViewAdapter myRecyclerAdapter = new MyRecyclerViewAdapter(getApplicationContext());
            rcyList.setAdapter(myRecyclerAdapter);

            CardAdapter cardAdapter = new CardAdapter(modelList, getApplicationContext());
            swipeCardsView.setAdapter(cardAdapter);

            pbbar.setVisibility(View.GONE);


        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Image numbers run from 1 to 14 in list order. Entry n matches the strip
                // thumbnail "<n>t.png" shown at position n-1.
                modelList.add(new Model("Car","http://www.media.example/Android/EnglishKids/Transports/1.png"));
                modelList.add(new Model("Lorry","http://www.media.example/Android/EnglishKids/Transports/2.png"));
                modelList.add(new Model("Airplane","http://www.media.example/Android/EnglishKids/Transports/3.png"));
                modelList.add(new Model("AirAmbulance","http://www.media.example/Android/EnglishKids/Transports/4.png"));
                modelList.add(new Model("Ambulance","http://www.media.example/Android/EnglishKids/Transports/5.png"));
                modelList.add(new Model("Motorcycle","http://www.media.example/Android/EnglishKids/Transports/6.png"));
                modelList.add(new Model("Excavator","http://www.media.example/Android/EnglishKids/Transports/7.png"));
                modelList.add(new Model("Fire Truck","http://www.media.example/Android/EnglishKids/Transports/8.png"));
                modelList.add(new Model("Forklift Truck","http://www.media.example/Android/EnglishKids/Transports/9.png"));
                modelList.add(new Model("Mixer Truck","http://www.media.example/Android/EnglishKids/Transports/10.png"));
                modelList.add(new Model("Quad Bike","http://www.media.example/Android/EnglishKids/Transports/11.png"));
                modelList.add(new Model("Subway Train","http://www.media.example/Android/EnglishKids/Transports/12.png"));
                modelList.add(new Model("Wheelchair","http://www.media.example/Android/EnglishKids/Transports/13.png"));
                modelList.add(new Model("Wheel","http://www.media.example/Android/EnglishKids/Transports/14.png"));
                // With fourteen cards, toplam ends up as 13.
                toplam=modelList.size()-1;
                status="";
            }catch (Exception e){
                // Any exception while filling the list gives "ERROR". Without one, status stays
                // the empty string.
                status="ERROR";
            }
            return status;
        }
    }
    /**
     * Holds the three views of one list_row, found once when the holder is created.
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
     * Adapter for the thumbnail strip. It has as many rows as modelList has entries.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<CustomViewHolder> {
        private Context mContext;
        private static final int FADE_DURATION = 1000;
        public MyRecyclerViewAdapter(Context context){
            mContext = context;
        }
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // No parent is passed, so the RecyclerView's layout manager sets the row's layout
            // parameters.
            View v = View.inflate(viewGroup.getContext(), R.layout.list_row,null);
            CustomViewHolder viewHolder = new CustomViewHolder(v);

            return viewHolder;
        }
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {

            // Position 0 shows "1". The string concatenation keeps setText from reading the int as
            // a resource id.
            holder.textView.setText(position+1+ "");
            // The thumbnail address is built from the 1-based number: position 9 loads
            // ".../Transports/10t.png".
            Picasso.with(mContext).load("http://www.media.example/Android/EnglishKids/Transports/"+(position+1)+"t.png").into(holder.imageView);
            holder.listRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position saved at bind time to the swipe card view, then fades
                    // the tapped row in.
                    swipeCardsView.notifyDatasetChanged(position);
                    setFadeAnimation(holder.listRow);

                }
            });
        }
        /**
         * Animates alpha from 0 to 1 over FADE_DURATION milliseconds, that is, one second.
         */
        private void setFadeAnimation(View view) {
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(FADE_DURATION);
            view.startAnimation(anim);
        }

        @Override
        public int getItemCount() {
            // Zero until FillList fills modelList, and 14 after that.
            return modelList.size();
        }
    }

}
