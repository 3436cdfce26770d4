/*
 * Starts a game for one level button, reading the level from the button's tag and the category and
 * unlock limit from the fragment.
 */
package com.velretro.hadsbezanfootball;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

class LevelClickListener implements View.OnClickListener {
    final LevelPageFragment fragment;
    private final Button button;

    LevelClickListener(LevelPageFragment f, Button button) {
        this.fragment = f;
        this.button = button;
    }

    @Override
    public void onClick(View viewParam) {
        // Tags above lockedLevel do nothing. For example, with lockedLevel 5, tags 1 to 5 open a
        // game and 6 is ignored. After Game starts, the host activity is finished.
        if((Integer)button.getTag() <= fragment.lockedLevel)
        {
            Intent intent = new Intent(fragment.context, Game.class);
            intent.putExtra("category", fragment.category);
            intent.putExtra("level", (Integer) button.getTag());
            fragment.startActivity(intent);
            ((Activity) fragment.context).finish();
        }

    }
}
