package com.galvotia.bolonggame.menudrawer;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A sliding menu behind the activity's content: dragging the content sideways uncovers the menu,
 * and it settles open or closed when let go. attach puts the drawer where the window's content
 * was and moves the content frame into it, so the activity's setContentView keeps working.
 */
public class MenuDrawer extends FrameLayout {

	public enum Type {
		BEHIND
	}

	public static final int TOUCH_MODE_NONE = 0;
	public static final int TOUCH_MODE_BEZEL = 1;
	public static final int TOUCH_MODE_FULLSCREEN = 2;

	private final FrameLayout menuContainer;
	private View content;
	private View menuView;
	private Drawable dropShadow;
	private int dropShadowSize;
	private int menuSize;
	private int touchMode = TOUCH_MODE_BEZEL;
	private int maxAnimationDuration = 600;
	private boolean hardwareLayers;
	private final int touchSlop;
	private float downX;
	private float downY;
	private float lastX;
	private boolean dragging;

	MenuDrawer(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		menuContainer = new FrameLayout(context);
		addView(menuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setWillNotDraw(false);
	}

	/** Puts a drawer around the activity's content frame. */
	public static MenuDrawer attach(Activity activity, Type type, Position position, int dragMode) {
		MenuDrawer drawer = new MenuDrawer(activity);
		View content = activity.findViewById(android.R.id.content);
		ViewGroup parent = (ViewGroup) content.getParent();
		int index = parent.indexOfChild(content);
		ViewGroup.LayoutParams params = content.getLayoutParams();
		parent.removeView(content);
		if (content.getBackground() == null) {
			// The menu lies behind the content, so the content must hide it.
			TypedArray a = activity.getTheme().obtainStyledAttributes(
					new int[] { android.R.attr.windowBackground });
			content.setBackground(a.getDrawable(0));
			a.recycle();
		}
		drawer.content = content;
		drawer.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		parent.addView(drawer, index, params);
		return drawer;
	}

	public void setMenuView(int layoutResId) {
		menuContainer.removeAllViews();
		menuView = LayoutInflater.from(getContext()).inflate(layoutResId, menuContainer, false);
		menuContainer.addView(menuView);
	}

	public View getMenuView() {
		return menuView;
	}

	public void setMenuSize(int size) {
		menuSize = size;
		menuContainer.getLayoutParams().width = size;
		requestLayout();
	}

	public void setTouchMode(int mode) {
		touchMode = mode;
	}

	/** The shadow the content casts on the menu: a drawable or colour resource. */
	public void setDropShadow(int resId) {
		dropShadow = getResources().getDrawable(resId);
		invalidate();
	}

	public void setDropShadowSize(int size) {
		dropShadowSize = size;
		invalidate();
	}

	public void setMaxAnimationDuration(int duration) {
		maxAnimationDuration = duration;
	}

	public void setHardwareLayerEnabled(boolean enabled) {
		hardwareLayers = enabled;
	}

	private boolean isMenuVisible() {
		return content.getTranslationX() > 0;
	}

	private void settle(float target) {
		float distance = Math.abs(target - content.getTranslationX());
		int duration = menuSize == 0 ? 0 : (int) (maxAnimationDuration * distance / menuSize);
		if (hardwareLayers) {
			content.setLayerType(LAYER_TYPE_HARDWARE, null);
		}
		ObjectAnimator animator = ObjectAnimator.ofFloat(content, "translationX", target);
		animator.setDuration(duration);
		animator.addListener(new LayerReset(content));
		animator.start();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int left = (int) content.getTranslationX();
		if (dropShadow != null && left > 0) {
			dropShadow.setBounds(left - dropShadowSize, 0, left, getHeight());
			dropShadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			dragging = false;
			// A tap on the uncovered content closes the menu.
			return isMenuVisible() && ev.getX() > content.getTranslationX();
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			boolean allowed = touchMode == TOUCH_MODE_FULLSCREEN || isMenuVisible()
					|| (touchMode == TOUCH_MODE_BEZEL && downX < 24 * getResources().getDisplayMetrics().density);
			if (allowed && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				dragging = true;
				lastX = ev.getX();
			}
			return dragging;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (!dragging && !onInterceptTouchEvent(ev)) {
				return true;
			}
			float x = content.getTranslationX() + ev.getX() - lastX;
			lastX = ev.getX();
			content.setTranslationX(Math.max(0, Math.min(menuSize, x)));
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				settle(content.getTranslationX() > menuSize / 2f ? menuSize : 0);
			} else {
				settle(0);
			}
			dragging = false;
			return true;
		}
		return true;
	}
}
