/*
 * Closes the dialog it was built with when tapped. showAlert attaches it to the alert's close
 * button.
 */
package com.velretro.hadsbezanfootball;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener
{
    private final Dialog dialog;

    DismissClickListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View viewParam)
    {
        this.dialog.dismiss();
    }
}
