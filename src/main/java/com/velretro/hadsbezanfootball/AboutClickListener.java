/*
 * Starts the About activity with no extras on each tap. Main attaches it to the logo image.
 */
package com.velretro.hadsbezanfootball;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener
{
    final Main main;

    AboutClickListener(Main main)
    {
        this.main = main;
    }

    @Override
    public void onClick(View viewParam)
    {
        Intent intent = new Intent(main, About.class);
        this.main.startActivity(intent);
    }
}
