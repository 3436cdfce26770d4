package com.velretro.hadsbezanfootball;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AksStoreClickListener implements View.OnClickListener
{
    /**
     * Serves as the context for starting the intent and, through its activity field, as the
     * context for the alert.
     */
    final OtherGames games;

    AksStoreClickListener(OtherGames games)
    {
        this.games = games;
    }

    @Override
    public void onClick(View viewParam)
    {
        // When no installed app can handle the link, a Persian alert is shown instead.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse("bazaar://details?id=com.example.othergame3"));
        if (i.resolveActivity(games.getPackageManager()) != null) // check whether an app can open the store link
        {
            this.games.startActivity(i);
        }
        else
            AppUtils.showAlert(games.activity, "برای دانلود باید برنامه بازار را نصب کنید!");
    }
}
