/*
 * Holds shared dialog, font and device helpers used across the activities. The font helpers walk a
 * view tree and set the BYekan asset typeface, and they pass TextView text through
 * TextConverter.convert. Nested ViewGroups are always handed to the recursive applyTypeface.
 * showAlert and showWaitDialog inflate layouts rooted at linearLayout1 and style them the same
 * way. isNetworkAvailable reuses showAlert to report a missing connection.
 */
package com.velretro.hadsbezanfootball;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class AppUtils
{

    /**
     * Shows a titleless message dialog whose text goes through TextConverter.convert. The OK
     * button closes it through DismissClickListener, and the volume keys control the music stream
     * while it is open.
     */
    public static void showAlert(Context context, String message)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert);
        dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Styling runs before the message is set. If txtMessage sits inside linearLayout1, setting
        // the message first would convert it a second time.
        applyFontAndText((ViewGroup) dialog.findViewById(R.id.linearLayout1), dialog.getContext());

        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        txtMessage.setText(TextConverter.convert(message));

        Button btnOK = (Button) dialog.findViewById(R.id.btnClose);
        btnOK.setOnClickListener(new DismissClickListener(dialog));

        dialog.show();
    }

    /**
     * Loads the font asset on every call and applies it to the direct children of viewTree,
     * replacing each TextView's text with its converted form. Child groups go to applyTypeface
     * with the same Typeface.
     */
    public static void applyFontAndText(ViewGroup viewTree, Context context)
    {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "BYekan.ttf");
        View child;
        for (int i = 0; i < viewTree.getChildCount(); i++)
        {
            child = viewTree.getChildAt(i);
            if (child instanceof ViewGroup)
                applyTypeface((ViewGroup) child, tf);
            else if (child instanceof TextView)
            {
                ((TextView) child).setTypeface(tf);
                ((TextView) child).setText(TextConverter.convert((String) ((TextView) child).getText()));
            }
            else if (child instanceof EditText)
            {
                ((EditText) child).setTypeface(tf);
                ((EditText) child).setText(TextConverter.convert(((EditText) child).getText().toString()));
            }
            else if (child instanceof Button)
            {
                ((Button) child).setTypeface(tf);
                ((Button) child).setText(TextConverter.convert((String) ((Button) child).getText()));
            }
        }
    }

    /**
     * Recursive worker that applies an already loaded Typeface and converts text at every depth.
     * The asset is loaded only once per top-level call.
     */
    public static void applyTypeface(ViewGroup viewTree, Typeface tf)
    {
        View child;
        for (int i = 0; i < viewTree.getChildCount(); i++)
        {
            child = viewTree.getChildAt(i);
            if (child instanceof ViewGroup)
                applyTypeface((ViewGroup) child, tf);
            else if (child instanceof TextView)
            {
                ((TextView) child).setTypeface(tf);
                ((TextView) child).setText(TextConverter.convert((String) ((TextView) child).getText()));
            }
            else if (child instanceof EditText)
            {
                ((EditText) child).setTypeface(tf);
                ((EditText) child).setText(TextConverter.convert(((EditText) child).getText().toString()));
            }
            else if (child instanceof Button)
            {
                ((Button) child).setTypeface(tf);
                ((Button) child).setText(TextConverter.convert((String) ((Button) child).getText()));
            }
        }
    }

    /**
     * Returns true only when a ConnectivityManager exists and the active network reports both
     * connected and available. In every other case, including no active network, it shows a
     * connection alert first and returns false.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        boolean status = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null)
        {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            boolean connected;
            if (netInfo != null)
            {
                connected = netInfo.isConnected();
                if (!netInfo.isAvailable())
                    connected = false;
            }
            else
                connected = true;

            if (netInfo != null)
                status = connected;
        }

        if (!status)
            showAlert(context, "اتصال اینترنت برقرار نیست!");

        return status;
    }

    /**
     * Shows a titleless wait dialog that the user cannot cancel and returns it, so the caller has
     * to dismiss it.
     */
    public static Dialog showWaitDialog(Context context)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wait);
        dialog.setCancelable(false);
        dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        applyFontAndText((ViewGroup) dialog.findViewById(R.id.linearLayout1), dialog.getContext());

        dialog.show();

        return dialog;
    }

    /**
     * Sets the font on direct children without changing their text. Nested groups still go to
     * applyTypeface, which does convert their text.
     */
    public static void applyFont(ViewGroup viewTree, Context context)
    {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "BYekan.ttf");
        View child;
        for (int i = 0; i < viewTree.getChildCount(); i++)
        {
            child = viewTree.getChildAt(i);
            if (child instanceof ViewGroup)
                applyTypeface((ViewGroup) child, tf);
            else if (child instanceof TextView)
                ((TextView) child).setTypeface(tf);
            else if (child instanceof EditText)
                ((EditText) child).setTypeface(tf);
            else if (child instanceof Button)
                ((Button) child).setTypeface(tf);
        }
    }

    /**
     * Masks the size bits of screenLayout, so both large and xlarge configurations return true.
     * Small, normal and undefined return false.
     */
    public  static boolean isLargeScreen(Context context)
    {
        int screenSize = context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}
