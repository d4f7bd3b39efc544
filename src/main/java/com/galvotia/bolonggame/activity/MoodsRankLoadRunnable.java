/*
 * Parses the ranking JSON passed in the "hot_rank" intent extra and hands it to parseGameList
 * without checking status as the HTTP path does; invalid JSON is dropped silently.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析数据
 */
class MoodsRankLoadRunnable implements Runnable
{

    public void run()
    {
        String hot_rank = activity.getIntent().getStringExtra("hot_rank");
        LogUtil.log("moodsRankActivity:hot_rank==" + hot_rank);
        try
        {
            JSONObject jobj = new JSONObject(hot_rank);
            activity.parseGameList(jobj);
        }
        catch (JSONException e)
        {
            return;
        }
    }

    MoodsRankLoadRunnable(MoodsRankActivity moodsRankActivity)
    {
        activity = moodsRankActivity;
    }

    final MoodsRankActivity activity;
}
