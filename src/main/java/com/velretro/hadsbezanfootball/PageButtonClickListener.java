/*
 * Turns a page-button click into a smooth scroll of the Levels pager.
 */
package com.velretro.hadsbezanfootball;

import android.view.View;

class PageButtonClickListener implements View.OnClickListener {

    final Levels levels;

    PageButtonClickListener(Levels levels) {
        this.levels = levels;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a non-null Integer page index, or this cast throws.
        int page = (Integer)v.getTag();
        levels.pager.setCurrentItem(page, true);
    }
}
