package com.sg.brironor.statistics;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message as an Android Toast.
 */
public class TToast {

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
