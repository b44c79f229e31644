package de.belsatia.meinbudget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.core.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Starts the app the way Android does under Robolectric and waits for the work the app does on
 * threads of its own (Core's database threads, its tasks), so tests see the result on screen.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Core and MainActivity keep process-wide state, while every Robolectric test has an
     * application and data folder of its own: a test starts from a fresh install.
     */
    public static void resetApp() throws ReflectiveOperationException {
        Field core = Core.class.getDeclaredField("mCore");
        core.setAccessible(true);
        core.set(null, null);
        // The view models' factory keeps the first test's application, and with it its database.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        MainActivity.ON_STOP_TIME = 0;
    }

    /**
     * The launcher intent, resolved from the manifest as a tap on the app's icon does.
     */
    public static Intent launcherIntent() {
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        ResolveInfo launcher = app().getPackageManager().resolveActivity(launch, 0);
        return launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
    }

    public static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        settle();
        return controller;
    }

    /**
     * Starts the app from its launcher icon and answers the first start's question of the
     * monthly summary with no, so the overview is in front.
     */
    public static MainActivity startApp() throws ClassNotFoundException {
        MainActivity activity = (MainActivity) launch(launcherIntent()).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing()) {
            Button no = ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE);
            no.performClick();
            settle();
        }
        return activity;
    }

    /**
     * Runs the main looper until no thread of the app's code is running any more and the
     * results they posted are handled (at most ten seconds).
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = appThreadRunning() ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean appThreadRunning() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("de.belsatia.meinbudget.")) {
                    return true;
                }
            }
        }
        return false;
    }
}
