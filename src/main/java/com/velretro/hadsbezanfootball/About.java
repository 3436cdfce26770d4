/*
 * Shows the about screen as a borderless, transparent-backed window. It applies
 * AppUtils.applyFontAndText to the whole layout, then gives the website text view underlined text
 * and a WebsiteLinkListener click handler.
 */
package com.velretro.hadsbezanfootball;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar must be removed before setContentView; requesting window features after
		// the content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.about);
		// Makes the hardware volume keys change media volume while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		ViewGroup rootView = (ViewGroup) findViewById(R.id.relativeLayout1);
		AppUtils.applyFontAndText(rootView, this);
		TextView txtWebsite = (TextView) findViewById(R.id.txtWebsite);
		SpannableString spanString = new SpannableString("");
		spanString.setSpan(new UnderlineSpan(), 0, "".length(), 0);
		txtWebsite.setText(spanString);
		txtWebsite.setOnClickListener(new WebsiteLinkListener(this));
	}
	
}
