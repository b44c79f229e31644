/*
 * Schedules and builds a monthly summary notification. init and enable store the user's choice in
 * default shared preferences and then arm or cancel a one-shot alarm aimed at MonthlyAlarmReceiver
 * for noon on the first of a month. When this IntentService handles an intent, it runs in the
 * foreground, totals last month's income, expenses and carry-over from the database, posts the
 * summary and re-arms the alarm. Start and stop must build the same PendingIntent, with the same
 * request code and target, so that cancel finds the alarm.
 */
package de.belsatia.meinbudget.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.receiver.MonthlyAlarmReceiver;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class MonthlyNotificationService extends IntentService {
	private static final String TAG = MonthlyNotificationService.class.getSimpleName();

	private static final String CHANNEL_ID_NOTIFICATION 	= "monthly.channel.notification";
	private static final String CHANNEL_ID_SERVICE 		= "monthly.channel.service";

	/**
	 * Separate IDs keep the foreground progress notification and the summary apart, so
	 * removeNotification cancels only the summary.
	 */
	private static final int SERVICE_NOTIFICATION_ID = 233;
	private static final int NOTIFICATION_ID = 234;

	private static final String PREF_FIRST_START 		= "pref.monthly.notication.first.start";
	private static final String PREF_ENABLED 			= "pref.monthly.notfication.enabled";

	public static final String EXTRA_MONTHLY_DATA 	= "extra.monthly.data";

	/**
	 * Set in onCreate and used only to log the running time in onDestroy.
	 */
	private long mStartTime = 0;

	public MonthlyNotificationService() {
		super("MonthlyNotificationService");
	}

	public static void init(Activity activity) {
		// The first-start flag defaults to true, so the intro dialog is offered once, until the
		// flag is cleared below.
		boolean firstStart = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(PREF_FIRST_START, true);
		boolean isEnabled = isEnabled(activity);

		if(firstStart && !isEnabled) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

			dialog.setTitle(R.string.dialog_monthly_overview_intro_title);
			dialog.setMessage(R.string.dialog_monthly_overview_intro_message);

			dialog.setNegativeButton(R.string.dialog_no, null);
			// show does not block, so the isEnabled check below runs before the user answers; that
			// is why the positive button arms the alarm itself through enable.
			dialog.setPositiveButton(R.string.dialog_yes_please, (di,i) -> enable(activity, true));

			dialog.setCancelable(true);
			dialog.create().show();

			// Cleared right after showing, whatever the user picks and even if the dialog is
			// cancelled, so the offer is made only once.
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(PREF_FIRST_START, false).apply();
		}

		// Runs on every init, so the one-shot alarm is re-armed on each start while the setting is
		// on, and cancelled while it is off.
		if (isEnabled(activity)) {
			startAlarmManager(activity);
		} else {
			stopAlarmManager(activity);
		}
	}
	/**
	 * ermittelt das nächste datum mit kommender nachricht
	 * @return datum, erster des monats um 12 uhr mittags, das in der zukunft liegt
	 */
	private static Date getNextAlarmTime() {
		// Erster des Monats, 12 Uhr mittags
		Calendar monthly = Calendar.getInstance();
		monthly.setTimeInMillis(System.currentTimeMillis());
		monthly.set (Calendar.DAY_OF_MONTH, 1);
		monthly.set (Calendar.MILLISECOND, 0);
		monthly.set (Calendar.SECOND, 0);
		monthly.set (Calendar.MINUTE,0);
		monthly.set (Calendar.HOUR_OF_DAY,12);
		// Wenn das errechnete Datum nicht in der Zukunft liegt, einen Monat weiter
		if (monthly.getTimeInMillis() > System.currentTimeMillis()) {
			return monthly.getTime();
		}
		// Calendar.add rolls December over into January of the next year.
		monthly.add(Calendar.MONTH, 1);
		return monthly.getTime();
	}
	/**
	 * eintrag in das Alarmmanager
	 */
	public static void startAlarmManager(Context context) {
		createNotificationChannels(context);

		Log.i(TAG, "startAlarmManager()");
		// Must equal the code in stopAlarmManager, because the PendingIntent is matched by request
		// code and intent; a mismatch would leave cancel without a matching alarm.
		int REQUEST_CODE=456;
		Intent intent = new Intent(context, MonthlyAlarmReceiver.class);

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT, false));

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Date next =  getNextAlarmTime();
		long triggerAt = next.getTime();

		Log.i(TAG, "Alarm is calling at " + next);

		// A single alarm, not a repeating one; createNotification calls this method again to
		// schedule the next month. RTC_WAKEUP fires on wall-clock time even while the device
		// sleeps.
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
	}
	/**
	 * alarm im alarmmanager AUSSCHALTEN
	 */
	public static void stopAlarmManager(Context context) {
		Log.i(TAG, "stopAlarmManager()");
		int REQUEST_CODE = 456;

		Intent intent = new Intent(context, MonthlyAlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT, false));

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Cancelling when no alarm is set has no effect.
		alarmManager.cancel(pendingIntent);
	}
	/**
	 * liest aus den einstellungen ob der dienst aktiviert ist
	 */
	public static boolean isEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_ENABLED, false);
	}

	/**
	 * schreibt in die einstellungen ob der dienst aktiviert ist und startet bzw. stoppt den alarm
     */
	public static void enable(Context context, boolean enable) {
		// apply writes to disk asynchronously, but the in-memory preferences change at once, so a
		// following isEnabled already sees the new value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_ENABLED, enable).apply();

		if(enable) {
			startAlarmManager(context);
		} else {
			stopAlarmManager(context);
		}
	}

	/**
	 * entfernt die monatliche benachrichtigung
	 */
	public static void removeNotification(Context context) {
		NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nManager.cancel(NOTIFICATION_ID);
	}

	private static void createNotificationChannels (Context context) {
		// Channels exist only from API 26; on older versions NotificationCompat ignores the
		// channel IDs given to the builders.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = context.getString(R.string.channel_service_name);
			String description = context.getString(R.string.channel_service_description);

			// Create the channel for the service
			NotificationChannel serviceChannel = new NotificationChannel(CHANNEL_ID_SERVICE, name, NotificationManager.IMPORTANCE_NONE);
			serviceChannel.setDescription(description);

			// Create the channel for the notification
			name = context.getString(R.string.channel_notification_name);
			description = context.getString(R.string.channel_notification_description);
			NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_NOTIFICATION, name, NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.setDescription(description);

			// Register the channel with the system; you can't change the importance
			// or other notification behaviors after this
			NotificationManager nManager = context.getSystemService(NotificationManager.class);
			nManager.createNotificationChannel(serviceChannel);
			nManager.createNotificationChannel(notificationChannel);
		}
	}

	private Notification getForegroundNotification(Context context) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID_SERVICE);
		builder.setContentTitle(context.getString(R.string.monthly_notification_service_title));
		builder.setContentText(context.getString(R.string.monthly_notification_service_text));
		builder.setSmallIcon(R.drawable.icon_einausgaben_uebersicht);
		builder.setAutoCancel(true);
		// A maximum of 100, progress 0 and indeterminate set to true show a running bar instead of
		// a value.
		builder.setProgress(100,0,true);
		builder.setColor(ContextCompat.getColor(context, R.color.blue));

		return builder.build();
	}

	public static void createNotification(Context context) {
		MonthlyNotificationData data = generateNotificationData(context);

		Intent intent = new Intent(context, MainActivity.class);
		// The totals travel as a parcelable extra, so MainActivity can read them when the
		// notification is tapped.
		intent.putExtra(EXTRA_MONTHLY_DATA, data);

		// Request code 0 with FLAG_UPDATE_CURRENT means a newer summary replaces the extras of an
		// earlier pending intent.
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent, getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT, false));

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID_NOTIFICATION);
		// The title format gets month, then year, as integers; for example, 3 and 2024 for March
		// 2024.
		builder.setContentTitle(String.format(Locale.getDefault(), context.getString(R.string.monthly_overview_title), data.getMonth(), data.getYear()));
		builder.setContentText(data.asString(context));
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.tbmb_icon));
		builder.setSmallIcon(R.drawable.icon_einausgaben_uebersicht);
		builder.setAutoCancel(true);
		builder.setColor(ContextCompat.getColor(context, R.color.blue));
		builder.setContentIntent(pi);
		builder.setStyle(new NotificationCompat.BigTextStyle().bigText(data.asString(context)));

		NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nManager.notify(NOTIFICATION_ID, builder.build());

		// Schedule the alarm for the next notification
		startAlarmManager(context);
	}

	/**
	 * All sums are kept in whole cents: each amount is multiplied by 100 and rounded before it is
	 * added, so float error does not build up over many entries. For example, 10.10 and 5.25 give
	 * 1010 + 525 = 1535 cents, stored as 15.35.
	 */
	private static MonthlyNotificationData generateNotificationData(Context context) {
		MonthlyNotificationData data = new MonthlyNotificationData();

		int[] date = getLastMonth();

		Core core = Core.getInstance(context);

		int year = date[0];
		int month = date[1];

		// Carry-over is the net of the balances queried as previous to the month: incomes add to
		// it and expenses subtract from it.
		List<BalanceWrapper> incomesPrevious = core.getDatabase().queryPreviousBalances(BalanceType.BT_INCOME, year, month);
		List<BalanceWrapper> expensesPrevious = core.getDatabase().queryPreviousBalances(BalanceType.BT_EXPENSE, year, month);
		List<BalanceWrapper> incomeRepeat = null;
		List<BalanceWrapper> expensesRepeat = null;
		long carryOver = 0;

		for (BalanceWrapper w : incomesPrevious) {
			carryOver += Math.round(w.getAmount() * 100.f);
		}

		for (BalanceWrapper w : expensesPrevious) {
			carryOver -= Math.round(w.getAmount() * 100.f);
		}

		List<BalanceWrapper> incomes = core.getDatabase().queryAllBalances(BalanceType.BT_INCOME, year, month);

		// getLastMonth always gives a month from 1 to 12, so this guard passes here and repeating
		// balances are added to the month's list.
		if(year != -1 && month != -1) {
			incomeRepeat = core.getDatabase().queryRepeatingBalances(BalanceType.BT_INCOME, year, month);
		}

		if(incomeRepeat != null)
			incomes.addAll(incomeRepeat);

		long income = 0;

		for (BalanceWrapper w : incomes) {
			income += Math.round(w.getAmount() * 100.f);
		}

		List<BalanceWrapper> expenses = core.getDatabase().queryAllBalances(BalanceType.BT_EXPENSE, year, month);

		if(year != -1 && month != -1) {
			expensesRepeat = core.getDatabase().queryRepeatingBalances(BalanceType.BT_EXPENSE, year, month);
		}

		if(expensesRepeat != null){
			expenses.addAll(expensesRepeat);
		}

		long expense = 0;

		for (BalanceWrapper w : expenses) {
			expense += Math.round(w.getAmount() * 100.f);
		}

		data.year = year;
		data.month = month;
		// Converted back to currency units; sum is carry-over plus income minus expenses, for
		// example 50.00 + 15.35 - 20.00 = 45.35.
		data.income = income / 100.f;
		data.expenses = expense / 100.f;
		data.carryOver = carryOver / 100.f;
		data.sum = ((carryOver + income) - expense) / 100.f;

		return data;
	}

	private static int[] getLastMonth() {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(new Date());
		// Stepping back one month turns January into December of the previous year; the returned
		// month is 1-based.
		cal.add(Calendar.MONTH, -1);

		return new int[] { cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1 };
	}

	/**
	 * IntentService calls this on a worker thread, so the database queries run off the main
	 * thread.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		// Create the notification
		createNotification(this);

		// Remove the foreground notification after the notification was sent.
		stopForeground(true);
		stopSelf();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		Log.d(TAG, "starting");

		mStartTime = System.currentTimeMillis();

		// The foreground notification is shown as soon as the service is created, before
		// onHandleIntent, and stopForeground in onHandleIntent removes it.
		startForeground(SERVICE_NOTIFICATION_ID, getForegroundNotification(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		long timeRunning = System.currentTimeMillis() - mStartTime;

		Log.d(TAG, "shutting down - running for: " + timeRunning + "ms");
	}

	private static int getPendingIntentFlags(int baseFlags, boolean isMutable) {
		// From API 31, every PendingIntent must state its mutability; with isMutable false,
		// FLAG_IMMUTABLE is added, so FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT |
		// FLAG_IMMUTABLE, while older versions get the flags unchanged.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
			return baseFlags;
		}
		baseFlags |= isMutable ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_IMMUTABLE;
		return baseFlags;
	}


	/**
	 * Holds one month's totals in currency units, for the notification text and the activity
	 * extra; writeToParcel and the Parcel constructor must keep the same field order: year, month,
	 * carryOver, income, expenses, sum.
	 */
	public static class MonthlyNotificationData implements Parcelable {
		private int		year;
		private int 	month;
		private float 	carryOver;
		private float 	income;
		private float 	expenses;
		private float 	sum;

		public String asString(Context context) {
			// The format arguments go income, expenses, carry-over, sum, and the string resource
			// must use that order.
			return String.format(Locale.getDefault(), context.getString(R.string.monthly_overview_message), income, expenses, carryOver, sum);
		}

		public MonthlyNotificationData() {}

		public int getMonth() { return month; }

		public int getYear() { return year; }

		@Override
		public int describeContents() { return 0; }

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(year);
			dest.writeInt(month);
			dest.writeFloat(carryOver);
			dest.writeFloat(income);
			dest.writeFloat(expenses);
			dest.writeFloat(sum);
		}

		protected MonthlyNotificationData(Parcel in) {
			year = in.readInt();
			month = in.readInt();
			carryOver = in.readFloat();
			income = in.readFloat();
			expenses = in.readFloat();
			sum = in.readFloat();
		}

		public static final Creator<MonthlyNotificationData> CREATOR = new Creator<MonthlyNotificationData>() {

			@Override
			public MonthlyNotificationData createFromParcel(Parcel in) { return new MonthlyNotificationData(in); }

			@Override
			public MonthlyNotificationData[] newArray(int size) { return new MonthlyNotificationData[size]; }
		};
	}
}
