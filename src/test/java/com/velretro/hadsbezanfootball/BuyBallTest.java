/*
 * Exercises the ball shop through Robolectric. Each pack button either saves its balls under the
 * "balls" preference and finishes with RESULT_OK and a "balls_bought" extra, or shows an alert and
 * buys nothing. The outcome depends on PurchaseHelper's static paying switch, on the network being
 * present and on the billing setup result. Alerts are compared after TextConverter reshaping,
 * because the alert view shows reshaped text. Sound is turned off before each test and paying is
 * reset after it.
 */
package com.velretro.hadsbezanfootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import billing.BillingResult;
import billing.PurchaseHelper;

@RunWith(RobolectricTestRunner.class)
public class BuyBallTest {
    /**
     * PACKS and BALLS are parallel arrays: pressing the button PACKS[i] should buy BALLS[i] balls.
     */
    static final int[] PACKS = {R.id.btnBuyBall500, R.id.btnBuyBall1000, R.id.btnBuyBall2000,
            R.id.btnBuyBall4000, R.id.btnBuyBall10000, R.id.btnBuyBall25000};
    static final int[] BALLS = {500, 1000, 2000, 4000, 10000, 25000};

    @Before
    public void soundOff() {
        Main.soundOn = false;
    }

    /**
     * setPaying is static, so it must be switched off again or the following tests would inherit
     * successful purchases.
     */
    @After
    public void unpaid() {
        PurchaseHelper.setPaying(false);
    }

    static BuyBall openBuyBall() {
        return Robolectric.buildActivity(BuyBall.class, new Intent()).setup().get();
    }

    /**
     * Checks only the latest dialog, so a test must call this right after the click that raised
     * the alert.
     */
    static void assertAlert(String message) {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage);
        assertEquals(TextConverter.convert(message), text.getText().toString());
    }

    /**
     * Nothing bought means three things: no balls saved (a missing key reads as 0), a result still
     * RESULT_CANCELED, and every shown dialog without a txtMessage view closed.
     */
    static void assertNothingBought(BuyBall buyBall) {
        assertEquals(0, GameTest.prefs().getInt("balls", 0));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(buyBall).getResultCode());
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.findViewById(R.id.txtMessage) == null)
                assertFalse("wait dialog left open", dialog.isShowing());
    }

    /**
     * Starts from 5 saved balls, opens the shop from the ball box and buys 2000, so 5 + 2000 =
     * 2005 is saved before Game even receives the result.
     */
    @Test
    public void boughtBallsReachGamesCounter() {
        Game game = HintsTest.game("player", 1, 5);
        game.findViewById(R.id.relativeBall).performClick();
        ShadowActivity.IntentForResult buy = shadowOf(game).getNextStartedActivityForResult();
        BuyBall buyBall = Robolectric.buildActivity(BuyBall.class, buy.intent).setup().get();

        PurchaseHelper.setPaying(true);
        buyBall.findViewById(R.id.btnBuyBall2000).performClick();
        assertTrue(buyBall.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(buyBall).getResultCode());
        assertEquals(2005, GameTest.prefs().getInt("balls", 0));

        // Delivers the shop's result intent back to Game under the same request it was started
        // with, after which Game's counter and its success alert must match.
        shadowOf(game).receiveResult(buy.intent, Activity.RESULT_OK, shadowOf(buyBall).getResultIntent());
        assertEquals(2005, GameTest.shownBalls(game));
        assertAlert("\u0639\u0645\u0644\u06cc\u0627\u062a \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc 2000 \u062a\u0648\u067e \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f.");
    }

    /**
     * The same preferences stay in use across the loop, so the saved total accumulates: 500, 1500,
     * 3500, 7500, 17500, then 42500.
     */
    @Test
    public void eachPackAddsItsOwnBalls() {
        PurchaseHelper.setPaying(true);
        int total = 0;
        for (int i = 0; i < PACKS.length; i++) {
            BuyBall buyBall = openBuyBall();
            buyBall.findViewById(PACKS[i]).performClick();
            total += BALLS[i];
            assertEquals(total, GameTest.prefs().getInt("balls", 0));
            assertEquals(BALLS[i], shadowOf(buyBall).getResultIntent().getIntExtra("balls_bought", 0));
        }
    }

    /**
     * With no active network each pack click alerts even though paying is on, and closing the shop
     * finishes it without buying anything.
     */
    @Test
    public void closeAndOfflinePacksBuyNothing() {
        BuyBall buyBall = openBuyBall();
        ConnectivityManager network = (ConnectivityManager) buyBall.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        PurchaseHelper.setPaying(true);
        for (int pack : PACKS) {
            buyBall.findViewById(pack).performClick();
            assertAlert("\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a!");
        }
        assertNothingBought(buyBall);
        buyBall.findViewById(R.id.btnClose).performClick();
        assertTrue(buyBall.isFinishing());
        assertNothingBought(buyBall);
    }

    /**
     * Paying is not switched on here, so the purchase fails, the error alert shows and the shop
     * stays open.
     */
    @Test
    public void unpaidPurchaseShowsTheErrorAndAddsNothing() {
        BuyBall buyBall = openBuyBall();
        buyBall.findViewById(R.id.btnBuyBall500).performClick();
        assertAlert("\u062e\u0637\u0627 \u062f\u0631 \u062e\u0631\u06cc\u062f!");
        assertFalse(buyBall.isFinishing());
        assertNothingBought(buyBall);
    }

    /**
     * Feeds setup results with codes 3 and 6 straight into PurchaseInitListener; each alerts and
     * leaves billingReady false, and a later pack click gets the alert from the code 3 case.
     */
    @Test
    public void failedSetupAlertsAndBlocksPurchases() {
        String notSupported = "\u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0633\u0631\u0648\u06cc\u0633 \u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0628\u0627\u0632\u0627\u0631 \u0631\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc \u06a9\u0646\u062f!";
        PurchaseHelper.setPaying(true);
        BuyBall buyBall = openBuyBall();
        new PurchaseInitListener(buyBall).onSetupFinished(new BillingResult(3, "unsupported"));
        assertAlert(notSupported);
        assertFalse(buyBall.billingReady);

        BillingResult other = new BillingResult(6, "error");
        new PurchaseInitListener(buyBall).onSetupFinished(other);
        // The expected message ends with the BillingResult's string form, appended as the listener
        // does.
        assertAlert("\u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0631\u0627\u0647 \u0627\u0646\u062f\u0627\u0632\u06cc \u067e\u0631\u062f\u0627\u062e\u062a \u062f\u0631\u0648\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u06cc: " + other);
        assertFalse(buyBall.billingReady);

        buyBall.findViewById(R.id.btnBuyBall500).performClick();
        assertAlert(notSupported);
        assertNothingBought(buyBall);
    }
}
