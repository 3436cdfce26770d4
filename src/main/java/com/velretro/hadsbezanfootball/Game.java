/*
 * Runs one level of a guess-the-word game for a category chosen in the previous screen: it shows a
 * picture, a row of empty word cells and sixteen letter buttons, and rewards a correct answer.
 * onCreate sets up sounds and sizes from the screen width, loads the category's questions and
 * calls loadLevel, which rebuilds the word cells and letter buttons from saved state. Each level's
 * progress (shuffled letters, letters placed by hints, removed buttons, hint flags) lives in
 * default SharedPreferences under keys of the form prefix_category_level or
 * prefix_category_level_index, so a level resumes where it was left. checkWord grades the typed
 * letters, awards balls, clears that level's keys and advances currentLevel.
 */
package com.velretro.hadsbezanfootball;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class Game extends Activity 
{
	/**
	 * Letter buttons per row; ball and cell sizes are derived from it, as screenWidth /
	 * (lettersPerRow + 2).
	 */
	public static int lettersPerRow = 8;
	/**
	 * Reward for solving the newest unlocked level without using the reveal path; the other ball
	 * amounts are not used in this class.
	 */
	int tenBalls = 10;
	int twentyBalls = 20; 
	int fortyBalls = 40; 
	int sixtyBalls = 60;
	int hundredTwentyBalls = 120;
	
	/**
	 * Request code passed by openBuyBall and matched in onActivityResult to recognise the purchase
	 * screen's result.
	 */
	int buyRequestCode = 101;
	/**
	 * Total letter buttons (16); also the length of the saved letters string and the number of
	 * removed-letter keys cleared per level.
	 */
	int letterCount = lettersPerRow * 2; // two rows of letters
	/**
	 * Upper bound on word positions, used to size the shown-letter and word-letter-index key loops
	 * so they cover any word of up to 16 letters.
	 */
	int wordLetterCount = letterCount; // accepting maximum 16 letters
	
	int ballCount;
	int currentLevel, maxLevel;
	String category, word, fullWord;
	int wordLength;
	/**
	 * One slot per word cell; a zero char marks an empty cell, which checkWord treats as an
	 * incomplete answer.
	 */
	char[] typedLetters;
	/**
	 * Pixel edge of each letter button and word cell, both equal to ballSize.
	 */
	int ballSize, wordCellSize;
	int letterTextSize;
	int screenWidth, screenHeight;
	/**
	 * All twelve correct-answer players are created only when sound is on, so a null array means
	 * no sound players exist at all.
	 */
	MediaPlayer[] correctSounds;
	MediaPlayer incorrectSound, insertSound, removeSound, picSound;
	Context context;
	int densityDpi;
	float density;
	/**
	 * Count of letter buttons hidden by removal; loadLevel adds to it and checkWord resets it to
	 * zero after a solved level.
	 */
	int hiddenLetterCount;
	/**
	 * Indexed by position in the word: wordViews.get(j) is the cell for word.charAt(j), because
	 * loadLevel fills this list in reverse creation order.
	 */
	ArrayList<TextView> wordViews;
	/**
	 * Indexed 0 to 15 in row order; this index is the button index stored in the shown-letter,
	 * word-letter-index and removed-letter preference keys.
	 */
	ArrayList<Button> letterButtons;
	ArrayList<Question> levels;
	/**
	 * Unblurred picture of the current level, kept so the success dialog can show it in full even
	 * when the on-screen copy is blurred.
	 */
	Bitmap picture;
	
	@Override
	protected void onPause() 
	{	
	    super.onPause();	
	}
	
	/**
	 * Releases the media players that onCreate made when sound was on.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Only the correct-sound array is checked because onCreate creates every player together
		// or none at all.
		if (correctSounds == null)
			return;
		for (MediaPlayer sound : correctSounds)
			if (sound != null)
				sound.release();
		for (MediaPlayer sound : new MediaPlayer[] {incorrectSound, insertSound, removeSound, picSound})
			if (sound != null)
				sound.release();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	    super.onActivityResult(requestCode, resultCode, data);	    
	    // The ball count is reread from preferences rather than taken from the returned extra,
	    // which here only feeds the success message and falls back to 500 when missing.
	    if (requestCode == buyRequestCode && resultCode == RESULT_OK)
	    {
	    	TextView txtBall = (TextView)findViewById(R.id.txtBall);
	    	ballCount = getBallCount();
	    	txtBall.setText(String.valueOf(ballCount));	    	
	    	int balls = data.getIntExtra("balls_bought", 500);
	    	AppUtils.showAlert(context, "\u0639\u0645\u0644\u06cc\u0627\u062a \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc " + String.valueOf(balls) + " \u062a\u0648\u067e \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f.");
	    }
	}
		
	@Override
	public void onBackPressed()
	{
		// Back opens the level list for the same category with a back flag and finishes this
		// activity, so it is not kept on the back stack.
		Intent levels = new Intent(Game.this, Levels.class);
		levels.putExtra("category", category);
		levels.putExtra("back", true);
		startActivity(levels);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		overridePendingTransition(R.anim.activity_open_left, R.anim.activity_close_left);
		setContentView(R.layout.game);		
		context = this;
		
		AppUtils.applyFontAndText((ViewGroup)findViewById(R.id.relativeLayout1), this);
		// Hardware volume keys adjust the music stream that the MediaPlayers play on.
		Game.this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// media player
		if (Main.soundOn)
		{
			picSound = MediaPlayer.create(context, R.raw.sound_pic);
		    insertSound = MediaPlayer.create(context, R.raw.sound_insert);
		    removeSound = MediaPlayer.create(context, R.raw.sound_remove);
		    
		    // correct sounds
		    correctSounds = new MediaPlayer[12];
		    
		    // incorrect sound
		    incorrectSound = MediaPlayer.create(context, R.raw.sound_incorrect);
		   		    
		    correctSounds[0] = MediaPlayer.create(context, R.raw.sound_correct_1);
		    correctSounds[1] = MediaPlayer.create(context, R.raw.sound_correct_2);
		    correctSounds[2] = MediaPlayer.create(context, R.raw.sound_correct_3);
		    correctSounds[3] = MediaPlayer.create(context, R.raw.sound_correct_4);
		    correctSounds[4] = MediaPlayer.create(context, R.raw.sound_correct_5);
		    correctSounds[5] = MediaPlayer.create(context, R.raw.sound_correct_6);
		    correctSounds[6] = MediaPlayer.create(context, R.raw.sound_correct_7);
		    correctSounds[7] = MediaPlayer.create(context, R.raw.sound_correct_8);
		    correctSounds[8] = MediaPlayer.create(context, R.raw.sound_correct_9);
		    correctSounds[9] = MediaPlayer.create(context, R.raw.sound_correct_10);
		    correctSounds[10] = MediaPlayer.create(context, R.raw.sound_correct_11);
		    correctSounds[11] = MediaPlayer.create(context, R.raw.sound_correct_12);
		}
	        
		// required variables
		DisplayMetrics dm = getResources().getDisplayMetrics();		
		densityDpi = dm.densityDpi;
		density = dm.density;
		WindowManager wm = getWindowManager();
		Display d = wm.getDefaultDisplay();
		DisplayMetrics metric = new DisplayMetrics();
		d.getMetrics(metric);
		screenHeight = metric.heightPixels;
		screenWidth = metric.widthPixels;
		
		// Example: a 1080-pixel-wide screen gives 1080 / 10 = 108 px per button, leaving about two
		// button widths for the 4 dp margins between the eight buttons.
		ballSize = screenWidth / (lettersPerRow + 2);		
		wordCellSize = ballSize;
		letterTextSize = 19;
				
		// check first run
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Game.this);
		// On the first run 200 balls are granted and the help screen opened once; the flag is then
		// saved as false.
		boolean firstRun = sp.getBoolean("firstrun", true);
		if (firstRun)
    	{
    		// add 200 balls at start
			addBalls(200);
    		
    		// show the help
			startActivity(new Intent(Game.this, Help.class));
    		
    		// set false for the next run
    		sp.edit().putBoolean("firstrun", false).commit();
    	}
		
		// ball
        RelativeLayout relativeBall = (RelativeLayout)findViewById(R.id.relativeBall);
        relativeBall.setBackgroundResource(R.drawable.box);
        // The ball and level boxes are 3.2 buttons wide, e.g. (int)(108 * 3.2f) = 345 px.
        relativeBall.getLayoutParams().width = (int)(ballSize * 3.2f);
        relativeBall.getLayoutParams().height = ballSize;
        
        relativeBall.setOnClickListener(new BuyBallClickListener(Game.this));
        
        // level
        RelativeLayout relativeLevel = (RelativeLayout)findViewById(R.id.relativeLevel);
        relativeLevel.setBackgroundResource(R.drawable.box);
        relativeLevel.getLayoutParams().width = (int)(ballSize * 3.2f);
        relativeLevel.getLayoutParams().height = ballSize;
        
		// selected category
		category = getIntent().getStringExtra("category");		
		// Level defaults to 1 when the launching intent omits it; maxLevel must be set and the
		// questions loaded before loadLevel, which reads both and indexes the questions list as
		// level - 1.
		currentLevel = getIntent().getIntExtra("level", 1);
		
		// number of levels in the category
		if (category.contentEquals("player"))
			maxLevel = 140;
		else if (category.contentEquals("coach"))
			maxLevel = 100;
		else if (category.contentEquals("shirt"))
			maxLevel = 80;	
		
		// load the questions
        levels = QuestionLoader.loadQuestions(Game.this, category);	
		
        // level elements
		loadLevel();
		
		// tool buttons
		Button hintRemove, hintShowOne, hintShowClue, hintShowPic, hintSolve;
		hintRemove = (Button)findViewById(R.id.btnHintRemove);
		hintShowOne = (Button)findViewById(R.id.btnHintShow);
		hintShowClue = (Button)findViewById(R.id.btnHintClue);
		hintShowPic = (Button)findViewById(R.id.btnHintPic);
		hintSolve = (Button)findViewById(R.id.btnHintSolve);
		
		// Five hint buttons each take a seventh of the width, e.g. 1080 / 7 = 154 px square.
		int size = screenWidth * 1 / 7;
		
		hintRemove.getLayoutParams().width = size; hintRemove.getLayoutParams().height = size;
		hintShowOne.getLayoutParams().width = size; hintShowOne.getLayoutParams().height = size;
		hintShowClue.getLayoutParams().width = size; hintShowClue.getLayoutParams().height = size;
		hintShowPic.getLayoutParams().width = size; hintShowPic.getLayoutParams().height = size;
		hintSolve.getLayoutParams().width = size; hintSolve.getLayoutParams().height = size;
		
		hintRemove.setOnClickListener(new RemoveLetterListener(this));
		hintShowOne.setOnClickListener(new ShowLetterListener(this));
		hintShowClue.setOnClickListener(new ShowClueListener(this));
		hintShowPic.setOnClickListener(new ShowPictureListener(this));	
		hintSolve.setOnClickListener(new RevealLettersListener(this));
	}
	
	/**
	 * Builds the screen for currentLevel, or shows the completion dialog once currentLevel passes
	 * maxLevel. It sets the header labels, loads and possibly blurs the picture, creates one cell
	 * per answer letter, then either restores the saved sixteen button letters or generates and
	 * saves new ones. Finally it replays saved hint state: letters already placed in the word and
	 * buttons already removed.
	 */
	final void loadLevel()
	{
		if (currentLevel <= maxLevel)
		{
			TextView txtLevel = (TextView)findViewById(R.id.txtLevel), txtBall = (TextView)findViewById(R.id.txtBall);
			txtLevel.setText(TextConverter.convert("\u0645\u0631\u062d\u0644\u0647 " + String.valueOf(currentLevel)));
			ballCount = getBallCount();
			txtBall.setText(String.valueOf(ballCount));
						
			// image
			AssetManager am = getAssets();
			try 
			{
				// Pictures are asset files named category/level.jpg; an IOException is only
				// printed, leaving the previous image and dimensions in place.
				InputStream is = am.open(category + "/" + currentLevel + ".jpg");
				picture = BitmapFactory.decodeStream(is);
				
				// the full picture is kept, only the shown one is blurred
				Bitmap shownPicture = picture;
				// The blur is skipped once the picture hint has been used for this level, which
				// keeps the clear image across restarts.
				if (!isPictureUsed())
					shownPicture = blurBitmap(picture, 6);
				
				ImageView imagePic = (ImageView)findViewById(R.id.imagePicture);
				imagePic.setImageBitmap(shownPicture);
				imagePic.getLayoutParams().width = screenWidth * 2 / 3;
				imagePic.getLayoutParams().height = screenWidth * 2 / 3;
				
				// Closed only on success; the picture is fully decoded before this.
				is.close();
			} 
			catch (IOException e1) { e1.printStackTrace(); }
			
			
			// word
			word = levels.get(currentLevel - 1).answer;			
			// fullWord keeps the raw answer, including marks and spaces, for the success dialog;
			// word is stripped below to the letters the player must place.
			fullWord = levels.get(currentLevel - 1).answer;
			wordLength = word.length();
			int halfIndex = -1;
			if (word.contains("\u200f")) // remove the right-to-left mark
			{
				word = word.replace("\u200f", "");
				wordLength--;
			}
			// halfIndex is the cell index where the part after the space ends. Example: "ab cd"
			// has length 5 and the space at 2, so halfIndex = 5 - 2 - 2 = 1; word becomes "abcd"
			// with length 4.
			if (word.contains(" ")) // the word has two part; half it!
			{
				halfIndex = wordLength - word.indexOf(" ") - 2;
				word = word.replace(" ", "");
				wordLength--;
			}			
			typedLetters = new char[wordLength];
			
			wordViews = new ArrayList<>();
			ArrayList<TextView> reversedWordViews = new ArrayList<>();
			LinearLayout wordLayout1 = (LinearLayout)findViewById(R.id.linearWord1);
			LinearLayout wordLayout2 = (LinearLayout)findViewById(R.id.linearWord2);
			// With a two-part answer the first cells go to the second layout and the rest switch
			// to the first layout; a one-part answer (halfIndex -1) uses only the first layout.
			LinearLayout currentWordLayout = halfIndex >= 0 ? wordLayout2 : wordLayout1;
			wordLayout1.removeAllViews();
			wordLayout2.removeAllViews();
			LinearLayout.LayoutParams paramsMargin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			paramsMargin.rightMargin = (int) (4 * density);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.rightMargin = 0;
			
			for (int i = 0; i < wordLength; i++)
			{
				TextView wordView = new TextView(Game.this);
				wordView.setBackgroundResource(R.drawable.word);
				wordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, letterTextSize - 2);
				wordView.setPadding(0, 0, 0, 0);
				wordView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				wordView.setTextColor(Color.WHITE);
				
				wordView.setOnClickListener(new LetterClearListener(Game.this, wordView)); // register onclick listener
				
				// Continuing the "abcd" example, created cells 0 and 1 go to linearWord2 and cells
				// 2 and 3 to linearWord1.
				if (i == halfIndex + 1)
					currentWordLayout = wordLayout1;
				
				// The last cell of each layout gets no right margin, so each group ends flush.
				if (i == halfIndex || i == wordLength - 1) // to fix the last margin padding
					currentWordLayout.addView(wordView, params);
				else
					currentWordLayout.addView(wordView, paramsMargin);

				reversedWordViews.add(wordView);
				wordView.getLayoutParams().width = wordCellSize;
				wordView.getLayoutParams().height = wordCellSize;
			}
			// Reversal maps created cell wordLength-1-j to word position j; for "abcd", created
			// cell 0 becomes wordViews index 3.
			for (int i = 0; i < wordLength; i++)
			{
				wordViews.add(reversedWordViews.get(wordLength - i - 1));
			}
					
			// letters
			final char letters[] = {'\u0636', '\u0635', '\u062b', '\u0642', '\u0641', '\u063a', '\u0639', '\u0647', '\u062e',
					'\u062d', '\u062c', '\u0686', '\u0634', '\u0633', '\u06cc', '\u0628', '\u0644', '\u0627', '\u0622',
					'\u062a', '\u0646', '\u0645', '\u06a9', '\u06af', '\u0638', '\u0637', '\u0632', '\u0698', '\u0631',
					'\u0630', '\u062f', '\u0626', '\u0648', '\u067e'};
			Random randLetters = new Random();
			// loadLetters returns all zero chars when nothing is saved for this level, which the
			// next check detects.
			char[] buttonLetters = loadLetters();
			if (buttonLetters[0] == 0) // check empty
			{
				// Each answer letter is dropped into a random free button slot, retrying until it
				// finds one; this relies on wordLength not exceeding letterCount.
				for (int j = 0; j < wordLength; j++)				
				{
					boolean inserted = false;
					while (!inserted)
					{
						int index = randLetters.nextInt(letterCount);
						if (buttonLetters[index] == 0)
						{
							buttonLetters[index] = word.charAt(j);
							// Saved in word order, so word-letter-index slot j ends up holding the
							// button index that carries word.charAt(j).
							saveWordLetterIndex(index);
							inserted = true;
						}						
					}
				}
				// Every slot still empty after placing the answer gets a random filler from the
				// 34-character pool above.
				for (int i = 0; i < letterCount; i++)
				{
					if (buttonLetters[i] == 0)
						buttonLetters[i] = letters[randLetters.nextInt(letters.length)];
				}				
				// Saving makes the layout stable, so reopening the level shows the same button
				// order.
				saveLetters(buttonLetters);
			}
			
			letterButtons = new ArrayList<>();
			// buttonLetters 0 to 7 form the first row and 8 to 15 the second, matching the
			// row-order indexes in letterButtons.
			char firstRowLetters[] = new char[lettersPerRow], secondRowLetters[] = new char[lettersPerRow];
			for (int i = 0; i < lettersPerRow; i++)
			{
				firstRowLetters[i] = buttonLetters[i];
				secondRowLetters[i] = buttonLetters[lettersPerRow + i];
			}
			
			LinearLayout letterLayout1 = (LinearLayout)findViewById(R.id.linearLetters1);
			LinearLayout letterLayout2 = (LinearLayout)findViewById(R.id.linearLetters2);
			letterLayout1.removeAllViews();
			letterLayout2.removeAllViews();
			
			addLetterButtons(letterLayout1, firstRowLetters);	
			addLetterButtons(letterLayout2, secondRowLetters);	
			
			// restore the letters already shown in the word
			for (int j = 0; j < wordLetterCount; j++)
			{
				// A non-negative value is the button index whose letter was placed into word
				// position j; -1 means that cell is still empty.
				int index = getShownLetter(j);
				if (index >= 0)
				{
					TextView tv = wordViews.get(j);
					tv.setText(String.valueOf(word.charAt(j)));
					typedLetters[j] = word.charAt(j);
					
					Button button = letterButtons.get(index);
					button.setEnabled(false);
					button.setBackgroundResource(R.drawable.letter_selected);
					// The button is tagged with the word position it fills, and the word cell with
					// -1, for use by the click listeners.
					button.setTag(j);
					
					tv.setTag(-1);
				}					
			}
			
			// Buttons removed by a hint stay invisible rather than gone, so the remaining buttons
			// keep their positions.
			for (int k = 0; k < letterCount; k++)
			{
				if (isLetterRemoved(k))
				{
					letterButtons.get(k).setVisibility(View.INVISIBLE);
					hiddenLetterCount++;
				}
			}
			
			AppUtils.applyFontAndText(wordLayout1, this);			
			AppUtils.applyFontAndText(wordLayout2, this);
			AppUtils.applyFont(letterLayout1, this);			
			AppUtils.applyFont(letterLayout2, this);
		}
		else
		{
			// Past the last level the game area is hidden and a non-cancellable dialog whose only
			// exit is the close button is shown.
			findViewById(R.id.linearHeader).setVisibility(View.GONE);
			findViewById(R.id.relativeImage).setVisibility(View.GONE);
			findViewById(R.id.linearWord1).setVisibility(View.GONE);
			findViewById(R.id.linearWord2).setVisibility(View.GONE);
			findViewById(R.id.linearLetters).setVisibility(View.GONE);
			final Dialog dialog = new Dialog(context);
		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		    dialog.setContentView(R.layout.dialog_complete);
		    dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		    dialog.setCancelable(false);
		    
		    AppUtils.applyFontAndText((ViewGroup)dialog.findViewById(R.id.relativeLayout1), dialog.getContext());
		    		
		    Button btnClose = (Button)dialog.findViewById(R.id.btnClose);
		    btnClose.setOnClickListener(new OpenLevelsClickListener(Game.this));
		    
		    dialog.show();
		}
	}
	
	/**
	 * Appends one row of fixed-size letter buttons; letterOffset makes each listener's index
	 * continue from buttons already added, so the second row gets indexes 8 to 15.
	 */
	private void addLetterButtons(LinearLayout container, char letters[])
	{		
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) (4 * density);
        
        int letterOffset = letterButtons.size(); 
        for (int i = 0; i < letters.length; i++)
    	{
        	Button newButton = new Button(this);        	
            newButton.setBackgroundResource(R.drawable.letter);
            newButton.setText(String.valueOf(letters[i]));
            
            newButton.setOnClickListener(new LetterButtonListener(Game.this, newButton, i + letterOffset));
            newButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, letterTextSize);
            newButton.setPadding(0, 0, 0, 0);
            container.addView(newButton, params);
            letterButtons.add(newButton);            
            newButton.getLayoutParams().width = ballSize;
            newButton.getLayoutParams().height = ballSize;
    	}
	}
	
    /**
     * Grades the answer. With revealLetters false it returns silently while any cell is empty, and
     * plays the error sound and returns when the letters do not match. A correct answer, or any
     * call with revealLetters true, shows the success dialog, resets this level's saved state and
     * advances currentLevel.
     */
    final void checkWord(boolean revealLetters)
    {
    	int index = -1;
    	if (!revealLetters)
	    	for (int i = 0; i < wordLength; i++)
	    	{
	    		if (typedLetters[i] == 0)
	    		{
	    			index = i;
	    			break;
	    		}
	    	}
    	
		// index stays -1 both when every cell is filled and when revealLetters skipped the scan.
		if (index != -1) // number of entered letters are not enough
			return;
		
		boolean correct = true; // check the word
		for (int i = 0; i < wordLength; i++)
		{
			if (typedLetters[i] != word.charAt(i))
			{
				correct = false;
				break;
			}
		}
		// With revealLetters true a mismatch still falls through to the success branch.
		if (!correct && !revealLetters) // wrong
		{
			// play error sound
			if (incorrectSound != null)
				incorrectSound.start();
			return;
		}
		else // correct
		{
			// play correct sound
			if (correctSounds != null)
			{		
				// One of the twelve correct-answer sounds is picked at random per solve.
				Random r = new Random();
				int i = r.nextInt(correctSounds.length);
				correctSounds[i].start();
			}
			
			final Dialog dialog = new Dialog(context);
		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		    dialog.setContentView(R.layout.dialog_level);
		    dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		    dialog.setCancelable(false);
		    
		    AppUtils.applyFontAndText((ViewGroup)dialog.findViewById(R.id.relativeLayout1), dialog.getContext());
		    
		    // ball
        	RelativeLayout relativeBall = (RelativeLayout)dialog.findViewById(R.id.relativeBall);
            relativeBall.setBackgroundResource(R.drawable.box);
            relativeBall.getLayoutParams().width = (int)(ballSize * 2.2f);
            relativeBall.getLayoutParams().height = ballSize;
            TextView txtBall = (TextView)dialog.findViewById(R.id.txtBall);
            int ballsGained = 0;
            // Balls are earned only on the newest unlocked level and only when not revealed, so
            // replaying an old level earns 0.
            if (currentLevel == getSavedLevel() && !revealLetters)
            	ballsGained = tenBalls;
            addBalls(ballsGained);
            txtBall.setText(String.valueOf(ballsGained));
		    
		    ImageView imageFullPic = (ImageView)dialog.findViewById(R.id.imageFullPic);
		    // The dialog shows the unblurred picture and the raw answer with its space.
		    imageFullPic.setImageBitmap(picture);
		    imageFullPic.getLayoutParams().width = screenWidth * 1 / 2;
		    imageFullPic.getLayoutParams().height = screenWidth * 1 / 2;
		    
		    TextView txtFullWord = (TextView)dialog.findViewById(R.id.txtFullWord);
		    txtFullWord.setText(TextConverter.convert(fullWord));
		    
		    // Close button is half by a sixth of the screen width, or a third by a ninth on large
		    // screens.
		    int width = screenWidth * 1/2, height = screenWidth * 1/6;
		    if (AppUtils.isLargeScreen(context))
		    {
		    	width = screenWidth * 1 / 3;
		    	height = screenWidth * 1/9;
		    }
		    Button btnClose = (Button)dialog.findViewById(R.id.btnClose);
		    btnClose.getLayoutParams().width = width;
		    btnClose.getLayoutParams().height = height;
		    btnClose.setOnClickListener(new DismissGameDialogListener(Game.this, dialog));
		    
		    dialog.show();
		    // clear the level also
		    clearLetters();
		    // All per-level keys include currentLevel, so clearing and resetting the hint flags
		    // must happen before currentLevel is incremented below.
		    clearShownLetters();
		    clearRemovedLetters();
		    clearWordLetterIndexes();
		    
		    // reset flags
		    setPictureUsed(false);
		    setClueUsed(false);
		    hiddenLetterCount = 0;
		    
		    // Progress is saved only when the solved level was the newest unlocked one; replaying
		    // an earlier level just moves to the next level without changing saved progress.
		    if (currentLevel == getSavedLevel())
		    {
		    	currentLevel++;
		    	saveLevel(currentLevel);
		    }
		    else
		    {
		    	currentLevel++;
		    }
		}		
    }
    
    /**
     * Shrinks the bitmap to a quarter of each dimension before blurring, e.g. 400x400 to 100x100;
     * the ImageView stretches it back to its own size.
     */
    private Bitmap blurBitmap(Bitmap bitmap, float blurRadius)
    {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                bitmap.getWidth() / 4, bitmap.getHeight() / 4,
                false);

        // The float radius is truncated to an int for StackBlur.
        scaledBitmap = StackBlur.blur(scaledBitmap, (int) blurRadius);
        return scaledBitmap;
    }
    
    // shared preferences access
    private int getSavedLevel()
    {
    	// Unlocked level for the current category, 1 if none has been saved.
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	return sp.getInt("level_" + category, 1);
    }
    
    private int getBallCount()
    {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	return sp.getInt("balls", 0);
    }
    
    /**
     * Adds count to the stored total, committing synchronously, and refreshes the header label
     * with the new sum.
     */
    final void addBalls(int count)
    {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	int balls = sp.getInt("balls", 0);
    	sp.edit().putInt("balls", balls + count).commit();
    	TextView txtBall = (TextView)findViewById(R.id.txtBall);
    	txtBall.setText(String.valueOf(balls + count));
    }
    
    private void saveLevel(int level)
    {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	sp.edit().putInt("level_" + category, level).commit();
	}
    
    /**
     * Per-level flag marking that the picture hint was used, which keeps the picture unblurred in
     * loadLevel.
     */
    final void setPictureUsed(boolean used)
    {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	sp.edit().putBoolean("usedshowpicture_" + category + "_" + String.valueOf(currentLevel), used).commit();
    }
    
    final boolean isPictureUsed()
    {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	return sp.getBoolean("usedshowpicture_" + category + "_" + String.valueOf(currentLevel), false);
    }
    
    /**
     * Per-level flag for the clue hint; checkWord resets it after a solve.
     */
    final void setClueUsed(boolean used)
    {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	sp.edit().putBoolean("usedshowclue_" + category + "_" + String.valueOf(currentLevel), used).commit();
    }
    
    final boolean isClueUsed()
    {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	return sp.getBoolean("usedshowclue_" + category + "_" + String.valueOf(currentLevel), false);
    }
    
    /**
     * Records which button's letter fills word position wordIndex; loadLevel reads it back through
     * getShownLetter.
     */
    final void saveShownLetter(int wordIndex, int buttonIndex)
    {
    	SharedPreferences letterSp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	String key = "shownletter_" + category + "_" + String.valueOf(currentLevel) + "_";
    	letterSp.edit().putInt(key + String.valueOf(wordIndex), buttonIndex).commit();
    }
    
    /**
     * Rebuilds the sixteen button letters from the saved string; positions past the string's
     * length stay zero, so an absent key yields an all-zero array.
     */
    private char[] loadLetters()
    {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	String lettersString = sp.getString("letters_" + category + "_" + String.valueOf(currentLevel), "");
    	char[] letters = new char[letterCount];
    	for (int i = 0; i < lettersString.length(); i++)
    	{
    		letters[i] = lettersString.charAt(i);
    	}
    	return letters;
    }
    
    private void clearLetters()
    {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	sp.edit().remove("letters_" + category + "_" + String.valueOf(currentLevel)).commit();
    }
    
    /**
     * Stores the letters as one string of 16 chars, one per button in row order.
     */
    private void saveLetters(char[] letters)
    {
    	String lettersString = "";
    	for (int i = 0; i < letters.length; i++)
    	{    		
    		lettersString = lettersString.concat(String.valueOf(letters[i]));
    	}
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	sp.edit().putString("letters_" + category + "_" + String.valueOf(currentLevel), lettersString).commit();
    }
    
    final int getShownLetter(int wordIndex)
    {
    	SharedPreferences letterSp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	String key = "shownletter_" + category + "_" + String.valueOf(currentLevel) + "_";
    	return letterSp.getInt(key + String.valueOf(wordIndex), -1);
    }
    
    /**
     * Removes shown-letter keys for positions 0 to 15 regardless of the current word's length.
     */
    private void clearShownLetters()
    {
    	SharedPreferences.Editor letterEditor = PreferenceManager.getDefaultSharedPreferences(Game.this).edit();
    	String key = "shownletter_" + category + "_" + String.valueOf(currentLevel) + "_";
    	for (int i = 0; i < wordLetterCount; i++)
    	{
    		letterEditor.remove(key + String.valueOf(i));
    	}
    	letterEditor.commit();
    }
    
    /**
     * Writes index into the first word-letter-index slot that is still unset. Because each call
     * commits before the next one, successive calls fill slots 0, 1, 2 and onward in order.
     */
    private void saveWordLetterIndex(int index)
    {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	SharedPreferences.Editor indexEditor = sp.edit();
    	String key = "wordletterindex_" + category + "_" + String.valueOf(currentLevel) + "_";
    	for (int i = 0; i < wordLetterCount; i++)
    	{
    		if (sp.getInt(key + String.valueOf(i), -1) < 0)
    		{
    			indexEditor.putInt(key + String.valueOf(i), index);
    			break;
    		}
    	}    	
    	indexEditor.commit();
    }
    
    /**
     * Button index holding the answer letter for word position wordIndex, or -1 if none was saved.
     */
    final int getWordLetterIndex(int wordIndex)
    {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	String key = "wordletterindex_" + category + "_" + String.valueOf(currentLevel) + "_";
    	return sp.getInt(key + String.valueOf(wordIndex), -1);
    }
    
    private void clearWordLetterIndexes()
    {
    	SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(Game.this).edit();
    	String key = "wordletterindex_" + category + "_" + String.valueOf(currentLevel) + "_";
    	for (int i = 0; i < wordLetterCount; i++)
    	{
    		sp.remove(key + String.valueOf(i));
    	}    	
    	sp.commit();
    }

    /**
     * Marks button buttonIndex as removed by a hint for this level; loadLevel hides it and counts
     * it in hiddenLetterCount.
     */
    final void setLetterRemoved(int buttonIndex)
    {
    	SharedPreferences letterSp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	String key = "removedletter_" + category + "_" + String.valueOf(currentLevel) + "_";
    	letterSp.edit().putBoolean(key + String.valueOf(buttonIndex), true).commit();
    }
    
    final boolean isLetterRemoved(int buttonIndex)
    {
    	SharedPreferences letterSp = PreferenceManager.getDefaultSharedPreferences(Game.this);
    	String key = "removedletter_" + category + "_" + String.valueOf(currentLevel) + "_";
    	return letterSp.getBoolean(key + String.valueOf(buttonIndex), false);
    }
    
    /**
     * Clears removed flags for all 16 button indexes of the current level.
     */
    private void clearRemovedLetters()
    {
    	SharedPreferences.Editor letterEditor = PreferenceManager.getDefaultSharedPreferences(Game.this).edit();
    	String key = "removedletter_" + category + "_" + String.valueOf(currentLevel) + "_";
    	for (int i = 0; i < letterCount; i++)
    	{
    		letterEditor.remove(key + String.valueOf(i));
    	}
    	letterEditor.commit();
    }

	/**
	 * Opens the purchase screen; its result comes back to onActivityResult under buyRequestCode.
	 */
	final void openBuyBall()
	{
		Intent intent = new Intent(Game.this, BuyBall.class);
		startActivityForResult(intent, buyRequestCode);
	}
}
