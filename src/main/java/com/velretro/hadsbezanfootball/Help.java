/*
 * Shows the how-to-play screen as a window with no title bar on a transparent background, passes
 * the help layout through AppUtils.applyFontAndText and wires its close button to
 * CloseHelpClickListener.
 */
package com.velretro.hadsbezanfootball;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

/**
 * How to play; opened from Main and on the first Game run.
 */
public class Help extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, otherwise it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.help);
		// Makes the volume keys adjust the music stream while help is open.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		ViewGroup rootView = (ViewGroup) findViewById(R.id.relativeLayout1);
		AppUtils.applyFontAndText(rootView, this);
		Button btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new CloseHelpClickListener(this));
	}

}
