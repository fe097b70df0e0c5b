/*
 * Robolectric tests of the launcher: one checks that the alphabets button's parent holds exactly
 * the ten labelled category buttons in order and that each click starts its screen; the other
 * renders Animals through StartExample.start and checks the saved picture and the reported texts.
 */
package com.tortatra.englishforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenListsTheTenCategoriesAndEachOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout list = (LinearLayout) main.findViewById(R.id.alphabets).getParent();
        String[][] categories = {{"Alphabets", "Alphabets"}, {"Numbers", "Numbers"}, {"Animals", "Animals"},
                {"Fruits", "Fruits"}, {"Foods", "Foods"}, {"Transports", "Transports"}, {"Tools", "Tools"},
                {"Instruments", "Instruments"}, {"Sports", "Sports"}, {"Sports Fields", "SportsFields"}};
        assertEquals(categories.length, list.getChildCount());
        for (int i = 0; i < categories.length; i++) {
            Button button = (Button) list.getChildAt(i);
            assertEquals(categories[i][0], button.getText().toString());
            // getNextStartedActivity removes the intent it returns, so each check sees only this
            // click's intent; the label Sports Fields must open SportsFields.
            button.performClick();
            assertEquals(MainActivity.class.getPackage().getName() + "." + categories[i][1],
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startExampleSavesAPictureOfTheNamedScreen() throws Exception {
        List<String> shown = Arrays.asList(StartExample.start("Animals").split("\n"));
        // The first line is the PNG's path; the texts must include " Animals" with its leading
        // space, Cat and the thumbnail label 1.
        assertTrue(new File(shown.get(0)).length() > 0);
        assertTrue(shown.toString(), shown.contains(" Animals") && shown.contains("Cat") && shown.contains("1"));
    }
}
