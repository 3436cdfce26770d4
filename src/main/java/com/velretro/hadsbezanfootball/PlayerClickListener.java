/*
 * Opens Levels for the player category. Main attaches it to btnPlayer, and the category extra sets
 * how many level pages Levels builds.
 */
package com.velretro.hadsbezanfootball;

import android.content.Intent;
import android.view.View;

class PlayerClickListener implements View.OnClickListener
{
    final Main main;

    PlayerClickListener(Main main)
    {
        this.main = main;
    }

    @Override
    public void onClick(View viewParam)
    {
        Intent intent = new Intent(main, Levels.class);
        intent.putExtra("category", "player");
        this.main.startActivity(intent);
    }
}
