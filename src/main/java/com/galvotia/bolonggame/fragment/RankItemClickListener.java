/*
 * Opens the personal space of the user behind a tapped ranking row. It is marked as the caller's
 * own when that user's id equals the stored uid.
 */
package com.galvotia.bolonggame.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;
import com.galvotia.bolonggame.utils.PrefUtils;

 class RankItemClickListener implements AdapterView.OnItemClickListener {
    final HotRankFragment fragment;
    RankItemClickListener(HotRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(fragment.rankList.size() > 0) {
            // position counts the header as row 0, so the rankList index is position minus one.
            // Example: the first rank row is position 1 and index 0. The size check ignores taps
            // while rankList is empty.
            if(fragment.rankList.get(position-1).getUser_id().equals(PrefUtils.getString(fragment.getContext(), "uid"))) {
                Intent intent = new Intent(fragment.getContext(), PersonalSpaceNewActivity.class);
                intent.putExtra("is_my_space","1");
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.anim_new,R.anim.anim_old);
            } else {
                // Another user's space gets is_my_space "0" plus their id as look_user_id. The
                // caller's own space gets "1" and no id.
                Intent intent = new Intent(fragment.getContext(), PersonalSpaceNewActivity.class);
                intent.putExtra("is_my_space","0");
                intent.putExtra("look_user_id",fragment.rankList.get(position-1).getUser_id());
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.anim_new,R.anim.anim_old);
            }
        }
    }
}
