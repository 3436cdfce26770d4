/*
 * Opens Levels for the shirt category. Main attaches it to btnShirt, and the category extra sets
 * how many level pages Levels builds.
 */
package com.velretro.hadsbezanfootball;

import android.content.Intent;
import android.view.View;

class ShirtClickListener implements View.OnClickListener
{
    final Main main;

    ShirtClickListener(Main main)
    {
        this.main = main;
    }

    @Override
    public void onClick(View viewParam)
    {
        Intent intent = new Intent(main, Levels.class);
        intent.putExtra("category", "shirt");
        this.main.startActivity(intent);
    }
}
