package com.galvotia.bolonggame.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the game tests share: the launch intent, taps, and the game-over dialog's text. */
final class GameTests {
  private GameTests() {
  }

  /** As the game lists start a built-in game. */
  static Intent launch(Class<?> game, String id, String name) {
    return new Intent(RuntimeEnvironment.getApplication(), game).putExtra("game_id", id)
        .putExtra("game_url", "").putExtra("game_name", name).putExtra("category_id", "")
        .putExtra("is_Pk", "0");
  }

  static void tap(View view, float x, float y, int action) {
    MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The texts of the shown game-over dialog, or null while none is shown. */
  static String dialogText() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog == null || !dialog.isShowing()) {
      return null;
    }
    StringBuilder text = new StringBuilder();
    collect(dialog.getWindow().getDecorView(), text);
    return text.toString();
  }

  static String text(View view) {
    StringBuilder text = new StringBuilder();
    collect(view, text);
    return text.toString();
  }

  private static void collect(View view, StringBuilder text) {
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
      text.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), text);
      }
    }
  }
}
