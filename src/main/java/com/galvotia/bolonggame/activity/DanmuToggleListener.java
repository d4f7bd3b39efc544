package com.galvotia.bolonggame.activity;

import android.widget.CompoundButton;

import com.galvotia.bolonggame.utils.PrefUtils;

/**
 * Stores the danmu setting: "1" on, "0" off.
 */
class DanmuToggleListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;

	DanmuToggleListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PrefUtils.putString(activity, "is_danmu", isChecked ? "1" : "0");
	}
}
