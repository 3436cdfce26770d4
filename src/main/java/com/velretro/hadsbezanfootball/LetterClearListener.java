package com.velretro.hadsbezanfootball;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class LetterClearListener implements View.OnClickListener {
    final Game game;
    private final TextView slotView;

    LetterClearListener(Game game, TextView slotView) {
        this.game = game;
        this.slotView = slotView;
    }

    @Override
    public void onClick(View v) {
        try {
            // The tag holds the letter button index, or -1 for a revealed slot, which cannot
            // be cleared; an untagged slot throws and the click is ignored. An emptied slot keeps
            // the index of a button that may now fill another slot, so it is left alone too.
            int i = (Integer) slotView.getTag();
            if (i >= 0 && slotView.getText().length() > 0) {
                slotView.setText("");
                Button b = game.letterButtons.get(i);
                b.setBackgroundResource(R.drawable.letter);
                b.setEnabled(true);
                int wordLetterIndex = (Integer) b.getTag();
                // Emptying the slot lets LetterButtonListener fill it next, since it takes the
                // first '\0' slot.
                game.typedLetters[wordLetterIndex] = '\0';
                if (game.removeSound != null)
                    game.removeSound.start();
            }
        } catch (Exception ex) {
        }
    }
}
