package com.velretro.hadsbezanfootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    static Main startMain() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velretro.hadsbezanfootball");
        return (Main) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Main.class), launch)
                .setup().get();
    }

    static Intent clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static int backgroundRes(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The start test: the launcher's intent opens Main with its three category buttons. */
    @Test
    public void launcherStartsMainWithCategories() throws Exception {
        Main main = startMain();
        for (int id : new int[] {R.id.btnPlayer, R.id.btnCoach, R.id.btnShirt})
            assertTrue(main.findViewById(id).isShown());
    }

    @Test
    public void mainButtonsOpenTheirScreens() throws Exception {
        Main main = startMain();
        int[] ids = {R.id.btnPlayer, R.id.btnCoach, R.id.btnShirt};
        String[] categories = {"player", "coach", "shirt"};
        for (int i = 0; i < ids.length; i++) {
            Intent intent = clickAndGetStarted(main, ids[i]);
            assertEquals(Levels.class.getName(), intent.getComponent().getClassName());
            assertEquals(categories[i], intent.getStringExtra("category"));
        }
        assertEquals(About.class.getName(), clickAndGetStarted(main, R.id.imageLogo).getComponent().getClassName());
        assertEquals(Help.class.getName(), clickAndGetStarted(main, R.id.btnHelp).getComponent().getClassName());
        assertEquals(OtherGames.class.getName(), clickAndGetStarted(main, R.id.btnOther).getComponent().getClassName());
        assertTrue(main.onCreateOptionsMenu(new RoboMenu(main)));
    }

    @Test
    public void soundButtonTurnsGameSoundsOffAndOn() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Main main = startMain();
        View sound = main.findViewById(R.id.btnSound);
        Intent level = new Intent().putExtra("category", "player").putExtra("level", 1);

        sound.performClick();
        assertEquals(R.drawable.selector_button_sound_off, backgroundRes(sound));
        assertNull(Robolectric.buildActivity(Game.class, level).setup().get().insertSound);

        sound.performClick();
        assertEquals(R.drawable.selector_button_sound_on, backgroundRes(sound));
        Game game = Robolectric.buildActivity(Game.class, level).setup().get();
        assertNotNull(game.insertSound);
        game.letterButtons.get(0).performClick();
        assertTrue(game.insertSound.isPlaying());
    }

    @Test
    public void helpOpensOnFirstGameAndCloses() {
        Intent level = new Intent().putExtra("category", "coach").putExtra("level", 1);
        Game game = Robolectric.buildActivity(Game.class, level).setup().get();
        Intent help = shadowOf(game).getNextStartedActivity();
        assertEquals(Help.class.getName(), help.getComponent().getClassName());

        Help screen = Robolectric.buildActivity(Help.class, help).setup().get();
        screen.findViewById(R.id.btnClose).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutWebsiteOpensTheSite() throws Exception {
        Intent about = clickAndGetStarted(startMain(), R.id.imageLogo);
        Intent site = clickAndGetStarted(Robolectric.buildActivity(About.class, about).setup().get(), R.id.txtWebsite);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http", site.getData().getScheme());
    }

    @Test
    public void otherGamesOpenTheStoreOrAskToInstallIt() throws Exception {
        int[] ids = {R.id.btnHadsbezanmoama, R.id.btnHadsbezanahang, R.id.btnHadsbezanaks,
                R.id.btnHadsbezan2, R.id.btnWordsearch};
        OtherGames games = Robolectric.buildActivity(OtherGames.class,
                clickAndGetStarted(startMain(), R.id.btnOther)).setup().get();

        for (int id : ids) {
            assertNull(clickAndGetStarted(games, id));
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage);
            assertTrue(message.getText().length() > 0);
            ShadowDialog.getLatestDialog().dismiss();
        }

        ComponentName store = new ComponentName("store.app", "store.app.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("bazaar");
        shadowOf(games.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(games.getPackageManager()).addIntentFilterForActivity(store, filter);
        Set<String> links = new HashSet<>();
        for (int id : ids) {
            Intent link = clickAndGetStarted(games, id);
            assertEquals("bazaar", link.getData().getScheme());
            links.add(link.getDataString());
        }
        assertEquals(ids.length, links.size());
    }
}
