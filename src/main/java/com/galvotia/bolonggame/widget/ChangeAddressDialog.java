package com.galvotia.bolonggame.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.touch.OnWheelChangedListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a province and one of its cities on two wheels (from res/raw/address.txt, one
 * "province:city,city" a line). Confirming hands both names to the listener.
 */
public class ChangeAddressDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {

	public interface OnAddressCListener {
		void onClick(String province, String city);
	}

	private final Map<String, List<String>> cities = new LinkedHashMap<String, List<String>>();
	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	private OnAddressCListener listener;

	public ChangeAddressDialog(Context context) {
		super(context, R.style.BaseDialog);
		setContentView(R.layout.dialog_change_address);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(R.raw.address), "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				String[] parts = line.split(":");
				if (parts.length == 2) {
					cities.put(parts[0], Arrays.asList(parts[1].split(",")));
				}
			}
			reader.close();
		} catch (IOException e) {
			// a resource of the app itself: not reached
		}
		provinceWheel = (WheelView) findViewById(R.id.address_province_wheel);
		cityWheel = (WheelView) findViewById(R.id.address_city_wheel);
		provinceWheel.setItems(new ArrayList<String>(cities.keySet()));
		cityWheel.setItems(cities.get(provinceWheel.getCurrentText()));
		provinceWheel.addChangingListener(this);
		findViewById(R.id.address_ok).setOnClickListener(this);
		findViewById(R.id.address_cancel).setOnClickListener(this);
	}

	/** Turns the wheels to this province and city. */
	public void setAddress(String province, String city) {
		provinceWheel.setCurrentItem(provinceWheel.getItems().indexOf(province));
		cityWheel.setCurrentItem(cityWheel.getItems().indexOf(city));
	}

	public void setAddresskListener(OnAddressCListener listener) {
		this.listener = listener;
	}

	/** A new province brings its cities, starting from the first. */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		cityWheel.setItems(cities.get(provinceWheel.getCurrentText()));
		cityWheel.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.address_ok && listener != null) {
			listener.onClick(provinceWheel.getCurrentText(), cityWheel.getCurrentText());
		}
		dismiss();
	}
}
