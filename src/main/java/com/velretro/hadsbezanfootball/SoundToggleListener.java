/*
 * Flips the static Main.soundOn flag on each tap. It then swaps the sound button's background to
 * the on or off selector so the button matches the new value.
 */
package com.velretro.hadsbezanfootball;

import android.view.View;
import android.widget.Button;

class SoundToggleListener implements View.OnClickListener {
    final Main main;
    private final Button button;

    SoundToggleListener(Main main, Button button) {
        this.main = main;
        this.button = button;
    }

    @Override
    public void onClick(View viewParam) {
        Main.soundOn = !Main.soundOn;

        if (Main.soundOn)
            button.setBackgroundResource(R.drawable.selector_button_sound_on);
        else
            button.setBackgroundResource(R.drawable.selector_button_sound_off);
    }
}
