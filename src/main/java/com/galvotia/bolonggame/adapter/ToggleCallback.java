/*
 * Callback taking a ToggleButton, a row position, a boolean flag and a Button.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.Button;
import android.widget.ToggleButton;

public interface ToggleCallback {


     void onToggle(ToggleButton toggleButton,int position, boolean open,Button btn);
}
