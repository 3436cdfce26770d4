/*
 * Opens Levels for the coach category. Main attaches it to btnCoach, and the category extra sets
 * how many level pages Levels builds.
 */
package com.velretro.hadsbezanfootball;

import android.content.Intent;
import android.view.View;

class CoachClickListener implements View.OnClickListener
{
    final Main main;

    CoachClickListener(Main main)
    {
        this.main = main;
    }

    @Override
    public void onClick(View viewParam)
    {
        Intent intent = new Intent(main, Levels.class);
        intent.putExtra("category", "coach");
        this.main.startActivity(intent);
    }
}
