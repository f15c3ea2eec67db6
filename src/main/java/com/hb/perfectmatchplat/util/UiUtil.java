/*
 * Builds and shows a framework AlertDialog with a title, a message, a negative button and a
 * positive button in one call.
 */
package com.hb.perfectmatchplat.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog shortcuts.
 */
public class UiUtil {

    /** Shows a two-button alert (framework AlertDialog). */
    public static void showSimpleDialog(Context context, String title, String message,
                                        String negativeText, String positiveText,
                                        DialogInterface.OnClickListener negativeListener,
                                        DialogInterface.OnClickListener positiveListener,
                                        boolean cancelable) {
        // The context has to be able to host a window, usually an activity; a null listener still
        // leaves a button that dismisses, and cancelable false stops the back key closing it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .setCancelable(cancelable)
                .show();
    }
}
