package de.belsatia.meinbudget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.database.Database;
import de.belsatia.meinbudget.model.UserSecurity;
import de.belsatia.meinbudget.utils.DataProtectionPreferences;
import de.belsatia.meinbudget.utils.Utils;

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
     * application and data folder of its own: a test starts from a fresh install. So does
     * androidx's AndroidViewModelFactory, which would hand the view models (and through them
     * Core) the first test's application and so its database, and FileProvider, which keeps the
     * first folders it resolved.
     */
    public static void resetApp() throws ReflectiveOperationException {
        Field core = Core.class.getDeclaredField("mCore");
        core.setAccessible(true);
        core.set(null, null);
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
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

    private static ActivityController<? extends Activity> launched;

    public static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        settle();
        launched = controller;
        return controller;
    }

    /**
     * Builds the last launched activity anew from its saved state, as a rotation does, and
     * returns the new one.
     */
    public static MainActivity recreate() {
        launched.recreate();
        settle();
        return (MainActivity) launched.get();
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

    /**
     * The app's database, as Core hands it out.
     */
    public static Database db() {
        return Core.getInstance(app()).getDatabase();
    }

    /**
     * The id of the category of this type and name, switched-off ones included; -1 if there is none.
     */
    public static int categoryId(BalanceType type, String name) {
        return findCategory(type, name, false);
    }

    /**
     * The id of the category of this type and name, switched-off ones included; fails the test if there is none.
     */
    public static int category(BalanceType type, String name) {
        int id = findCategory(type, name, false);
        if (id == -1) {
            throw new AssertionError(name);
        }
        return id;
    }

    /**
     * The id of the switched-on category of this type and name; fails the test if there is none.
     */
    public static int activeCategory(BalanceType type, String name) {
        int id = findCategory(type, name, true);
        if (id == -1) {
            throw new AssertionError(name);
        }
        return id;
    }

    private static int findCategory(BalanceType type, String name, boolean activeOnly) {
        for (CategoryWrapper category : db().queryAllCategories(type, activeOnly)) {
            if (category.getName().equals(name)) {
                return category.getID();
            }
        }
        return -1;
    }

    /**
     * The text of the activity's TextView with this id.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The text of the TextView with this id below root.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view and waits for what the tap set going.
     */
    public static void tap(View view) {
        view.performClick();
        settle();
    }

    /**
     * Taps the category of this name in the form's category grid.
     */
    public static void pickCategory(Fragment form, String name) {
        GridView grid = form.getView().findViewById(R.id.gvCategories);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((CategoryWrapper) grid.getAdapter().getItem(i)).getName().equals(name)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, grid.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Switches the PIN protection on as its settings store it: PIN 1234, the question
     * "Name des Hundes" with the answer "Bello".
     */
    public static void enableProtection() {
        DataProtectionPreferences preferences = new DataProtectionPreferences(app());
        UserSecurity account = new UserSecurity();
        account.setPin(Utils.md5("1234"));
        account.setPinLength(4);
        account.setQuestion("Name des Hundes");
        account.setAnswer("Bello");
        preferences.savePreferences(account);
        preferences.setProtectionEnabled(true);
    }

    private static boolean appThreadRunning() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            // a thread the app has just started (Core names none) may not have run a frame yet
            if (thread.getValue().length == 0 && thread.getKey().getName().startsWith("Thread-")) {
                return true;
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
