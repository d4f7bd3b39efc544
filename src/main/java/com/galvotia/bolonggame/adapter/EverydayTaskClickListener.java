/*
 * Click handler bound to one row position; on click it asks EverydayTaskAdapter.receiveReward to
 * claim that row's daily-task reward.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

//点击领取每日任务奖励
 class EverydayTaskClickListener implements View.OnClickListener
{
    final EverydayTaskAdapter adapter;
    final int position;

    EverydayTaskClickListener(EverydayTaskAdapter everydayTaskAdapter, int i)
    {
        super();
        adapter = everydayTaskAdapter;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        adapter.receiveReward(position);
    }
}
