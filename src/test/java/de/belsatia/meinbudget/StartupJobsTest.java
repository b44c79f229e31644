/*
 * Robolectric tests that drive the app through its startup paths: a fresh install, upgrades from
 * hand-written older database files, posting of due repeating entries on resume, the background
 * lock under password protection, and the monthly-summary alarm, service and notification. Each
 * test starts from the reset done in freshInstall. It launches through start(), which also answers
 * the first-start question. It then checks results through db(), the shadow AlarmManager, the
 * NotificationManager and the started intents. The lock test shifts the static
 * MainActivity.ON_STOP_TIME, so it depends on state held by the activity class rather than by one
 * instance.
 */
package de.belsatia.meinbudget;

import static de.belsatia.meinbudget.AppTestSupport.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.core.PasswordCheckActivity;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.database.Database;
import de.belsatia.meinbudget.receiver.MonthlyAlarmReceiver;
import de.belsatia.meinbudget.utils.MonthlyNotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

    @Before
    public void freshInstall() throws ReflectiveOperationException {
        // Runs before every test, so no test sees the database, preferences or alarms of another.
        // writeOldDatabase relies on this, because it must find no database file already there.
        AppTestSupport.resetApp();
    }

    /** Launches the app from its icon and answers the first start's question of the monthly summary. */
    private static ActivityController<? extends Activity> start(boolean yes) throws ClassNotFoundException {
        // The app is started through the launcher intent, so it goes through the same first-start
        // path a user would.
        ActivityController<? extends Activity> controller = AppTestSupport.launch(AppTestSupport.launcherIntent());
        // The newest dialog is taken to be the first-start question about the monthly summary; it
        // is cast to AlertDialog so its buttons can be reached.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(yes ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE).performClick();
        // Lets work queued by the answer finish before the caller checks the database or the
        // alarms.
        AppTestSupport.settle();
        return controller;
    }

    private static ShadowAlarmManager alarms() {
        // The shadow of the system AlarmManager lets tests peek at, fire and count scheduled
        // alarms without real time passing.
        return shadowOf((AlarmManager) AppTestSupport.app().getSystemService(Context.ALARM_SERVICE));
    }

    /** Writes a database of an older schema version where the app keeps its database. */
    private static void writeOldDatabase(int version, String... sql) {
        File file = AppTestSupport.app().getDatabasePath(Database.DATABASE_NAME);
        // On a fresh install the databases directory may not exist yet, and openOrCreateDatabase
        // would fail without it.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String statement : sql) {
            old.execSQL(statement);
        }
        // Setting user_version makes the app's open helper see an older schema and run its upgrade
        // path. This must happen before start(), or the app creates a current database instead.
        old.setVersion(version);
        old.close();
    }

    private static String date(LocalDate day) {
        // Gives ISO yyyy-MM-dd text, e.g. 2019-02-01, the same form the tables store in their date
        // columns.
        return day.toString();
    }

    @Test
    public void freshInstallGetsTheSchemaAndTheDefaultCategories() throws Exception {
        start(false);

        // A fresh install seeds 5 income and 17 expense categories, and "Allgemein" is the
        // standard expense category.
        assertEquals(5, db().queryAllCategories(BalanceType.BT_INCOME, false).size());
        assertEquals(17, db().queryAllCategories(BalanceType.BT_EXPENSE, false).size());
        assertEquals("Allgemein", db().getStandardCategory(BalanceType.BT_EXPENSE).getName());
        // Reads the file directly rather than through the app, so the check covers the stored
        // user_version, which must be 9 after creation.
        SQLiteDatabase file = SQLiteDatabase.openDatabase(AppTestSupport.app().getDatabasePath(Database.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(9, file.getVersion());
        file.close();
    }

    @Test
    public void versionOneDatabaseIsUpgradedIntervalsMappedAndDefaultsRestored() throws Exception {
        // A version 1 schema has no name or next-date columns, and "repeating" holds a code, not a
        // month count.
        writeOldDatabase(1,
                "create table income_categories (_id integer primary key autoincrement, name text, icon text)",
                "create table expense_categories (_id integer primary key autoincrement, name text, icon text)",
                "create table income (_id integer primary key autoincrement, date text, amount real, repeating integer, category integer)",
                "create table expenses (_id integer primary key autoincrement, date text, amount real, repeating integer, category integer)",
                "insert into income_categories (name, icon) values ('Allgemein', 'kategorie_einnahmen_1')",
                "insert into expense_categories (name, icon) values ('Allgemein', 'kategorie_ausgaben_1')",
                "insert into income (date, amount, repeating, category) values ('2015-01-01', 900, 4, 1)",
                "insert into expenses (date, amount, repeating, category) values ('2015-01-02', 30, 2, 1)",
                "insert into expenses (date, amount, repeating, category) values ('2015-01-03', 60, 3, 1)",
                "insert into expenses (date, amount, repeating, category) values ('2015-01-04', 5, 0, 1)");

        start(false);

        // the defaults missing in the old file are back, the old 'Allgemein' is kept
        assertEquals(5, db().queryAllCategories(BalanceType.BT_INCOME, false).size());
        assertEquals(17, db().queryAllCategories(BalanceType.BT_EXPENSE, false).size());
        // Repeating code 4 on the income row becomes an interval of 12 months.
        assertEquals(12, db().queryRepeatingBalances(BalanceType.BT_INCOME).get(0).getRepeatingInterval());
        List<BalanceWrapper> expenses = db().queryRepeatingBalances(BalanceType.BT_EXPENSE);
        // The expense codes map as 2 → 3 months and 3 → 6 months, in the order the query returns
        // them.
        assertEquals(3, expenses.get(0).getRepeatingInterval());
        assertEquals(6, expenses.get(1).getRepeatingInterval());
        // For January 2015, only one of the three expense rows is counted by queryAllBalances.
        assertEquals(1, db().queryAllBalances(BalanceType.BT_EXPENSE, 2015, 1).size());
        // the tables of later versions exist
        assertTrue(db().queryAllTemplates().isEmpty());
        assertTrue(db().queryAllSavingGoals().isEmpty());
        assertTrue(db().queryAllTicketing().isEmpty());
    }

    @Test
    public void versionSevenDatabaseGetsAnExpenseForEveryOldPayment() throws Exception {
        // Version 7 already has saving goals and ticketing rows, but the ticketing rows have no
        // link to an expense. The upgrade must create one expense per ticketing row.
        String categories = " (_id integer primary key autoincrement, name text, icon text, active integer, deletable integer, limits real, limitsDate text)";
        String balances = " (_id integer primary key autoincrement, name text, date text, next_repeating_date text, amount real, repeating integer, category integer)";
        String templates = " (_id integer primary key autoincrement, name text, amount real, category integer)";
        writeOldDatabase(7,
                "create table income_categories" + categories,
                "create table expense_categories" + categories,
                "create table income" + balances,
                "create table expenses" + balances,
                "create table income_templates" + templates,
                "create table expense_templates" + templates,
                "create table savinggoals (_id integer primary key autoincrement, name text, category integer, creation_date text, date text, amount integer, monthly_amount integer, isopen integer)",
                "create table ticketing (_id integer primary key autoincrement, name text, creation_date text, amount integer, savingGoal integer)",
                "insert into expense_categories (name, icon, active, deletable, limits, limitsDate) values ('Allgemein', 'kategorie_ausgaben_1', 1, 0, 0, '')",
                "insert into savinggoals (name, category, creation_date, date, amount, monthly_amount, isopen) values ('Rad', 1, '2019-01-01', '2019-12-01', 600, 50, 1)",
                "insert into ticketing (name, creation_date, amount, savingGoal) values ('Rad', '2019-02-01', 50, 1)",
                "insert into ticketing (name, creation_date, amount, savingGoal) values ('Rad', '2019-03-01', 70, 1)");

        start(false);

        // A month of -1 gives the whole of 2019, so both the February and the March payment are
        // returned.
        List<BalanceWrapper> expenses = db().queryAllBalances(BalanceType.BT_EXPENSE, 2019, -1);
        assertEquals(2, expenses.size());
        assertEquals("Rad", expenses.get(0).getName());
        assertEquals("2019-02-01", expenses.get(0).getDate());
        assertEquals(50f, expenses.get(0).getAmount(), 0.001f);
        assertEquals(70f, expenses.get(1).getAmount(), 0.001f);
        // The new expense takes category 1, the category of the saving goal the payment belongs
        // to.
        assertEquals(1, expenses.get(1).getCategory().getID());
        // The second ticketing row now points to the expense made from it.
        assertEquals(expenses.get(1).getID(), db().queryTicketingsBySavingGoal(1).get(1).getBalanceId());
    }

    @Test
    public void dueRepeatingEntriesArePostedOnResumeAndTheNextDateMovesOn() throws Exception {
        ActivityController<? extends Activity> controller = start(false);
        // All dates are relative to the 1st of the current month, so the test gives the same
        // result in any month.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        int general = db().getStandardCategory(BalanceType.BT_EXPENSE).getID();
        // An interval of 3 with the next date 4 months back is due now. Posting steps first-4 →
        // first-1 → first+2, which gives two posted entries and leaves first+2 as the next date.
        db().insertBalance(BalanceType.BT_EXPENSE, "Versicherung", date(first.minusMonths(4)), date(first.minusMonths(4)), 40f, 3, general);
        // The next date is one month ahead, so this entry is not due and nothing is posted for it.
        db().insertBalance(BalanceType.BT_EXPENSE, "Zeitung", date(first), date(first.plusMonths(1)), 9f, 1, general);
        // An empty next date means the entry is never posted and its next date stays empty.
        db().insertBalance(BalanceType.BT_EXPENSE, "Ohne Datum", date(first), "", 7f, 1, general);

        // Resuming twice checks that the second pass posts nothing more, because every next date
        // has already moved past today.
        controller.pause().resume();
        controller.pause().resume();
        AppTestSupport.settle();

        List<BalanceWrapper> posted = db().queryAllBalances(BalanceType.BT_EXPENSE, -1, -1);
        assertEquals(2, posted.size());
        assertEquals(date(first.minusMonths(4)), posted.get(0).getDate());
        assertEquals(date(first.minusMonths(1)), posted.get(1).getDate());
        assertEquals("Versicherung", posted.get(1).getName());
        assertEquals(40f, posted.get(1).getAmount(), 0.001f);
        List<BalanceWrapper> repeating = db().queryRepeatingBalances(BalanceType.BT_EXPENSE);
        assertEquals(date(first.plusMonths(2)), repeating.get(0).getNextRepeatingDate());
        assertEquals(date(first.plusMonths(1)), repeating.get(1).getNextRepeatingDate());
        assertEquals("", repeating.get(2).getNextRepeatingDate());
    }

    @Test
    public void withProtectionTheAppLocksAfterMoreThanThirtySecondsInTheBackground() throws Exception {
        ActivityController<? extends Activity> controller = start(false);
        Activity activity = controller.get();
        AppTestSupport.enableProtection();

        controller.pause().stop();
        // ON_STOP_TIME is static and set on stop; moving it back fakes 29 s spent in the
        // background, which is under the limit, so no lock follows.
        MainActivity.ON_STOP_TIME -= 29000; // stopped 29 s ago
        controller.restart().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        controller.pause().stop();
        // At 31 s the resume must start PasswordCheckActivity and finish the main activity, so the
        // limit lies between 29 and 30 s.
        MainActivity.ON_STOP_TIME -= 31000; // stopped 31 s ago
        controller.restart().resume();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordCheckActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void yesOnTheFirstStartEnablesTheSummaryAndSetsTheAlarmForTheFirstAtNoon() throws Exception {
        start(true);

        assertTrue(MonthlyNotificationService.isEnabled(AppTestSupport.app()));
        // Answering yes both stores the setting and schedules a wake-up alarm at 12:00 on the 1st
        // of a month, always in the future.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(1, at.get(Calendar.DAY_OF_MONTH));
        assertEquals(12, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // The alarm's PendingIntent targets MonthlyAlarmReceiver, so firing it leads through the
        // receiver.
        assertEquals(MonthlyAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theAlarmPostsLastMonthsSummaryAndTheTapShowsIt() throws Exception {
        start(true);
        // The 15th of last month keeps every date in the same month whatever today's day is.
        LocalDate lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(15);
        int salary = db().getStandardCategory(BalanceType.BT_INCOME).getID();
        int general = db().getStandardCategory(BalanceType.BT_EXPENSE).getID();
        // Entries two months back give a carried balance of 100 - 30 = 70. Today's 12 for "Kino"
        // is outside last month and must not be counted.
        db().insertBalance(BalanceType.BT_INCOME, "Lohn", date(lastMonth.minusMonths(1)), 100f, salary);
        db().insertBalance(BalanceType.BT_EXPENSE, "Essen", date(lastMonth.minusMonths(1)), 30f, general);
        db().insertBalance(BalanceType.BT_INCOME, "Lohn", date(lastMonth), 1000f, salary);
        db().insertBalance(BalanceType.BT_EXPENSE, "Miete", date(lastMonth), 250.5f, general);
        db().insertBalance(BalanceType.BT_EXPENSE, "Kino", date(LocalDate.now()), 12f, general);

        // Firing the alarm runs the receiver on the main looper, and the receiver has to start
        // MonthlyNotificationService.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(AppTestSupport.app()).getNextStartedService();
        assertEquals(MonthlyNotificationService.class.getName(), service.getComponent().getClassName());
        // The service is built by hand from the started intent, because Robolectric only records
        // the start.
        Robolectric.buildService(MonthlyNotificationService.class, service).create().startCommand(0, 1);
        // The service works on a looper whose thread name contains its class name; idling that
        // looper runs the summary.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().contains("MonthlyNotificationService")) {
                shadowOf(looper).idle();
            }
        }

        Context app = AppTestSupport.app();
        String title = String.format(Locale.getDefault(), app.getString(R.string.monthly_overview_title), lastMonth.getMonthValue(), lastMonth.getYear());
        // Expected values: income 1000, expenses 250.5, carried 70, and balance 70 + 1000 - 250.5
        // = 819.5, all formatted in the default locale like the app.
        String text = String.format(Locale.getDefault(), app.getString(R.string.monthly_overview_message), 1000f, 250.5f, 70f, 819.5f);
        // 234 is the id under which the service posts the summary.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(234);
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("monthly.channel.notification", notification.getChannelId());
        // After firing, the next month's alarm must be scheduled again.
        assertNotNull(alarms().peekNextScheduledAlarm());

        // Tapping the notification starts MainActivity, which has to show the same title and text
        // in a dialog.
        notification.contentIntent.send();
        Intent tap = shadowOf(AppTestSupport.app()).getNextStartedActivity();
        Activity main = AppTestSupport.launch(tap).get();
        assertTrue(main instanceof MainActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(text, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void afterARebootTheAlarmIsSetAgainOnlyWhenTheSummaryIsEnabled() throws Exception {
        start(false);
        // With the summary declined, neither the boot broadcast nor a direct receiver broadcast
        // may schedule an alarm or start the service.
        AppTestSupport.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(AppTestSupport.app().getPackageName()));
        AppTestSupport.app().sendBroadcast(new Intent(AppTestSupport.app(), MonthlyAlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarms().peekNextScheduledAlarm());
        assertNull(shadowOf(AppTestSupport.app()).getNextStartedService());

        // Enabling schedules the alarm at once. That alarm is cancelled so the next check shows
        // the boot broadcast setting it again.
        MonthlyNotificationService.enable(AppTestSupport.app(), true);
        AlarmManager alarmManager = (AlarmManager) AppTestSupport.app().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarms().peekNextScheduledAlarm().operation); // a reboot drops all alarms
        assertNull(alarms().peekNextScheduledAlarm());
        AppTestSupport.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(AppTestSupport.app().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(alarms().peekNextScheduledAlarm());
    }
}
