/*
 * Lists withdrawal records, with each row showing the time, amount and a paid or unpaid status
 * held in a WithdrawViewHolder. The status text and its colour follow the record's withdraw
 * status.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.PresentRecord;

import java.util.List;

public class PresentRecordAdapter extends BaseAdapter {
    private List<PresentRecord> records;
    private Context context;

    public PresentRecordAdapter(Context context, List<PresentRecord> records) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records == null ? null : records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list is read without a null check here. getView is reached only for positions below
        // getCount, and a null list gives a count of zero.
        PresentRecord data = records.get(position);
        WithdrawViewHolder holder = null;
        // rows are never recycled; a fresh view is inflated every time
        if (true) {
            holder = new WithdrawViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.withdraw_item, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.withdraw_time);
            holder.amountView = (TextView) convertView.findViewById(R.id.amount);
            holder.statusView = (TextView) convertView.findViewById(R.id.status);
            convertView.setTag(holder);
        } else {
            holder = (WithdrawViewHolder) convertView.getTag();
        }
        // Rows whose withdraw status is null keep the layout's default texts, including their time
        // and amount.
        if (data.getWithdraw_status()!=null){
            holder.timeView.setText(data.getWithdraw_time());
            holder.amountView.setText(data.getWithdraw_amount());
            // Status "0" shows as unpaid in green. Any other non-null value shows as paid in red.
            if ("0".equals(data.getWithdraw_status())){
                holder.statusView.setText("未支付");
                holder.statusView.setTextColor(Color.GREEN);
            }else{
                holder.statusView.setText("已支付");
                holder.statusView.setTextColor(Color.RED);

            }
        }
        return convertView;
    }
}
