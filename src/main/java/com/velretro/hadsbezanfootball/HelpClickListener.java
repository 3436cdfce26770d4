/*
 * Starts the Help activity with no extras on each tap. Main attaches it to btnHelp.
 */
package com.velretro.hadsbezanfootball;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener
{
    final Main main;

    HelpClickListener(Main main)
    {
        this.main = main;
    }

    @Override
    public void onClick(View viewParam)
    {
        Intent intent = new Intent(main, Help.class);
        this.main.startActivity(intent);
    }
}
