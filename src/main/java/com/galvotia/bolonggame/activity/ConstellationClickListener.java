package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvotia.bolonggame.utils.PrefUtils;

/**
 * The choice of a sign: kept as pref "constellation" and returned as extra "constellation".
 */
class ConstellationClickListener implements AdapterView.OnItemClickListener {
    final ChooseConstellationActivity activity;

    ConstellationClickListener(ChooseConstellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = activity.names[position];
        PrefUtils.putString(activity, "constellation", name);
        Intent data = new Intent();
        data.putExtra("constellation", name);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
