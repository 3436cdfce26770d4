/*
 * Sets up the main menu by sizing the logo and buttons from the screen width in pixels. Each one
 * is wired to a listener that opens About, Levels for player, coach or shirt, Help or OtherGames,
 * or that toggles sound. The static soundOn flag is set back to true here, and SoundToggleListener
 * flips it.
 */
package com.velretro.hadsbezanfootball;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageView;

public class Main extends Activity
{
    Context activity;
    /**
     * Static flag flipped by SoundToggleListener and reset to true on each onCreate.
     */
    public static boolean soundOn;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        activity = this;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        // Category buttons take three fifths of the width at a 3.8 to 1 aspect, so 720 px gives
        // 432 by 113.
        int buttonWidth = 3 * width / 5;
        int buttonHeight = (int) (buttonWidth / 3.8);

        ImageView img = (ImageView) findViewById(R.id.imageLogo);
        // The logo is half the screen width.
        img.getLayoutParams().width = 1 * width / 2;
        img.setOnClickListener(new AboutClickListener(this));

        Button button = (Button) findViewById(R.id.btnPlayer);
        button.getLayoutParams().width = buttonWidth;
        button.getLayoutParams().height = buttonHeight;
        button.setOnClickListener(new PlayerClickListener(this));


        button = (Button) findViewById(R.id.btnCoach);
        button.getLayoutParams().width = buttonWidth;
        button.getLayoutParams().height = buttonHeight;
        button.setOnClickListener(new CoachClickListener(this));

        button = (Button) findViewById(R.id.btnShirt);
        button.getLayoutParams().width = buttonWidth;
        button.getLayoutParams().height = buttonHeight;
        button.setOnClickListener(new ShirtClickListener(this));

        Button btnSound = (Button) findViewById(R.id.btnSound);
        Button btnHelp = (Button) findViewById(R.id.btnHelp);
        Button btnOther = (Button) findViewById(R.id.btnOther);

        // The three small square buttons are a seventh of the width, about 102 px on a 720 px
        // screen.
        buttonWidth = 1 * width / 7;
        btnSound.getLayoutParams().width = buttonWidth;
        btnSound.getLayoutParams().height = buttonWidth;

        btnHelp.getLayoutParams().width = buttonWidth;
        btnHelp.getLayoutParams().height = buttonWidth;

        btnOther.getLayoutParams().width = buttonWidth;
        btnOther.getLayoutParams().height = buttonWidth;

        soundOn = true;
        btnSound.setOnClickListener(new SoundToggleListener(this, btnSound));

        btnOther.setOnClickListener(new OtherGamesClickListener(this));
        btnHelp.setOnClickListener(new HelpClickListener(this));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true makes the inflated options menu show.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
}
