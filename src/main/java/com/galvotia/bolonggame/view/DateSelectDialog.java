package com.galvotia.bolonggame.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.touch.OnWheelChangedListener;
import com.galvotia.bolonggame.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a date on three wheels (year, month, day), from 1950 to this year. The day wheel follows
 * the length of the chosen month. Confirming hands the date to the callback.
 */
public class DateSelectDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {
	private static final int FIRST_YEAR = 1950;
	private final DateSelectCallback callback;
	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;

	/**
	 * Opens on the given date (month 1 to 12), as wide as width; title shows above the wheels
	 * unless it is empty.
	 */
	public DateSelectDialog(Context context, DateSelectCallback callback, int year, int month,
			int day, int width, int height, String title) {
		super(context, R.style.BaseDialog);
		this.callback = callback;
		setContentView(R.layout.dialog_date_select);
		getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView titleText = (TextView) findViewById(R.id.date_select_title);
		titleText.setText(title);
		titleText.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
		yearWheel = (WheelView) findViewById(R.id.date_select_year);
		monthWheel = (WheelView) findViewById(R.id.date_select_month);
		dayWheel = (WheelView) findViewById(R.id.date_select_day);
		yearWheel.setItems(numbers(FIRST_YEAR, Math.max(year, DateUtil.getYear())));
		monthWheel.setItems(numbers(1, 12));
		yearWheel.setCurrentItem(year - FIRST_YEAR);
		monthWheel.setCurrentItem(month - 1);
		onChanged(monthWheel, 0, 0);
		dayWheel.setCurrentItem(day - 1);
		yearWheel.addChangingListener(this);
		monthWheel.addChangingListener(this);
		findViewById(R.id.date_select_ok).setOnClickListener(this);
		findViewById(R.id.date_select_cancel).setOnClickListener(this);
	}

	private static List<String> numbers(int from, int to) {
		List<String> list = new ArrayList<String>();
		for (int i = from; i <= to; i++) {
			list.add(String.valueOf(i));
		}
		return list;
	}

	/** Year or month changed: the day wheel gets that month's days. */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(Integer.parseInt(yearWheel.getCurrentText()), monthWheel.getCurrentItem(), 1);
		dayWheel.setItems(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.date_select_ok) {
			callback.onDateSelected(yearWheel.getCurrentText(), monthWheel.getCurrentText(),
					dayWheel.getCurrentText());
		}
		dismiss();
	}
}
