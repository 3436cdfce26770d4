/*
 * Closes the Help screen on click by finishing the Help instance passed to the constructor.
 */
package com.velretro.hadsbezanfootball;

import android.view.View;

class CloseHelpClickListener implements View.OnClickListener {

    final Help help;

    CloseHelpClickListener(Help help) {
        this.help = help;
    }

    @Override
    public void onClick(View v) {
        help.finish();
    }
}
