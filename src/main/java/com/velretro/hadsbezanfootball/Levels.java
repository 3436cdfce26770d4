/*
 * Shows the level-select screen for one category. It picks a page count from the category extra,
 * fills a ViewPager with one LevelPageFragment per page, and adds a row of page indicator buttons.
 * The unlocked level comes from default SharedPreferences, is passed to every page, and sets the
 * page the pager opens on.
 */
package com.velretro.hadsbezanfootball;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class Levels extends FragmentActivity
{

    ViewPager pager;
    private FragmentListAdapter pagerAdapter;
    int pageCount, currentPage;
    ArrayList<Button> pageButtons;
    /**
     * Shared with LevelPageFragment, which appends every level button it builds. It is replaced
     * with an empty list on each onCreate before the pages are set up.
     */
    public static ArrayList<Button> levelButtons;
    String category;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The back extra selects the right-side transition animations; otherwise the left-side
        // ones are used.
        if(!this.getIntent().getBooleanExtra("back", false))
            this.overridePendingTransition(R.anim.activity_open_left,R.anim.activity_close_left);
        else
            this.overridePendingTransition(R.anim.activity_open_right,R.anim.activity_close_right);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        super.setContentView(R.layout.levels);

        AppUtils.applyFontAndText((ViewGroup) findViewById(R.id.relativeLayout1), this);

        currentPage = 0;
        category = this.getIntent().getStringExtra("category");

        // Player gets 7 pages (140 levels), coach 5 (100) and shirt 4 (80). Any other category
        // leaves pageCount at 0.
        if(category.contentEquals("player"))
            pageCount = 7;
        else if(category.contentEquals("coach"))
            pageCount = 5;
        else if(category.contentEquals("shirt"))
            pageCount = 4;

        levelButtons = new ArrayList<>();

        setupPages();

        int width = this.getResources().getDisplayMetrics().widthPixels;
        float density  = this.getResources().getDisplayMetrics().density;
        // Page buttons are a fifteenth of the width, or an eighteenth on large screens, so 720 px
        // gives 48 or 40.
        int buttonWidth = (int) (width / 15.0F);

        if(AppUtils.isLargeScreen(this))
            buttonWidth = width / 18;

        LinearLayout linear = (LinearLayout) findViewById(R.id.linearPages);
        pageButtons = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = (int)(4 * density);

        for(int i = 0 ; i < pageCount ; i++)
        {
            Button button = new Button(this);
            // Only the first button starts selected, matching currentPage 0. The last button is
            // added without the 4 dp right margin.
            if(i > 0)
                button.setBackgroundResource(R.drawable.page_unselected);
            else
                button.setBackgroundResource(R.drawable.page_selected);
            button.setTag(i);
            button.setOnClickListener(new PageButtonClickListener(this));
            if(i != pageCount-1)
                linear.addView(button, layoutParams);
            else
                linear.addView(button);

            button.getLayoutParams().width = buttonWidth;
            button.getLayoutParams().height = buttonWidth;

            pageButtons.add(button);
        }

        pager = (ViewPager) super.findViewById(android.R.attr.theme);

        int cellWidth = width / 6;

        // Fits five rows of a cell plus an 18 dp gap. For example, 720 px at density 2 gives 5 *
        // (120 + 36) = 780 px.
        pager.getLayoutParams().height = (int) (5 * (cellWidth + (18 * density)));

        pager.setOnPageChangeListener(new LevelPageChangeListener(this));

        // each page holds 20 levels
        int page = (getLockedLevel()-1) / 20;
        // For example, unlocked level 20 stays on page 0, while level 21 opens page 1.
        pager.setCurrentItem(page, true);
    }

    /**
     * Gives every fragment the same category and unlocked level, differing only in pagenumber,
     * then sets them on the pager through FragmentListAdapter.
     */
    private void setupPages()
    {
        List<Fragment> pages = new Vector<>();
        LevelPageFragment levelFragment;
        for(int i = 0 ; i < pageCount ; i++)
        {
            levelFragment = new LevelPageFragment();
            Bundle args = new Bundle();
            args.putString("category", category);
            args.putInt("pagenumber", i);
            args.putInt("lockedlevel", getLockedLevel());
            levelFragment.setArguments(args);
            pages.add(levelFragment);
        }
        this.pagerAdapter = new FragmentListAdapter(super.getSupportFragmentManager(), pages);

        ViewPager pager = (ViewPager) super.findViewById(android.R.attr.theme);

        pager.setAdapter(this.pagerAdapter);
    }

    /**
     * Reads the key "level_" plus the category, defaulting to 1, so a category with nothing stored
     * opens only level 1.
     */
    private int getLockedLevel()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getInt("level_" + category, 1);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Applies the right-side animations to the transition away from this screen.
        this.overridePendingTransition(R.anim.activity_open_right,R.anim.activity_close_right);
    }

}
