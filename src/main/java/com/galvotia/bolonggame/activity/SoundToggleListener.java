package com.galvotia.bolonggame.activity;

import android.widget.CompoundButton;

import com.galvotia.bolonggame.utils.PrefUtils;

/**
 * Stores the sound setting: "1" on, "0" off.
 */
class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;

	SoundToggleListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PrefUtils.putString(activity, "is_sound", isChecked ? "1" : "0");
	}
}
