/*
 * One Robolectric test that inflates every binding class named by a file in the databinding source
 * directory, loading each class by its file name through reflection. It then inflates the layouts
 * listed at its end directly and checks that each holds the view IDs named there.
 */
package de.belsatia.meinbudget.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import de.belsatia.meinbudget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Every layout inflates, and every binding class finds the views it binds, of the classes it
 * casts them to, in the layout it inflates.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyBindingBindsItsLayoutAndTheOtherLayoutsHoldTheViewsTheCodeLooksUp() throws Exception {
        // A set-up AppCompatActivity gives a themed inflater, so the layouts' AppCompat and
        // Material views can inflate.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();

        // The path is relative, so the test expects to run with the module directory as its
        // working directory.
        String[] bindings = new File("src/main/java/de/belsatia/meinbudget/databinding").list();
        for (String file : bindings) {
            // Each file name without ".java" must name a class in this package.
            Class<?> binding = Class.forName("de.belsatia.meinbudget.databinding." + file.replace(".java", ""));
            try {
                try {
                    // Bindings without a one-argument inflate fall through to the form that takes
                    // a parent, and get a fresh FrameLayout as that parent.
                    binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
                    inflate.invoke(null, inflater, new FrameLayout(activity));
                }
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper, so the failure names the binding and its real
                // cause, such as a missing view or a failed cast.
                throw new AssertionError(binding.getSimpleName() + ": " + e.getCause(), e.getCause());
            }
        }

        // The layouts listed from here on are checked by hand for the IDs they are expected to
        // hold.
        View contentSettings = inflater.inflate(R.layout.content_settings, null);
        assertNotNull(contentSettings.findViewById(R.id.viewPager));
        assertNotNull(contentSettings.findViewById(R.id.tabLayout));
        View dataProtection = inflater.inflate(R.layout.data_protection, null);
        for (int id : new int[]{R.id.tvPinCode, R.id.edPinCode, R.id.tvSecurityQuestion, R.id.edSecurityQuestion,
                R.id.tvAnswer, R.id.edAnswer, R.id.toggleProtection, R.id.clContainer}) {
            assertNotNull(dataProtection.findViewById(id));
        }
        View datePicker = inflater.inflate(R.layout.date_picker_dialog, null);
        for (int id : new int[]{R.id.cb_repeating, R.id.layout_intervall, R.id.tv_every, R.id.tv_months,
                R.id.btn_interval, R.id.date_picker}) {
            assertNotNull(datePicker.findViewById(id));
        }
        assertNotNull(inflater.inflate(R.layout.settings_item, null).findViewById(R.id.tv_settings_item));
        assertNotNull(inflater.inflate(R.layout.settings_webview, null).findViewById(R.id.wv_content));
        View templateItem = inflater.inflate(R.layout.template_dialog_item, null);
        for (int id : new int[]{R.id.iv_icon, R.id.tv_name, R.id.tv_amount}) {
            assertNotNull(templateItem.findViewById(id));
        }
    }
}
