package com.galvotia.bolonggame.activity;

import android.widget.CompoundButton;

import com.galvotia.bolonggame.utils.PrefUtils;

/**
 * Stores the tip setting: "1" on, "0" off.
 */
class TipToggleListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;

	TipToggleListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PrefUtils.putString(activity, "is_tip", isChecked ? "1" : "0");
	}
}
