/*
 * Shows a titleless screen on a transparent window with five sized buttons. Four of them open
 * other apps' store pages through the store listeners, and the fifth uses WordSearchLinkListener.
 * The activity field holds this instance so those listeners can show alerts on it.
 */
package com.velretro.hadsbezanfootball;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

public class OtherGames extends Activity
{
    /**
     * The store click listeners use this as the context for their alerts.
     */
    Context activity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.othergames);

        activity = this;

        AppUtils.applyFontAndText((ViewGroup) findViewById(R.id.relativeLayout1), this);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        // Buttons are two sevenths of the width, or two eighths on large screens, and 1.35 times
        // as tall. On a 720 px screen that gives 205 by 276, or 180 by 243.
        int buttonWidth = 2 * width / 7;
        int buttonHeight = buttonWidth * 135 / 100;
        if(AppUtils.isLargeScreen(this))
        {
            buttonWidth = 2 * width / 8;
            buttonHeight = buttonWidth * 135 / 100;
        }

        Button button = (Button) findViewById(R.id.btnHadsbezanmoama);
        button.getLayoutParams().width = buttonWidth;
        button.getLayoutParams().height = buttonHeight;
        button.setOnClickListener(new MoamaStoreClickListener(this));


        button = (Button) findViewById(R.id.btnHadsbezanahang);
        button.getLayoutParams().width = buttonWidth;
        button.getLayoutParams().height = buttonHeight;
        button.setOnClickListener(new AhangStoreClickListener(this));

        button = (Button) findViewById(R.id.btnHadsbezanaks);
        button.getLayoutParams().width = buttonWidth;
        button.getLayoutParams().height = buttonHeight;
        button.setOnClickListener(new AksStoreClickListener(this));

        button = (Button) findViewById(R.id.btnHadsbezan2);
        button.getLayoutParams().width = buttonWidth;
        button.getLayoutParams().height = buttonHeight;
        button.setOnClickListener(new Hadsbezan2StoreClickListener(this));

        button = (Button) findViewById(R.id.btnWordsearch);
        button.getLayoutParams().width = buttonWidth;
        button.getLayoutParams().height = buttonHeight;
        button.setOnClickListener(new WordSearchLinkListener(this));
    }
}
