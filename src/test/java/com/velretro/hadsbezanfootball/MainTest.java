package com.velretro.hadsbezanfootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /** The start test: the launcher's intent opens Main with its three category buttons. */
    @Test
    public void launcherStartsMainWithCategories() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velretro.hadsbezanfootball");
        Main main = (Main) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Main.class), launch)
                .setup().get();
        for (int id : new int[] {R.id.btnPlayer, R.id.btnCoach, R.id.btnShirt})
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        assertTrue(main.findViewById(R.id.btnPlayer).isShown());
    }
}
