/*
 * Screen for buying balls through in-app billing. onCreate makes six buy buttons square, builds a
 * PurchaseHelper from getPurchaseKey and starts its setup with a PurchaseInitListener, then
 * attaches one listener per button plus a close listener. purchase starts the store flow only when
 * billingReady is true. The store's reply comes back through onActivityResult into the helper,
 * which reports to purchaseCallback. addBalls adds the bought count to the stored "balls" value
 * and returns that count to the caller as the activity result. onDestroy releases the helper.
 */
package com.velretro.hadsbezanfootball;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import billing.PurchaseFinishedListener;
import billing.PurchaseHelper;
import billing.ConsumeFinishedListener;

public class BuyBall extends Activity {
	
	/**
	 * Set to this same instance in onCreate; purchase casts it back to Activity to launch the
	 * flow.
	 */
	Context activity;
	/**
	 * Only set by setProgressVisible(true), so a hide call must follow a show call.
	 */
	Dialog progressDialog;
	boolean billingReady;
	PurchaseHelper billingHelper;
	PurchaseFinishedListener purchaseCallback = new PurchaseCallback(this);
	ConsumeFinishedListener purchaseResultListener = new PurchaseResultListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.buyball);
		ViewGroup rootView = (ViewGroup) findViewById(R.id.relativeLayout1);
		AppUtils.applyFontAndText(rootView, this);
		activity = this;
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // One third of the screen width, used for both sides of every buy button so they are
        // square; for example, 1080 px gives 360 × 360.
        int width = (metrics.widthPixels * 1) / 3;
		
		Button buyBall500Button = (Button) findViewById(R.id.btnBuyBall500);
		Button buyBall1000Button = (Button) findViewById(R.id.btnBuyBall1000);
		Button buyBall2000Button = (Button) findViewById(R.id.btnBuyBall2000);
		Button buyBall4000Button = (Button) findViewById(R.id.btnBuyBall4000);
		Button buyBall10000Button = (Button) findViewById(R.id.btnBuyBall10000);
		Button buyBall25000Button = (Button) findViewById(R.id.btnBuyBall25000);
		
		buyBall500Button.getLayoutParams().width = width;
		buyBall500Button.getLayoutParams().height = width;
		buyBall1000Button.getLayoutParams().width = width;
		buyBall1000Button.getLayoutParams().height = width;
		buyBall2000Button.getLayoutParams().width = width;
		buyBall2000Button.getLayoutParams().height = width;
		buyBall4000Button.getLayoutParams().width = width;
		buyBall4000Button.getLayoutParams().height = width;
		buyBall10000Button.getLayoutParams().width = width;
		buyBall10000Button.getLayoutParams().height = width;
		buyBall25000Button.getLayoutParams().width = width;
		buyBall25000Button.getLayoutParams().height = width;
		
		String purchaseKey = getPurchaseKey();
		billingHelper = new PurchaseHelper(this, purchaseKey);
		// Setup is started before the click listeners are attached, and purchase checks
		// billingReady, so a click that comes before setup is ready shows an alert instead of a
		// purchase.
		billingHelper.startSetup(new PurchaseInitListener(this));
		
		buyBall500Button.setOnClickListener(new BuyBall500Listener(this));
		buyBall1000Button.setOnClickListener(new BuyBall1000Listener(this));
		buyBall2000Button.setOnClickListener(new BuyBall2000Listener(this));
		buyBall4000Button.setOnClickListener(new BuyBall4000Listener(this));
		buyBall10000Button.setOnClickListener(new BuyBall10000Listener(this));
		buyBall25000Button.setOnClickListener(new BuyBall25000Listener(this));
		
		Button buttonClose = (Button) findViewById(R.id.btnClose);
		buttonClose.setOnClickListener(new BuyBallCloseListener(this));
	}
	
	/**
	 * The purchase flow opens another activity whose result arrives here; the helper takes the
	 * results it recognises, such as request code 101011 from purchase.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Pass on the activity result to the helper for handling
	    if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
	        // not handled by the helper, so pass it to the superclass
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	}
	
	private String getPurchaseKey() {
		return combineParts("", "", "", 39);
	}
    /**
     * XORs every char with the same value, so applying it twice with the same xor gives back the
     * input; for example, 'A' (65) ^ 39 = 102, which is 'f'.
     */
    static String xorString(String str, int xor) {
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++)
            chars[i] ^= xor;
        return String.valueOf(chars);
    }

    // Joins the decoded parts in the order part1, part3, part2
    static String combineParts(String part1, String part2, String part3, int xor) {
    	return xorString(part1, xor) + xorString(part3, xor) + xorString(part2, xor);
    }
    
	/**
	 * Reads the stored count with a default of 0 and writes the sum back synchronously with
	 * commit; for example, 300 stored plus 500 bought gives 800.
	 */
	void addBalls(int ballCount) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int balls = sharedPreferences.getInt("balls", 0);
		sharedPreferences.edit().putInt("balls", balls + ballCount).commit();
		
		// The launching intent is reused as the result, so the caller receives its own extras plus
		// balls_bought.
		Intent intent = getIntent();
		intent.putExtra("balls_bought", ballCount);
		setResult(Activity.RESULT_OK, intent);
	}
	
	void setProgressVisible(boolean visible) {
		if (visible) {
			progressDialog = AppUtils.showWaitDialog(activity);
		} else {
			progressDialog.dismiss();
		}
	}
	
	public void purchase(String itemCode) {
		if (billingReady) {
			setProgressVisible(true);
			// The wait dialog is shown before the flow starts; 101011 is the request code that
			// handleActivityResult later matches.
			billingHelper.launchPurchaseFlow((Activity)activity, itemCode, 101011, purchaseCallback, "");
		} else {
			AppUtils.showAlert(activity, "\u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0633\u0631\u0648\u06cc\u0633 \u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0628\u0627\u0632\u0627\u0631 \u0631\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc \u06a9\u0646\u062f!");
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (billingHelper != null)
			billingHelper.dispose();
		
		// Cleared after dispose so the null check above skips a second dispose.
		billingHelper = null;
	}

}
