/*
 * Robolectric tests of the ten category screens. open installs a Picasso singleton once, with
 * MediaHost as downloader and a request transformer that records each requested URL in asked, then
 * builds the screen and waits through StartExample.settle until loading is done. Helpers read the
 * top card's word, fake horizontal swipes on the deck and build options menus. The tests cover
 * titles, cards, the thumbnail strip, swipes, thumbnail taps, share, the pro link, up navigation,
 * the banner and when the interstitial is shown.
 */
package com.tortatra.englishforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.tortatra.englishforkids.media.MediaHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Every picture URL that the screens ask Picasso for, in order. */
    private static final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Set on the first open, because Picasso.setSingletonInstance throws once a singleton exists.
     */
    private static boolean pictures;

    /** Opens a screen and runs it until FillList is done and its pictures are in. */
    private static <T extends AppCompatActivity> T open(Class<T> screen) throws InterruptedException {
        if (!pictures) {
            pictures = true;
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .downloader(new MediaHost())
                    .requestTransformer(request -> {
                        // Returns the request unchanged; it only records the URL.
                        asked.add(request.uri.toString());
                        return request;
                    }).build());
        }
        // Cleared for each screen so the URL checks see only that screen's requests.
        asked.clear();
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Polls the looper until no progress bar shows and every shown image has a drawable, then
        // advances 300 ms more.
        StartExample.settle(activity);
        return activity;
    }

    private static String topWord(AppCompatActivity activity) {
        View deck = activity.findViewById(R.id.swipeCardsView);
        // The deck holds its top card as child 0 and has no child once every card is gone, hence
        // the null result.
        View card = ((ViewGroup) deck).getChildAt(0);
        return card == null ? null : ((TextView) card.findViewById(R.id.cardTitle)).getText().toString();
    }

    private static void swipe(AppCompatActivity activity, float distance) {
        View deck = activity.findViewById(R.id.swipeCardsView);
        // Sends down, move and up at height 100 from the deck's centre, and a negative distance
        // swipes left. The deck sends a card away only when the distance exceeds a quarter of its
        // width, so 200 works for any deck narrower than 800 px.
        float x = deck.getWidth() / 2f;
        deck.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + distance / 2, 100, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + distance, 100, 0));
    }

    private static MenuItem menuItem(AppCompatActivity activity, int id) {
        Menu menu = new RoboMenu(activity);
        // Lets the screen inflate its own options menu into a fresh RoboMenu; findItem returns
        // null for an id the screen does not add.
        activity.onCreateOptionsMenu(menu);
        return menu.findItem(id);
    }

    @Test
    public void everyScreenShowsItsTitleFirstCardAndOneThumbnailPerCard() throws Exception {
        // Each row holds the screen class, the action-bar title, the top card's word and the card
        // count, which is also the thumbnail count.
        Object[][] screens = {
                {Alphabets.class, " Alphabets", "A", 26}, {Numbers.class, " Numbers", "Zero", 10},
                {Animals.class, " Animals", "Cat", 20}, {Fruits.class, " Fruits", "Apple", 17},
                {Foods.class, " Foods", "Hamburger", 10}, {Transports.class, " Transports", "Car", 14},
                {Tools.class, " Tools", "Hand Drill", 14}, {Instruments.class, "Instruments", "Drums", 12},
                {Sports.class, " Sports", "Soccer Ball", 14}, {SportsFields.class, " Sports", "Soccer", 5}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            AppCompatActivity activity = open((Class<AppCompatActivity>) screen[0]);
            String name = ((Class<?>) screen[0]).getSimpleName();
            assertEquals(screen[1], activity.getSupportActionBar().getTitle().toString());
            assertEquals(name, screen[2], topWord(activity));
            RecyclerView strip = activity.findViewById(R.id.rcyList);
            assertEquals(name, screen[3], strip.getAdapter().getItemCount());
            // Thumbnail labels count from 1.
            assertEquals("1", ((TextView) strip.getChildAt(0).findViewById(R.id.title)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.pbbar).getVisibility());
            // URLs are matched by suffix on the class name, e.g. /EnglishKids/Animals/1.png for
            // the first card and 1t.png for its thumbnail; the recorded list is the failure
            // message.
            assertTrue(name + " " + asked, asked.stream().anyMatch(u -> u.endsWith("/EnglishKids/" + name + "/1.png")));
            assertTrue(name + " " + asked, asked.stream().anyMatch(u -> u.endsWith("/EnglishKids/" + name + "/1t.png")));
        }
    }

    @Test
    public void swipeSendsTheTopCardAwayAndShowsTheNext() throws Exception {
        Animals animals = open(Animals.class);
        // Animals starts on Cat, and a 200 px left swipe must bring Dog to the top.
        swipe(animals, -200);
        assertEquals("Dog", topWord(animals));
    }

    @Test
    public void swipingEveryCardLetsTheLastOneGoToo() throws Exception {
        SportsFields fields = open(SportsFields.class);
        // SportsFields has five cards: four swipes reach index 4, Billiards, and a fifth must
        // leave the deck empty, so the last card is not kept.
        for (int i = 0; i < 4; i++) {
            swipe(fields, 200);
        }
        assertEquals("Billiards", topWord(fields));
        swipe(fields, 200);
        assertNull(topWord(fields));
    }

    @Test
    public void tappingAThumbnailJumpsToItsCardAndFadesTheRow() throws Exception {
        Animals animals = open(Animals.class);
        RecyclerView strip = animals.findViewById(R.id.rcyList);
        // Position 4 is laid out only after the looper runs; before that,
        // findViewHolderForAdapterPosition returns null.
        strip.scrollToPosition(4);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View row = strip.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("5", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // Tapping row 4, labelled 5, must put the fifth animal, Fish, on top and start an alpha
        // animation on the row.
        row.performClick();
        assertEquals("Fish", topWord(animals));
        assertTrue(row.getAnimation() instanceof AlphaAnimation);
    }

    @Test
    public void shareSendsTheStoreLinkAsPlainText() throws Exception {
        Foods foods = open(Foods.class);
        // The item must be reported as handled, and the started intent is ACTION_SEND itself, not
        // wrapped in a chooser.
        assertTrue(foods.onOptionsItemSelected(menuItem(foods, R.id.share)));
        Intent sent = shadowOf(foods).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.tortatra.englishforkids",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void proVersionOpensTheStoreOnlyWhenAnAppHandlesIt() throws Exception {
        Tools tools = open(Tools.class);
        MenuItem pro = menuItem(tools, R.id.send);
        // With nothing registered for the market URI the item is still handled but nothing starts;
        // once a ResolveInfo for that exact VIEW intent exists, the same item starts it.
        assertTrue(tools.onOptionsItemSelected(pro));
        assertNull(shadowOf(tools).getNextStartedActivity());

        Uri page = Uri.parse("market://details?id=com.tortatra.englishforkidspro");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(tools.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), store);
        tools.onOptionsItemSelected(pro);
        Intent opened = shadowOf(tools).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(page, opened.getData());
    }

    @Test
    public void upReturnsToTheMainScreen() throws Exception {
        Sports sports = open(Sports.class);
        // Home must start MainActivity with FLAG_ACTIVITY_CLEAR_TOP; the bit test allows other
        // flags as well.
        shadowOf(sports).clickMenuItem(android.R.id.home);
        Intent back = shadowOf(sports).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void screenOpensWithItsBannerInPlace() throws Exception {
        Numbers numbers = open(Numbers.class);
        View banner = numbers.findViewById(R.id.adView);
        assertTrue(banner instanceof AdView);
        // The banner's slot must be visible and laid out with a positive height.
        assertTrue(banner.isShown());
        assertTrue(banner.getHeight() > 0);
    }

    @Test
    public void everyScreenShowsOnlyItsFirstInterstitialAndNoneOnceItIsClosing() throws Exception {
        Class<?>[] screens = {Alphabets.class, Numbers.class, Animals.class, Fruits.class, Foods.class,
                Transports.class, Tools.class, Instruments.class, Sports.class, SportsFields.class};
        for (Class<?> screen : screens) {
            String name = screen.getSimpleName();
            InterstitialAd ad = interstitial(screen, false);
            // Callbacks are called by hand: the first load shows once, a load after closing shows
            // nothing more, and on a finished screen a load shows nothing.
            ad.getAdListener().onAdLoaded();
            assertEquals(name, 1, ad.getShowCount());
            ad.getAdListener().onAdClosed();
            ad.getAdListener().onAdLoaded();
            assertEquals(name, 1, ad.getShowCount());

            InterstitialAd late = interstitial(screen, true);
            late.getAdListener().onAdLoaded();
            assertEquals(name, 0, late.getShowCount());
        }
    }

    /** Opens the screen, finishing it when asked, and returns its interstitial. */
    private static InterstitialAd interstitial(Class<?> screen, boolean finish) throws ReflectiveOperationException {
        // asSubclass throws ClassCastException for a class that is not an AppCompatActivity.
        AppCompatActivity activity = Robolectric.buildActivity(screen.asSubclass(AppCompatActivity.class)).setup().get();
        if (finish) {
            activity.finish();
        }
        // getDeclaredField looks only in the screen class itself, so each screen must declare
        // mInterstitialAd under that name, or NoSuchFieldException is thrown.
        Field field = screen.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(activity);
    }
}
