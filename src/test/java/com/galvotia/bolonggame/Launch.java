package com.galvotia.bolonggame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.bolonggame.utils.PrefUtils;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would (README: "Start"): the stand-in server on this machine, then the
 * manifest's launcher activity; follows the activities each screen starts and prints every screen
 * reached with the text of its visible views. -Dlaunch.later=true starts as a later run (the guide
 * was finished before).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
  @Test
  public void launch() throws Exception {
    try (AutoCloseable server = StubServerRule.startServer()) {
      if (Boolean.getBoolean("launch.later")) {
        PrefUtils.put(RuntimeEnvironment.getApplication(), "isFirst", Boolean.TRUE);
      }
      Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
          .setPackage(RuntimeEnvironment.getApplication().getPackageName());
      List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
          .queryIntentActivities(main, 0);
      Intent next = main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
      for (int screens = 0; next != null && screens < 5; screens++) {
        Class<? extends Activity> type;
        try {
          type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
          System.out.println("started " + next + " (not in the build yet)");
          break;
        }
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
          System.out.println("-> " + next + (next.getExtras() != null ? " extras " + String.join(", ", next.getExtras().keySet()) : ""));
        }
      }
    }
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
    } else if (!(view instanceof ViewGroup)) {
      System.out.println(indent + view.getClass().getSimpleName());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent);
      }
    }
  }
}
