/*
 * Dismisses the clue dialog that ShowClueListener builds. The dialog is passed in at construction,
 * so each dialog gets its own close listener.
 */
package com.velretro.hadsbezanfootball;

import android.app.Dialog;
import android.view.View;

class ClueDialogCloseListener implements View.OnClickListener {
    final ShowClueListener clueListener;
    private final Dialog dialog;

    ClueDialogCloseListener(ShowClueListener clueListener, Dialog dialog) {
        this.clueListener = clueListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
