package com.galvotia.bolonggame.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions a screen needs before it writes pictures or downloads to
 * storage, uses the camera, or reads the address book.
 */
public class ActivityUtils {

    private static final int REQUEST_CODE = 0x7a01;

    private static void request(Activity activity, String... permissions) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
        }
    }

    /** Storage, before a screenshot or picture is written. */
    public static void prepare(Activity activity) {
        request(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void addActivity(Activity activity) {
        prepare(activity);
    }

    public static void prepareDownload(Activity activity) {
        prepare(activity);
    }

    /** Storage and camera, for taking and cropping the avatar. */
    public static void setup(Activity activity) {
        request(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** The address book, matched against registered users. */
    public static void initActivity(Activity activity) {
        request(activity, Manifest.permission.READ_CONTACTS);
    }
}
