package com.velretro.hadsbezanfootball;

import android.support.v4.view.ViewPager;

class LevelPageChangeListener implements ViewPager.OnPageChangeListener {

    final Levels levels;

    LevelPageChangeListener(Levels levels) {
        this.levels = levels;
    }

    @Override
    public void onPageSelected(int position) {
        //Unmark old button as selected
        levels.pageButtons.get(levels.currentPage).setBackgroundResource(R.drawable.page_unselected);
        //Mark current button as selected
        levels.pageButtons.get(position).setBackgroundResource(R.drawable.page_selected);
        // Updated only after unmarking, because the old button is found through currentPage; both
        // it and position must be valid pageButtons indexes.
        levels.currentPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
