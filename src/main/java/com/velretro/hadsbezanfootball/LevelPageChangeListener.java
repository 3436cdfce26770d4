package com.velretro.hadsbezanfootball;

import android.support.v4.view.ViewPager;
import android.widget.Button;

class LevelPageChangeListener implements ViewPager.OnPageChangeListener {

    final Levels levels;

    LevelPageChangeListener(Levels levels) {
        this.levels = levels;
    }

    @Override
    public void onPageSelected(int i) {
        //Unmark old button as selected
        ((Button) levels.pageButtons.get(levels.currentPage)).setBackgroundResource(R.drawable.page_unselected);
        //Mark current button as selected
        ((Button) levels.pageButtons.get(i)).setBackgroundResource(R.drawable.page_selected);
        // Updated only after unmarking, because the old button is found through currentPage; both
        // it and i must be valid pageButtons indexes.
        levels.currentPage = i;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) { }

    @Override
    public void onPageScrollStateChanged(int i) { }
}
