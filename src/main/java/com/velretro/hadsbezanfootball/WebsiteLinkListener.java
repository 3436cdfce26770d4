/*
 * Handles a click in About by starting an ACTION_VIEW intent for a fixed web address, started
 * through the About activity.
 */
package com.velretro.hadsbezanfootball;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the website from About.
 */
class WebsiteLinkListener implements View.OnClickListener {
    final About about;

    WebsiteLinkListener(About about) {
        this.about = about;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://www.example.com"));
        about.startActivity(intent);
    }
}
