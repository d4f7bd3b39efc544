/*
 * Shows the twelve zodiac signs in a grid, each with an icon, a name and a date range, and hands
 * item taps to ConstellationClickListener. The back image finishes the screen.
 */
package com.galvotia.bolonggame.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.IconGridAdapter;
import com.galvotia.bolonggame.utils.BitmapUtils;

public class ChooseConstellationActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private ImageView titleImage;
	private GridView constellationGrid;

	/**
	 * names, dateRanges and iconResIds are parallel arrays: index i of each describes the same
	 * sign.
	 */
	String[] names;
	private String[] dateRanges;

	private int[] iconResIds;

	private IconGridAdapter gridAdapter;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bolong_choose_constellation_back_btn:
			overridePendingTransition(R.anim.anim_fade_in,
					R.anim.anim_enter_from_right);
			finish();
			// A garbage collection is requested after finish because the decoded bitmaps stay
			// referenced until the views go.
			System.gc();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bolong_choose_constellation_layout);

		names = new String[] { "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
				"狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };
		dateRanges = new String[] { "(1.20-2.18)", "(2.19-3.20)",
				"(3.21-4.19)", "(4.20-5.20)", "(5.21-6.21)", "(6.22-7.22)",
				"(7.23-8.22)", "(8.23-9.22)", "(9.23-10.23)", "(10.24-11.22)",
				"(11.23-12.21)", "(12.22-1.19)" };
		// The order must match names, starting with Aquarius and ending with Capricorn, or icons
		// and labels will be mismatched.
		iconResIds = new int[] { R.drawable.bolong_constellation_aquarius,
				R.drawable.bolong_constellation_pisces,
				R.drawable.bolong_constellation_aries,
				R.drawable.bolong_constallation_taurus,
				R.drawable.bolong_constellation_gemini,
				R.drawable.bolong_constellation_cancer,
				R.drawable.bolong_constellation_leo,
				R.drawable.bolong_constellation_virgo,
				R.drawable.bolong_constellation_libra,
				R.drawable.bolong_constellation_scorpio,
				R.drawable.bolong_constellation_sagittarius,
				R.drawable.bolong_constellation_capricorn };

		backButton = (ImageView) findViewById(R.id.bolong_choose_constellation_back_btn);
		// Images are set as decoded bitmaps via BitmapUtils rather than by resource id.
		backButton.setImageBitmap(BitmapUtils.decodeRawResource(this,
				R.drawable.bolong_back_white_img));

		titleImage = (ImageView) findViewById(R.id.bolong_choose_constellation_title_img);
		titleImage.setImageBitmap(BitmapUtils.decodeRawResource(this,
				R.drawable.bolong_choose_constellation_title_img));

		constellationGrid = (GridView) findViewById(R.id.bolong_choose_constellation_icon_grid);
		// The adapter receives the application context, not the activity.
		gridAdapter = new IconGridAdapter(iconResIds, names, dateRanges,
				getApplicationContext());
		constellationGrid.setAdapter(gridAdapter);

		backButton.setOnClickListener(this);
		constellationGrid.setOnItemClickListener(new ConstellationClickListener(
				this));
	}
}
