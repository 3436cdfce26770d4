/*
 * Starts the OtherGames activity with no extras on each tap. Main attaches it to btnOther.
 */
package com.velretro.hadsbezanfootball;

import android.content.Intent;
import android.view.View;

class OtherGamesClickListener implements View.OnClickListener
{
    final Main main;

    OtherGamesClickListener(Main main)
    {
        this.main = main;
    }

    @Override
    public void onClick(View viewParam)
    {
        Intent intent = new Intent(main, OtherGames.class);
        this.main.startActivity(intent);
    }
}
