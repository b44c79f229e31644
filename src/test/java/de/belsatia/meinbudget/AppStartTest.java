/*
 * Checks both ways the launcher intent can go on a fresh install. Without protection, it opens the
 * main screen with four tabs, an unlocked drawer and the first start's monthly summary question.
 * With PIN protection switched on, the launched activity starts PasswordCheckActivity and finishes
 * itself.
 */
package de.belsatia.meinbudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.core.PasswordCheckActivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Clears the process-wide singletons and caches before every test, so no state from an earlier
     * test's app carries over.
     */
    @Before
    public void freshInstall() throws ReflectiveOperationException {
        AppTestSupport.resetApp();
    }

    @Test
    public void launcherOpensTheOverviewWithFourTabsAndTheDrawer() throws Exception {
        Activity activity = AppTestSupport.launch(AppTestSupport.launcherIntent()).get();

        assertTrue(activity instanceof MainActivity);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Übersicht", tabs.getTabAt(0).getText().toString());
        assertEquals("Statistik", tabs.getTabAt(3).getText().toString());
        // The pager starts on page 0, the overview tab.
        assertEquals(0, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertNotNull(activity.findViewById(R.id.tvBudgetValue));
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // Unlocked means the navigation drawer can also be opened and closed by the user's
        // gestures.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(activity.findViewById(R.id.navi_view)));
        // first start: the question of the monthly summary
        assertEquals(activity.getString(R.string.dialog_monthly_overview_intro_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
    }

    @Test
    public void withProtectionEnabledTheLauncherOpensThePasswordCheck() throws Exception {
        AppTestSupport.enableProtection();

        Activity activity = AppTestSupport.launch(AppTestSupport.launcherIntent()).get();

        // getNextStartedActivity takes the intent out of Robolectric's queue of started
        // activities, so a second call would not return it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordCheckActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows that the launched activity finished itself after handing over to the
        // check.
        assertTrue(activity.isFinishing());
    }
}
