package com.galvotia.bolonggame.app;

import android.app.Application;

/**
 * The application. Holds the flags that the room receivers read: inGame while a PK game is being
 * played, toggled while the player blocks room invitations.
 */
public class MyApp extends Application {
	public static boolean inGame;
	public static boolean toggled;
}
