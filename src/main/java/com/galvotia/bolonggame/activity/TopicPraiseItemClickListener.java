package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.TopicPraiseDate.DataBean.TopicPraiseListBean;
import com.galvotia.bolonggame.utils.PrefUtils;

/**
 * A tap on a liker opens that user's space (one's own as "my space").
 */
class TopicPraiseItemClickListener implements AdapterView.OnItemClickListener {
    final TopicPraiseListActivity activity;

    TopicPraiseItemClickListener(TopicPraiseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's pull-to-refresh header takes the first positions.
        int index = position - activity.listView.getHeaderViewsCount();
        if (index < 0 || index >= activity.topicPraiseList.size()) {
            return;
        }
        TopicPraiseListBean praise = activity.topicPraiseList.get(index);
        String uid = praise.getUser().getUid();
        Intent intent = new Intent(activity, PersonalSpaceNewActivity.class);
        intent.putExtra("is_my_space", uid.equals(PrefUtils.getString(activity, "uid")) ? "1" : "0");
        intent.putExtra("look_user_id", uid);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.action_in, R.anim.action_out);
    }
}
