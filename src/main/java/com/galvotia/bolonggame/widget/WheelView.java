package com.galvotia.bolonggame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvotia.bolonggame.touch.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A vertical picker: the item in the middle row is the current one. Dragging turns the wheel a
 * row per item height; each change of the current item is reported to the changing listeners.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final int itemHeight;
	private List<String> items = Collections.emptyList();
	private int current;
	/** How far the wheel is dragged past the current row, in pixels (down is positive). */
	private float offset;
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		itemHeight = (int) (40 * density);
		paint.setTextSize(18 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** Shows these items; the current one is kept where it still exists, else the last. */
	public void setItems(List<String> items) {
		this.items = items;
		offset = 0;
		setCurrentItem(Math.min(current, Math.max(items.size() - 1, 0)));
		invalidate();
	}

	public List<String> getItems() {
		return items;
	}

	public int getCurrentItem() {
		return current;
	}

	public String getCurrentText() {
		return items.isEmpty() ? "" : items.get(current);
	}

	public void setCurrentItem(int index) {
		index = Math.max(0, Math.min(index, items.size() - 1));
		if (index == current) {
			return;
		}
		int old = current;
		current = index;
		invalidate();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, current);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		paint.setColor(0xFFE0E0E0);
		canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f + 2, paint);
		canvas.drawRect(0, centerY + itemHeight / 2f - 2, getWidth(), centerY + itemHeight / 2f, paint);
		float textShift = -(paint.descent() + paint.ascent()) / 2;
		for (int i = current - VISIBLE_ITEMS / 2 - 1; i <= current + VISIBLE_ITEMS / 2 + 1; i++) {
			if (i < 0 || i >= items.size()) {
				continue;
			}
			float y = centerY + (i - current) * itemHeight + offset;
			paint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? 0xFF212121 : 0xFF9E9E9E);
			canvas.drawText(items.get(i), getWidth() / 2f, y + textShift, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			int rows = Math.round(offset / itemHeight);
			int target = Math.max(0, Math.min(current - rows, items.size() - 1));
			offset -= (current - target) * itemHeight;
			// At either end the wheel stops half a row out.
			offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
			setCurrentItem(target);
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			offset = 0;
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
