/*
 * Opens another app's store details page through an ACTION_VIEW intent with a store-specific URI
 * scheme. resolveActivity first checks that some installed app handles the URI. If none does, an
 * alert is shown instead of calling startActivity, which would otherwise throw
 * ActivityNotFoundException.
 */
package com.velretro.hadsbezanfootball;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WordSearchLinkListener implements View.OnClickListener {
    final OtherGames games;

    WordSearchLinkListener(OtherGames games) {
        this.games = games;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("bazaar://details?id=com.velretro.wordsearch"));
        if (intent.resolveActivity(games.getPackageManager()) != null)
            games.startActivity(intent);
        else
            AppUtils.showAlert(games.activity, "\u0628\u0631\u0627\u06cc \u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627\u06cc\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627\u0632\u0627\u0631 \u0631\u0627 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f!");

    }
}
