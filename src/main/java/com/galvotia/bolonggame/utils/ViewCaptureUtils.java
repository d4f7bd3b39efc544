package com.galvotia.bolonggame.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Screenshots of a view as PNG files, for sharing; the main screen deletes both folders when
 * it closes.
 */
public class ViewCaptureUtils {

    public static final String captureDir = Environment.getExternalStorageDirectory()
            + File.separator + "HuBaCache" + File.separator + "capture";
    public static final String tempDir = Environment.getExternalStorageDirectory()
            + File.separator + "HuBaCache" + File.separator + "temp";

    /** A screenshot of view in captureDir. */
    public static File capture(Context context, Activity activity, View view) {
        return save(view, captureDir);
    }

    /** A screenshot of view in tempDir. */
    public static File captureView(Context context, Activity activity, View view) {
        return save(view, tempDir);
    }

    private static File save(View view, String dir) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".png");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.logError("ViewCaptureUtils", e);
            file = null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
        bitmap.recycle();
        return file;
    }
}
