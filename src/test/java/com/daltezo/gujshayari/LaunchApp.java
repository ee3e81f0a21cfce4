/*
 * Finds the screen the launcher opens by asking the package manager for the app's launch intent
 * and loading that intent's target class. It builds that activity through Robolectric's full setup
 * and prints the application's class and the activity's name. It then prints the window's view
 * tree depth-first from the decor view: each visible view's class, its text if it is a TextView,
 * and its width and height, with two more spaces of indent per level.
 */
package com.daltezo.gujshayari;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way its launcher icon does, with Robolectric as the host, and prints what the
 * screen shows. Run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager returns null here when the app declares no launcher activity, and
        // the next line then throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println(context.getClass().getSimpleName() + " started " + launcher.getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "");
    }

    public void print(View view, String indent) {
        // A hidden or gone view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text
                + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
