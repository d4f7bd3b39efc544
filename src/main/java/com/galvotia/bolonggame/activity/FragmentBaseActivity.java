/*
 * Base FragmentActivity with shared constants. It registers each instance in ActivityStack2 on
 * create and removes it on destroy. It also swallows a second ACTION_DOWN that arrives within 200
 * ms of the last recorded touch. On SDK 19 and later it tints the status bar, except for six
 * activities picked out by simple class name.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.ui.StatusBarTintHelper;
import com.galvotia.bolonggame.utils.ActivityStack2;

public class FragmentBaseActivity extends FragmentActivity{
	//默认的请求码
    protected final int defaultRequestCode=20;
	//默认的Handler处理时延
    protected final int delayMillis=1000;
    protected final int maxPageLength=10001;
	//登录请求码
    protected final int loginRequestCode=999;
	//默认第2个Tab
    protected final int tabIndexTwo=2;
	//默认第3个Tab
    protected final int tabIndexThree=3;
	//默认开启标识
    protected final String enabledFlag="1";
	//默认服务器返回值
    protected final String successCodeText="200";
    protected final int successCode=200;
	//默认Tab
    protected final int defaultTabIndex=1;
	//默认404
    protected final int notFoundCode=404;
	//400毫秒
    protected final long timeoutMillis=400;
	//authKey常量
    protected final String authKeyName="auth_key";
	//uid常量
    protected final String uidName="uid";
	//上一次点击的时间
    private long lastTouchTime;

	/**根据Activity的类名来设置系统栏的样式*/
	private String getSimpleName(){
		// Takes the text between the last dot and the first "@" of the default toString. For
		// example, "com.x.activity.LoginActivity@1a2b" gives "LoginActivity".
		String name=FragmentBaseActivity.this.toString();
		String simpleName=name.substring(name.lastIndexOf(".") + 1,name.indexOf("@"));
		return simpleName;
	}


	protected String getActivitySimpleName(Activity context){
		String name=context.toString();
		String simpleName=name.substring(name.lastIndexOf(".") + 1,name.indexOf("@"));
		return simpleName;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		//是双击事件
		if (event.getAction() == MotionEvent.ACTION_DOWN && isDoubleTap()) {
			//将现在的时间放到上次点击的时间里面
			lastTouchTime = System.currentTimeMillis();
			// Returning true consumes the touch, so no view receives it.
			return true;
		} else {
			return super.dispatchTouchEvent(event);
		}
	}
	public boolean isDoubleTap(){
		//两次点击之间的间隔时间
		long millis = System.currentTimeMillis();
		long interval = millis - lastTouchTime;
		// When this returns false, it also records the current time. For example, taps at 1000 ms
		// and 1150 ms give an interval of 150, so the second tap is swallowed. A negative interval
		// from a clock change is not treated as a double tap.
		if (interval >= 0L && interval <= 200L){//用户在200毫秒内双击两下
			return true;
		}else{
			lastTouchTime = millis;
			return false;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These six screens skip the status bar tint.
		if(!"MainActivity".equals(getSimpleName())&&!"ImgPageActivity".equals(getSimpleName())&&!"StartActivity".equals(getSimpleName())&&!"SinpleGameHelpActivity".equals(getSimpleName())&&!"CoverSinpleHelpActivity".equals(getSimpleName())&&!"IsHaveManagerActivity".equals(getSimpleName())){
			if (Build.VERSION.SDK_INT >= 19) {
				StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
				tintManager.setTintEnabled(true);
				//设置statusbar的颜色
				tintManager.setTintResource(R.color.statusbar);
			}
		}
		// The tint is set up before super.onCreate runs.
		super.onCreate(savedInstanceState);
		//1.StackActivity
		ActivityStack2.addActivity(this);
		//0.快速双击
		lastTouchTime = 0L;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack2.removeActivity(this);
	}
}
