package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.PlayerRank;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;

import java.util.List;

/** Rows of the hot and charm lists below the top three: the rank the server gave, name, level. */
public class HotListAdapter extends BaseAdapter {
    private final Context context;
    private final List<? extends PlayerRank> ranks;

    public HotListAdapter(Context context, List<? extends PlayerRank> ranks) {
        this.context = context;
        this.ranks = ranks;
    }

    @Override
    public int getCount() {
        return ranks.size();
    }

    @Override
    public Object getItem(int position) {
        return ranks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_rank_item, parent, false);
        }
        PlayerRank rank = ranks.get(position);
        ((TextView) view.findViewById(R.id.text_view_rank_number)).setText(rank.getRank_number());
        ((TextView) view.findViewById(R.id.text_view_user_name)).setText(rank.getUser_name());
        ((TextView) view.findViewById(R.id.text_view_level)).setText("LV" + rank.getUser_level());
        ImageLoaderHelper.getImageLoader(context).displayImage(rank.getPortrait(),
                (ImageView) view.findViewById(R.id.image_view_id), ImageLoaderHelper.getPortraitOptions());
        return view;
    }
}
