/*
 * Click handler tied to one row position; on click it calls SingleTaskAdapter.receiveReward to
 * claim that single-task reward.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

//点击领取单次任务奖励
 class SingleTaskClickListener implements View.OnClickListener
{
    final SingleTaskAdapter adapter;
    final int position;

    SingleTaskClickListener(SingleTaskAdapter singleTaskAdapter, int i)
    {
        super();
        adapter = singleTaskAdapter;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        adapter.receiveReward(position);
    }
}
