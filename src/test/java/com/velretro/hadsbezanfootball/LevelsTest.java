package com.velretro.hadsbezanfootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    static Levels openLevels(String category, int reached) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("level_" + category, reached).commit();
        int button = category.equals("player") ? R.id.btnPlayer : category.equals("coach") ? R.id.btnCoach : R.id.btnShirt;
        Intent intent = MainTest.clickAndGetStarted(MainTest.startMain(), button);
        Levels levels = Robolectric.buildActivity(Levels.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return levels;
    }

    static Button levelButton(int level) {
        for (Object button : Levels.levelButtons)
            if (((Button) button).getTag().equals(level))
                return (Button) button;
        return null;
    }

    static int selectedPage(Levels levels) {
        LinearLayout pages = levels.findViewById(R.id.linearPages);
        int selected = -1;
        for (int i = 0; i < pages.getChildCount(); i++)
            if (MainTest.backgroundRes(pages.getChildAt(i)) == R.drawable.page_selected) {
                assertEquals(-1, selected);
                selected = i;
            }
        return selected;
    }

    @Test
    public void reachedLevelOpensGame() throws Exception {
        Levels levels = openLevels("player", 45);
        assertEquals(2, levels.pager.getCurrentItem());
        assertEquals(2, selectedPage(levels));
        assertEquals(R.drawable.selector_level, MainTest.backgroundRes(levelButton(45)));
        assertEquals(R.drawable.selector_level_unlocked, MainTest.backgroundRes(levelButton(44)));
        assertEquals(R.drawable.level_locked, MainTest.backgroundRes(levelButton(46)));

        levelButton(45).performClick();
        Intent game = shadowOf(levels).getNextStartedActivity();
        assertEquals(Game.class.getName(), game.getComponent().getClassName());
        assertEquals("player", game.getStringExtra("category"));
        assertEquals(45, game.getIntExtra("level", 0));
        assertTrue(levels.isFinishing());
    }

    @Test
    public void eachCategoryHasItsPagesOfTwentyLevels() throws Exception {
        String[] categories = {"player", "coach", "shirt"};
        int[] pages = {7, 5, 4};
        for (int c = 0; c < categories.length; c++) {
            Levels levels = openLevels(categories[c], 1);
            assertEquals(pages[c], levels.pager.getAdapter().getCount());
            assertEquals(pages[c], ((LinearLayout) levels.findViewById(R.id.linearPages)).getChildCount());
            // the first page and the one beside it are built: levels 1 to 40
            assertEquals(40, Levels.levelButtons.size());
            for (int level = 1; level <= 40; level++)
                assertEquals(String.valueOf(level), levelButton(level).getText().toString());
        }
    }

    @Test
    public void lockedLevelStartsNothing() throws Exception {
        Levels levels = openLevels("coach", 3);
        levelButton(4).performClick();
        assertNull(shadowOf(levels).getNextStartedActivity());
        assertFalse(levels.isFinishing());
        levelButton(2).performClick();
        assertEquals(2, shadowOf(levels).getNextStartedActivity().getIntExtra("level", 0));
    }

    @Test
    public void pageIndicatorsSwitchPagesAndFollowTheMark() throws Exception {
        Levels levels = openLevels("shirt", 20);
        assertEquals(0, levels.pager.getCurrentItem());
        assertEquals(0, selectedPage(levels));

        LinearLayout pages = levels.findViewById(R.id.linearPages);
        pages.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, levels.pager.getCurrentItem());
        assertEquals(3, selectedPage(levels));
        assertEquals(View.VISIBLE, levelButton(61).getVisibility());

        levels.pager.setCurrentItem(1);
        assertEquals(1, selectedPage(levels));
    }
}
