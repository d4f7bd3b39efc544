package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvotia.bolonggame.model.FlowerListData.DataBean.SendListBean;

/** A sender's row opens the sender's space. */
class FlowerItemClickListener implements AdapterView.OnItemClickListener {
    final FlowerListActivity activity;

    FlowerItemClickListener(FlowerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof SendListBean) {
            Intent intent = new Intent(activity, PersonalSpaceNewActivity.class);
            intent.putExtra("is_my_space", "0");
            intent.putExtra("look_user_id", ((SendListBean) item).getUid());
            activity.startActivity(intent);
        }
    }
}
