package com.galvotia.bolonggame.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.emoji.EmojiHelper;
import com.galvotia.bolonggame.emoji.EmojiSpan;
import com.galvotia.bolonggame.emoji.Emojicon;
import com.galvotia.bolonggame.emoji.parser.EmojiParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void xListViewRefreshesOnAFullPullAndLoadsMoreFromItsFooter() {
    XListView list = new XListView(context, null);
    Calls calls = new Calls();
    list.setXListViewListener(calls);
    drag(list, 0, 0, 80); // 80 / 1.8 px of header: less than its 60 px
    assertEquals("", calls.log);
    drag(list, 0, 0, 300);
    assertEquals("refresh ", calls.log);
    drag(list, 0, 0, 300); // still refreshing
    assertEquals("refresh ", calls.log);
    list.stopRefresh();
    drag(list, 0, 0, 300);
    assertEquals("refresh refresh ", calls.log);

    View footer = list.findViewById(R.id.xlistview_footer_content);
    footer.performClick();
    footer.performClick(); // still loading
    assertEquals("refresh refresh more ", calls.log);
    list.stopLoadMore();
    list.setPullLoadEnable(false);
    footer.performClick();
    assertEquals("refresh refresh more ", calls.log);
  }

  @Test
  public void addressWheelsReportTheTurnedProvinceAndCity() {
    ChangeAddressDialog dialog = new ChangeAddressDialog(context);
    Calls calls = new Calls();
    dialog.setAddresskListener(calls);
    dialog.setAddress("四川", "自贡");
    WheelView cities = (WheelView) dialog.findViewById(R.id.address_city_wheel);
    drag(cities, 100, 100, 60); // up one 40 px row: the next city
    dialog.findViewById(R.id.address_ok).performClick();
    assertEquals("四川-攀枝花 ", calls.log);

    WheelView provinces = (WheelView) dialog.findViewById(R.id.address_province_wheel);
    drag(provinces, 100, 100, 140); // down one row: the province before, from its first city
    assertEquals("海南", provinces.getCurrentText());
    assertEquals("海口", cities.getCurrentText());
    drag(provinces, 100, 100, 100 + 40 * 30); // stops at the first province
    assertEquals(0, provinces.getCurrentItem());
    assertEquals("北京", cities.getCurrentText());
  }

  @Test
  public void emojiTextTurnsIntoPicturesAndBack() {
    String text = "1好" + Emojicon.fromCodePoint(0x1f60a).getEmoji() + "弹幕#\u20e3";
    SpannableString parsed = EmojiParser.getInstance().parse(context, text);
    assertEquals(text, parsed.toString());
    DynamicDrawableSpan[] spans = parsed.getSpans(0, text.length(), DynamicDrawableSpan.class);
    assertEquals(3, spans.length); // the plain digit 1 stays text
    assertTrue(spans[0] instanceof ImageSpan);
    assertEquals(2, parsed.getSpanStart(spans[0]));
    assertEquals(4, parsed.getSpanEnd(spans[0]));
    EmojiSpan gif = (EmojiSpan) parsed.getSpans(4, 6, EmojiSpan.class)[0];
    assertEquals(32, gif.getDrawable().getBounds().width());
    int first = ((android.graphics.drawable.BitmapDrawable) gif.getDrawable()).getBitmap().getPixel(16, 16);
    assertEquals(0xFFFFC107, first);
    shadowOf(Looper.getMainLooper()).idle(); // the GIF moves to its next frame
    int second = ((android.graphics.drawable.BitmapDrawable) gif.getDrawable()).getBitmap().getPixel(16, 16);
    assertNotEquals(first, second);
    WeakReference<EmojiSpan> ticking = new WeakReference<>(gif);
    gif = null;
    spans = null;
    parsed = null;
    for (int i = 0; i < 20 && ticking.get() != null; i++) {
      System.gc();
    }
    assertNull(ticking.get()); // once the text is gone, its GIF stops ticking and is freed

    EditText input = new EditText(context);
    input.setText("ab");
    input.setSelection(2);
    EmojiHelper.input(input, Emojicon.fromCodePoint(0x1f60a));
    assertEquals("ab\ud83d\ude0a", input.getText().toString());
    EmojiHelper.deleteEmoji(input);
    assertEquals("ab", input.getText().toString());
  }

  @Test
  public void myViewPagerRefusesSwipesWhenScanScrollIsOff() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    MyViewPager pager = new MyViewPager(activity, null);
    pager.setAdapter(new Pages(activity));
    activity.setContentView(pager);
    shadowOf(Looper.getMainLooper()).idle();
    pager.setScanScroll(false);
    swipeLeft(pager);
    assertEquals(0, pager.getCurrentItem());
    pager.setCurrentItem(2);
    assertEquals(2, pager.getCurrentItem());
    pager.setCurrentItem(0, false);
    pager.setScanScroll(true);
    swipeLeft(pager);
    assertEquals(1, pager.getCurrentItem());
  }

  private static void drag(View view, float x, float fromY, float toY) {
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, toY, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, toY, 0));
  }

  private static void swipeLeft(View view) {
    long t = SystemClock.uptimeMillis();
    float y = view.getHeight() / 2f;
    float x = view.getWidth() - 10;
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 5; i++) {
      view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - 50 * i, y, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 250, y, 0));
  }

  static class Calls implements XListView.IXListViewListener, ChangeAddressDialog.OnAddressCListener {
    String log = "";

    @Override
    public void onRefresh() {
      log += "refresh ";
    }

    @Override
    public void onLoadMore() {
      log += "more ";
    }

    @Override
    public void onClick(String province, String city) {
      log += province + "-" + city + " ";
    }
  }

  /** Three blank pages. */
  static class Pages extends PagerAdapter {
    private final List<View> views = new ArrayList<View>();

    Pages(Context context) {
      for (int i = 0; i < 3; i++) {
        views.add(new View(context));
      }
    }

    @Override
    public int getCount() {
      return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      container.addView(views.get(position));
      return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }
  }
}
