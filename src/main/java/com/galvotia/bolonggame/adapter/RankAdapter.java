/*
 * Binds a list of PlayerRank entries to rank rows in a ListView. Each row shows a 1-based rank,
 * avatar, user name, level and a score line. getView reuses recycled rows through a
 * RankItemHolder2 kept in the row tag. It then sets every visual property on each call: medal
 * backgrounds for the top three, a highlight for the row whose user id matches the "uid"
 * preference, and a label chosen by game id.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.PlayerRank;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;

import java.util.List;

public class RankAdapter extends BaseAdapter {

    /**
     * List order defines the displayed rank; the adapter does not sort it.
     */
    private List<PlayerRank> ranks;

    private LayoutInflater inflater;

    private Context context;

    public RankAdapter(Context context, List<PlayerRank> ranks) {
        this.inflater = LayoutInflater.from(context);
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

    @Override public View getView(int position, View convertView, ViewGroup parent) {

        // The entry is fetched before the view is prepared, so a position outside the list throws
        // before any inflation.
        final PlayerRank playerRank = ranks.get(position);
        LogUtil.log("====================" + ranks.size());
        RankItemHolder2 itemHolder = null;

        // Children are looked up only when a new row is inflated; recycled rows take the cached
        // holder from their tag.
        if (convertView == null) {
            itemHolder = new RankItemHolder2(this);
            convertView = inflater.inflate(R.layout.layout_rank_item, null);

            itemHolder.rankNumber = (TextView) convertView.findViewById(R.id.text_view_rank_number);
            itemHolder.userName = (TextView) convertView.findViewById(R.id.text_view_user_name);
            itemHolder.level = (TextView) convertView.findViewById(R.id.text_view_level);
            itemHolder.score = (TextView) convertView.findViewById(R.id.text_view_score);
            itemHolder.avatar = (CircleImageView) convertView.findViewById(R.id.image_view_id);
            itemHolder.rowBackground = (LinearLayout) convertView.findViewById(R.id.linearLayout_id);

            convertView.setTag(itemHolder);
        }
        else {
            itemHolder = (RankItemHolder2) convertView.getTag();
        }

        int rank = position + 1;
        // The default rank color is applied first on every bind, because a recycled row may still
        // carry the lighter color set for ranks below three.
        itemHolder.rankNumber.setTextColor(context.getResources().getColor(R.color.color_rank_text));

        if (rank == 1) {
            itemHolder.rankNumber.setBackgroundResource(R.mipmap.ic_match_rank_1);
        }
        else if (rank == 2) {
            itemHolder.rankNumber.setBackgroundResource(R.mipmap.ic_match_rank_2);
        }
        else if (rank == 3) {
            itemHolder.rankNumber.setBackgroundResource(R.mipmap.ic_match_rank_3);
        }
        else {
            // Resource id 0 removes any medal left on a recycled row. For example, position 3
            // gives rank 4, which gets no background and the lighter font color.
            itemHolder.rankNumber.setBackgroundResource(0);
            itemHolder.rankNumber.setTextColor(context.getResources().getColor(R.color.color_common_lighter_font));
        }

        // 高亮自己
        if (playerRank.getUser_id().equals(PrefUtils.getString(context, "uid"))) {
            itemHolder.rowBackground.setBackgroundResource(R.color.rank_self_bg);
        }
        else {
            itemHolder.rowBackground.setBackgroundResource(R.drawable.bg_cell);
        }

        // Appending an empty string makes the rank a String, so setText shows the number rather
        // than treating it as a resource id.
        itemHolder.rankNumber.setText(rank + "");
        ImageLoaderHelper.getImageLoader(context).displayImage(playerRank.getPortrait(), itemHolder.avatar,
                ImageLoaderHelper.getDefaultOptions());
        itemHolder.userName.setText(playerRank.getUser_name());
        itemHolder.level.setText("Lv " + playerRank.getUser_level());

        // Game ids "0", "1" and "3" prefix the value with a time label. Ids "2", "4" and "5" use a
        // score label. Any other id, including null, shows the bare value.
        if ("0".equals(playerRank.getGame_id()) || "1".equals(playerRank.getGame_id())
                || "3".equals(playerRank.getGame_id())) {
            itemHolder.score.setText("时间：" + playerRank.getRank_number());
        }

        else if ("2".equals(playerRank.getGame_id()) || "4".equals(playerRank.getGame_id())
                || "5".equals(playerRank.getGame_id())) {
            itemHolder.score.setText("分数：" + playerRank.getRank_number());
        }

        else {
            itemHolder.score.setText(playerRank.getRank_number());
        }

        return convertView;
    }
}
