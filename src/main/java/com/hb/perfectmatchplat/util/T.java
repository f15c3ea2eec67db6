/*
 * Shows toasts in one call; a null context shows nothing.
 */
package com.hb.perfectmatchplat.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast shortcuts; duration 1 is a long toast, 0 a short one.
 */
public class T {

    public static void ShowToast(Context context, String msg) {
        ShowToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void ShowToast(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        // Any duration other than 1, for example 5, gives a short toast.
        Toast.makeText(context, msg, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
