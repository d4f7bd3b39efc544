package com.galvotia.bolonggame.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.AchievementAdapter;
import com.galvotia.bolonggame.model.Achievement;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's achievements, from the achievement list reply the caller passes as
 * "achievement_list_response" (its "data" array).
 */
public class AchievementSystemActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement_system);
        HubaItemTitleBarView titleBar = (HubaItemTitleBarView) findViewById(R.id.achievement_title_bar);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("TA的成就");
        titleBar.setLeftBtnText("返回");
        titleBar.setLeftBtnOnclickListener(this);
        List<Achievement> achievements = new ArrayList<Achievement>();
        try {
            achievements = new Gson().fromJson(JsonParser.parseString(
                    getIntent().getStringExtra("achievement_list_response")).getAsJsonObject().get("data"),
                    new TypeToken<List<Achievement>>() { }.getType());
        } catch (RuntimeException e) {
        }
        if (achievements == null) {
            achievements = new ArrayList<Achievement>();
        }
        ((ListView) findViewById(R.id.achievement_list)).setAdapter(new AchievementAdapter(achievements, this));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
