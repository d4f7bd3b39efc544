package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvotia.bolonggame.model.Visitor_list;

/** A visitor's row opens the visitor's space. */
class VisitorNewItemClickListener implements AdapterView.OnItemClickListener {
    final VisitorNewActivity activity;

    VisitorNewItemClickListener(VisitorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Visitor_list) {
            Intent intent = new Intent(activity, PersonalSpaceNewActivity.class);
            intent.putExtra("is_my_space", "0");
            intent.putExtra("look_user_id", ((Visitor_list) item).getUid());
            activity.startActivity(intent);
        }
    }
}
