/*
 * Checks that the category view model hands each callback the number of rows its update or delete
 * changed. The test seeds the database, adds one expense category, deactivates it, deletes it, and
 * deletes it a second time. Every call goes through callAndWait, which runs the main looper until
 * the callback fires or ten seconds have passed.
 */
package de.belsatia.meinbudget.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import de.belsatia.meinbudget.AppTestSupport;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.Database;
import de.belsatia.meinbudget.interfaces.IDatabaseCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class CategoriesFragmentViewModelTest {

    @Before
    public void freshInstall() throws ReflectiveOperationException {
        AppTestSupport.resetApp();
    }

    @Test
    public void callbackReceivesTheRowCountOfTheUpdateAndTheDelete() throws InterruptedException {
        // setup() takes the activity through its creation lifecycle, so it can act as the context
        // passed to init.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Database db = AppTestSupport.db();
        // as MainActivity.onCreate does: seeds the standard category removeCategory falls back to
        db.checkIntegrity();
        db.insertCategory(BalanceType.BT_EXPENSE, "Testkategorie", "kategorie_ausgaben_1", true, true, 0f);
        // The id is looked up by type and name because the insert's return value is not used here.
        final int catId = AppTestSupport.categoryId(BalanceType.BT_EXPENSE, "Testkategorie");

        CategoriesFragmentViewModel viewModel = new CategoriesFragmentViewModel(activity.getApplication());
        viewModel.init(activity);

        assertEquals(1L, callAndWait(callback -> viewModel.setCategoryActiveStatus(BalanceType.BT_EXPENSE, catId, false, callback)));
        assertEquals(1L, callAndWait(callback -> viewModel.deleteCategory(BalanceType.BT_EXPENSE, catId, callback)));
        // the row is gone: nothing deleted the second time
        assertEquals(0L, callAndWait(callback -> viewModel.deleteCategory(BalanceType.BT_EXPENSE, catId, callback)));
    }

    /**
     * Core runs the call on a thread of its own and posts the callback to the main looper, so
     * the looper is run until the callback has been called.
     */
    private static Object callAndWait(Consumer<IDatabaseCallback<Object>> call) throws InterruptedException {
        AtomicBoolean called = new AtomicBoolean(false);
        AtomicReference<Object> result = new AtomicReference<>();
        // The result is stored before the flag is set, so once the loop sees the flag as true the
        // value is already in place across threads.
        call.accept(value -> {
            result.set(value);
            called.set(true);
        });
        // The limit makes a callback that never arrives fail the assertion instead of hanging the
        // test.
        long end = System.currentTimeMillis() + 10000;
        while (!called.get() && System.currentTimeMillis() < end) {
            // idle runs the tasks already posted to the main looper; the sleep gives the worker
            // thread time to post the callback.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("callback not called", called.get());
        return result.get();
    }
}
