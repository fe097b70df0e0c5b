/*
 * Launcher screen that gives every category button one shared click handler, which maps the
 * clicked view's id to the activity class at the same index and starts it.
 */
package com.tortatra.englishforkids;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher screen: one button per word category, each opening that category's screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    // Button i opens screen i.
    private static final int[] BUTTONS = {R.id.alphabets, R.id.numbers, R.id.animals, R.id.fruits,
            R.id.foods, R.id.transports, R.id.tools, R.id.instruments, R.id.sports, R.id.sportsfields};
    /**
     * Parallel to BUTTONS: entry i is the screen for BUTTONS[i], so both arrays must keep the same
     * order and length.
     */
    private static final Class<?>[] SCREENS = {Alphabets.class, Numbers.class, Animals.class,
            Fruits.class, Foods.class, Transports.class, Tools.class, Instruments.class, Sports.class,
            SportsFields.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Linear scan, so a click on R.id.fruits matches at i = 3 and starts Fruits, while an id
        // absent from BUTTONS starts nothing.
        for (int i = 0; i < BUTTONS.length; i++) {
            if (BUTTONS[i] == v.getId()) {
                startActivity(new Intent(this, SCREENS[i]));
            }
        }
    }
}
