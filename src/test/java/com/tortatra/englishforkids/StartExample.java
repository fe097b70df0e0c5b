package com.tortatra.englishforkids;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tortatra.englishforkids.media.MediaHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would, with Robolectric as its host: launches MainActivity, or the
 * screen named by -Dscreen (e.g. Animals), lets it run until its pictures have arrived from the
 * stand-in media host, saves a picture of the whole window under target/ and prints its path and
 * the texts shown on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    private static boolean mediaHost;

    @Test
    public void start() throws Exception {
        System.out.println(start(System.getProperty("screen", "MainActivity")));
    }

    /** Returns the saved picture's path and the texts shown, one per line. */
    static String start(String screen) throws Exception {
        if (!mediaHost) {
            mediaHost = true;
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .downloader(new MediaHost()).build());
        }
        Activity activity = Robolectric.buildActivity(
                Class.forName("com.tortatra.englishforkids." + screen).asSubclass(Activity.class)).setup().get();
        View window = settle(activity);
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target", screen + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder shown = new StringBuilder(file.getPath());
        for (View view : shownViews(window)) {
            if (view instanceof TextView) {
                shown.append('\n').append(((TextView) view).getText());
            }
        }
        return shown.toString();
    }

    /** Runs the activity until FillList is done and its pictures are in; returns its window. */
    static View settle(Activity activity) throws InterruptedException {
        View window = activity.getWindow().getDecorView();
        // Picasso hands its pictures to the main thread after a short delay, so the clock must move.
        for (int i = 0; i < 500 && !settled(window); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // Picasso fades each picture in over 200 ms.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return window;
    }

    /** FillList is done when no progress bar shows, and the pictures are in when no image is empty. */
    private static boolean settled(View window) {
        for (View view : shownViews(window)) {
            if (view instanceof ProgressBar || view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private static List<View> shownViews(View view) {
        List<View> shown = new ArrayList<>();
        if (view.isShown()) {
            shown.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown.addAll(shownViews(((ViewGroup) view).getChildAt(i)));
        }
        return shown;
    }
}
