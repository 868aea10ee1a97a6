package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start command (see README): starts the app under Robolectric as Android would, from the
 * manifest's MAIN/LAUNCHER activity, twice: a first run, then a run with the intro already seen.
 * It prints each screen that comes to the front and, at the end, the home screen's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The host's part: the providers a device starts with the app.
        Robolectric.setupContentProvider(FacebookInitProvider.class, app.getPackageName() + ".FacebookInitProvider");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);

        Activity home = null;
        for (int run = 1; run <= 2; run++) {
            System.out.println("Run " + run + ":");
            home = follow(launcher);
        }
        System.out.println("Home screen buttons:");
        printButtons(home.getWindow().getDecorView());
    }

    /** Brings up the screen of the intent, then each screen it opens, as long as one comes within 30 s. */
    private static Activity follow(Intent intent) throws Exception {
        Activity front = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("  -> " + type.getSimpleName());
            intent = null;
            for (int second = 0; second < 30 && intent == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = shadowOf(front).getNextStartedActivity();
                View skip = front.findViewById(R.id.skip);
                if (intent == null && skip != null && second == 2) {
                    System.out.println("     (the user taps Skip)");
                    skip.performClick();
                }
            }
        }
        return front;
    }

    private static void printButtons(View view) {
        if (view.isShown() && view.hasOnClickListeners() && view.getId() != View.NO_ID) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
