package com.galvotia.bolonggame.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * A notice with one button that closes it.
 */
public class DialogUtils {

    public static Dialog createDialog(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .create();
    }
}
