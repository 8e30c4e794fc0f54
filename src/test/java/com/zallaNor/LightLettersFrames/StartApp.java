/*
 * Starts the app the way a launcher would: it reads the launcher intent from the package manager,
 * builds that activity under Robolectric and brings it to the resumed state. It then lets the main
 * looper run for two seconds and prints the visible view tree as a flat list. If a dialog is
 * showing over the activity, its view tree is printed after that.
 */
package com.zallaNor.LightLettersFrames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start in its host: launches the manifest's launcher activity through its launcher
 * intent, lets it resume and load, and prints what the screen shows. Run with
 * {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the installed manifest, so the activity class is never
        // named here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, postCreate, resume and a visible window in that order.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Advances the paused looper clock so that tasks posted with delays of up to two seconds
        // also run before anything is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        System.out.println("== " + launcher.getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView(), "  ");
        // This is null when no dialog was ever created; a dialog that was dismissed is skipped by
        // isShowing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== over it, a dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /**
     * Prints a hidden view and its whole subtree as nothing. A TextView with text prints that
     * text, and any other non-group view prints its size. A ViewGroup prints no line itself and
     * passes the same indent to its children, so the output stays flat.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) return;
        // An empty TextView fails this test and is printed by the next branch with its width and
        // height.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (!(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
