/*
 * Launches the app from its launcher intent and waits for its background work, then shows the
 * screen in two ways. print walks the window's view tree and writes each visible text and tab
 * label to standard output. snapshot draws the window, with the latest dialog centred on top, into
 * a bitmap that start saves as target/app-start.png. The dialog is printed and drawn only while it
 * is still showing.
 */
package de.belsatia.meinbudget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way Android does, with Robolectric as the host: the application from the
 * manifest, then the manifest's launcher activity. Prints what the screen shows and writes a PNG
 * of the window to target/. Not a test: the test command leaves it out; the README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // launch calls setup() and then settle(), so the screen is complete before it is read.
        Activity activity = AppTestSupport.launch(AppTestSupport.launcherIntent()).get();

        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog");
            print(dialog.getWindow().getDecorView());
        }

        // The path is relative to the working directory; if target/ does not exist,
        // FileOutputStream throws FileNotFoundException and no screenshot is written.
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            snapshot(root, dialog).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TabLayout prints one line per tab, marking the selected one with "[Tab] ", and returns
        // without visiting its children, so the tab labels are not printed a second time.
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println((tabs.getSelectedTabPosition() == i ? "[Tab] " : " Tab  ") + tabs.getTabAt(i).getText());
            }
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static Bitmap snapshot(View root, Dialog dialog) {
        int width = root.getWidth();
        int height = root.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // Shifts the origin so the dialog's decor view is centred: a root 1000 px wide and a
            // dialog 800 px wide give an x offset of (1000 - 800) / 2 = 100.
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        return bitmap;
    }
}
