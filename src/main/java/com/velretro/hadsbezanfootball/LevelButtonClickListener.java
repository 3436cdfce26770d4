package com.velretro.hadsbezanfootball;

import android.view.View;

class LevelButtonClickListener implements View.OnClickListener {

    final Levels levels;

    LevelButtonClickListener(Levels levels) {
        this.levels = levels;
    }

    @Override
    public void onClick(View v) {
        // Each page button's tag must be an Integer page index; any other tag throws here.
        int page = (Integer)v.getTag();
        levels.pager.setCurrentItem(page, true);
    }
}
