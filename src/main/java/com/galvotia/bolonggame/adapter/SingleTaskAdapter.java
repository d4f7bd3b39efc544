/*
 * Binds single-task records to list rows showing an icon, a title, optional experience and coin
 * rewards, progress and a status button. Rows are recycled through a SingleTaskViewHolder kept as
 * the view tag. Only finished, unclaimed tasks get a SingleTaskClickListener. Its click calls
 * receiveReward, which posts the task id. SingleTaskResponseHandler then sets is_receive on the
 * shared tasks list and redraws the list.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.MissionData;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 单次任务界面适配器
 */
public class SingleTaskAdapter extends BaseAdapter {

    /**
     * Package-private so SingleTaskResponseHandler can show toasts with context and update tasks.
     */
    Context context;
    List<MissionData.DataBean.SingleTaskBean> tasks;


    public SingleTaskAdapter(Context context,  List<MissionData.DataBean.SingleTaskBean> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public int getCount() {
        // tasks must not be null, since it is dereferenced here directly.
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        SingleTaskViewHolder holder = null;
        // Inflates and caches children only for a fresh row. A recycled row reuses its tag, so
        // every view below is rebound on each call.
        if (view == null) {
            holder = new SingleTaskViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_mission_list, viewGroup, false);
            holder.portrait = (ImageView) view.findViewById(R.id.portrait);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.experience = (TextView) view.findViewById(R.id.experience);
            holder.score = (TextView) view.findViewById(R.id.score);
            holder.progress = (TextView) view.findViewById(R.id.progress);
            holder.statusText = (TextView) view.findViewById(R.id.status);
            holder.background = (LinearLayout) view.findViewById(R.id.background);
            view.setTag(holder);
        } else {
            holder = (SingleTaskViewHolder) view.getTag();
        }
        ImageLoaderHelper.getImageLoader(context).displayImage(tasks.get(position).getPortrait(), holder.portrait, ImageLoaderHelper.getPortraitOptions());
        holder.title.setText(tasks.get(position).getTask_title());

        String experience = tasks.get(position).getGet_experience();
        // The value must be non-null. An empty string hides the label with GONE; "50" shows 经验+50.
        if(experience.length()>0){
            holder.experience.setVisibility(View.VISIBLE);
            holder.experience.setText("经验+"+experience);
        }else{
            holder.experience.setVisibility(View.GONE);
        }
        String score = tasks.get(position).getGet_score();
        if(score.length()>0){
            holder.score.setVisibility(View.VISIBLE);
            holder.score.setText("金币+"+score);
        }else{
            holder.score.setVisibility(View.GONE);
        }

        // String codes: complete "0" gives 未达成. Complete "1" gives 领取 with is_receive "0" and 已领取
        // with "1". Each state has its own background.
        if (tasks.get(position).getComplete_status().equals("0")) {//未完成
            holder.statusText.setText("未达成");
            holder.background.setBackgroundResource(R.drawable.bg_mission_status_1);
        } else if (tasks.get(position).getComplete_status().equals("1")) {//已完成
            if (tasks.get(position).getIs_receive().equals("0")) {//未领取
                holder.statusText.setText("领取");
                holder.background.setBackgroundResource(R.drawable.bg_mission_status_2);
            } else if (tasks.get(position).getIs_receive().equals("1")) {//已领取
                holder.statusText.setText("已领取");
                holder.background.setBackgroundResource(R.drawable.bg_mission_status_3);
            }
        }
        // The listener is set to null otherwise, so a row recycled from a claimable task stops
        // sending claims.
        if (tasks.get(position).getComplete_status().equals("1") && tasks.get(position).getIs_receive().equals("0")) {
            holder.background.setOnClickListener(new SingleTaskClickListener(this,position));
        } else {
            holder.background.setOnClickListener(null);
        }
        // E.g. current count 1 of task count 1 shows (1/1).
        holder.progress.setText("(" + tasks.get(position).getCurrent_count() + "/" + tasks.get(position).getTask_count() + ")");
        return view;
    }

    /**
     * The request is asynchronous; the item changes only when the handler sees status 200.
     */
    final void receiveReward(final int position){
        RequestParams params = new RequestParams();
        // uid and token are read through PrefUtils and sent as user_id and auth_key.
        params.put("user_id", PrefUtils.getString(context, "uid"));
        params.put("auth_key", PrefUtils.getString(context, "token"));
        params.put("taskId", tasks.get(position).getTask_id());
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.taskserver.example/v1/task/receive-task-reward", params, new SingleTaskResponseHandler(this,position));
    }
}
