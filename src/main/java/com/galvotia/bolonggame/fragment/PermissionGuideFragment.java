/*
 * Shows one step of a five-step guide through the system settings for granting the permission.
 * setStep must be called before the view is created, because showStep reads step only in
 * onCreateView; the default is step 0. Steps 0 to 3 show a text and an image with the action
 * button hidden. Step 4 also shows an "ok" button, and tapping it finishes the activity passed to
 * the constructor. A step outside 0 to 4 leaves the views as the layout defines them.
 */
package com.galvotia.bolonggame.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;

import java.util.List;

/**
 * 引导用户开启“显示悬浮框”权限
 */

public class PermissionGuideFragment extends Fragment implements View.OnClickListener {

    /**
     * Guide step index, expected to be 0 to 4.
     */
    private int step;
    /**
     * Finished by the button on the last step. The empty constructor leaves it null.
     */
    private Activity activity;
    private TextView messageView;
    private ImageView imageView;
    private Button actionButton;
    private View rootView;
    private List<View> views;

    public PermissionGuideFragment() {
    }

    public PermissionGuideFragment(Activity activity, List<View> views) {
        this.activity = activity;
        this.views = views;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_permission_guide,null);
        findViews();
        showStep();
        bindListeners();
        return rootView;
    }

    private void bindListeners() {
        actionButton.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void showStep() {
        // Each case sets the instruction text and the matching guide image, from opening settings
        // at step 0 to setting the permission to allowed at step 4.
        switch (step) {
            case 0:
                // 进入“设置”界面，打开“其他应用管理”
                messageView.setText("进入设置界面，打开“其他应用管理”");
                imageView.setImageResource(R.drawable.guide_step1);
                actionButton.setVisibility(View.GONE);
                break;

            case 1:
                // 在已下载列表中，找到本应用，点击进入
                messageView.setText("在已下载列表中，找到“星河乐园”应用，点击进入");
                imageView.setImageResource(R.drawable.guide_step2);
                actionButton.setVisibility(View.GONE);
                break;

            case 2:
                // 在应用信息列表中，点击“权限管理”选项
                messageView.setText("在应用信息列表中，点击“权限管理”选项");
                imageView.setImageResource(R.drawable.guide_step3);
                actionButton.setVisibility(View.GONE);
                break;

            case 3:
                // 找到“显示悬浮框”权限，并点击
                messageView.setText("找到“显示悬浮框”权限，并点击");
                imageView.setImageResource(R.drawable.guide_step4);
                actionButton.setVisibility(View.GONE);
                break;

            case 4:
                // 设置“显示悬浮框”的权限为允许即可
                messageView.setText("设置“显示悬浮框”的权限为允许即可");
                imageView.setImageResource(R.drawable.guide_step5);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("ok");
                break;
        }
    }

    private void findViews() {
        messageView = (TextView) rootView.findViewById(R.id.tv_tips);
        imageView = (ImageView) rootView.findViewById(R.id.iv_prompt);
        actionButton = (Button) rootView.findViewById(R.id.button_action);
    }

    /**
     * Takes effect only for a view not yet created, because showStep runs once in onCreateView.
     */
    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.button_action)
            activity.finish();
    }
}
