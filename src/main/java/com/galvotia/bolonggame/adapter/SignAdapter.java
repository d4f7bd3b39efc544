/*
 * Shows a row of daily sign-in cells. Each cell is labelled with its day number and styled by the
 * status of the matching Sign entry. Day labels are built once in the constructor, and getView
 * inflates a fresh cell for every position. It then picks one of three looks for status "0", "1"
 * or "2", and leaves other statuses with only the day label.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.Sign;

import java.util.ArrayList;
import java.util.List;

public class SignAdapter extends BaseAdapter {

    private List<Sign> signs;

    private List<String> dayLabels;

    private Context context;

    public SignAdapter(Context context, List<Sign> signs) {

        this.signs = signs;
        this.context = context;
        initDayLabels();
    }

    /**
     * Builds the labels for days 1 to 7, so getView only works for positions 0 through 6; a longer
     * sign list would fail on dayLabels.get.
     */
    private void initDayLabels() {

        this.dayLabels = new ArrayList<>();

        for (int i = 0; i < 7; i++) {
            dayLabels.add("第" + (i + 1) + "天");
        }
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so getView is never asked for a position and the
        // unchecked signs.get below is not reached.
        return (null == signs) ? 0 : signs.size();
    }

    @Override
    public Object getItem(int position) {
        return (null == signs) ? null : signs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View view, ViewGroup parent) {

        Sign sign = signs.get(position);

        SignViewHolder viewHolder = null;

        // 每次都重新加载布局，不复用 convertView
        if (true) {
            viewHolder = new SignViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.layout_sign_item, null);
            viewHolder.scoreView = (TextView) view.findViewById(R.id.textView_sign_score);
            viewHolder.dayView = (TextView) view.findViewById(R.id.textView_id_day);
            view.setTag(viewHolder);
        }
        else {
            viewHolder = (SignViewHolder) view.getTag();
        }

        String status = sign.getStatus();

        viewHolder.dayView.setText(dayLabels.get(position));

        if ("0".equals(status)) {
            // 未签到
            viewHolder.scoreView.setTextColor(context.getResources().getColor(R.color.color_sign_font_not_sign));
            viewHolder.scoreView.setText(sign.getScore() + "积分");
            // setCompoundDrawables draws at the drawable's own bounds, so the bounds are set to
            // its minimum size first; without this the medal would not appear.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_sign_medal_not_sign);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.scoreView.setCompoundDrawables(null, drawable, null, null);
        }

        else if ("1".equals(status)) {
            // 已经签到
            viewHolder.scoreView.setBackgroundResource(R.mipmap.icon_sign_tip_ok);
            // Signed days show only the background image: the medal and the points text are both
            // cleared.
            viewHolder.scoreView.setCompoundDrawables(null, null, null, null);
            viewHolder.scoreView.setText("");
        }

        else if ("2".equals(status)) {
            // 今天没签到
            viewHolder.scoreView.setText(sign.getScore() + "积分");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_sign_medal_not_sign);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.scoreView.setCompoundDrawables(null, drawable, null, null);
            viewHolder.scoreView.setTextColor(context.getResources().getColor(R.color.color_sign_font_to_be_sign));

        }

        return view;
    }
}
