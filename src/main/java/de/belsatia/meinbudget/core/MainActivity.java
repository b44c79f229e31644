/*
 * Hosts the app's four main screens in a swipeable pager with matching tabs, and decides on every
 * resume whether to ask for the PIN. onResume compares the time stored by onStop in the shared
 * static ON_STOP_TIME with a 30-second limit. When protection is on and the intent does not mark
 * the user as validated, it hands over to PasswordCheckActivity and finishes; otherwise it shows
 * any pending monthly report dialog. Afterwards it writes due repeating balances to the database.
 * The add menu item shows only on the limits page, driven by the showMenu flag, page callbacks and
 * the back-stack counter.
 */
package de.belsatia.meinbudget.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.interfaces.IMenuSelectedListener;
import de.belsatia.meinbudget.interfaces.IRefreshLimitsListener;
import de.belsatia.meinbudget.interfaces.IRefreshOverviewListener;
import de.belsatia.meinbudget.task.ExportTask;
import de.belsatia.meinbudget.ui.DataProtectionFragment;
import de.belsatia.meinbudget.ui.LimitsFragment;
import de.belsatia.meinbudget.ui.OverviewFragment;
import de.belsatia.meinbudget.ui.SavingGoalsFragment;
import de.belsatia.meinbudget.ui.StatisticFragment;
import de.belsatia.meinbudget.utils.DataProtectionPreferences;
import de.belsatia.meinbudget.utils.MonthlyNotificationService;

/**
 * Projekt: Mein Budget App
 */
public class MainActivity extends DrawerActivity {

	private final static String TAG = MainActivity.class.getName();
	public static final String EXTRA_PASSWORD_FORGOTEN = "extra_password_forgoten";
	public static final String EXTRA_PASSWORD_VALIDATED = "extra_password_validated";
	/**
	 * Static so the monthly report survives the finish and relaunch through PasswordCheckActivity,
	 * whose new intent carries only the validation extras; cleared once the dialog has been shown.
	 */
	private static MonthlyNotificationService.MonthlyNotificationData MONTHLY_NOTIFICATION_DATA;
	/**
	 * Shared with PasswordCheckActivity, which resets it to 0 on back; 0 means no stop was
	 * recorded, and onResume treats it like an expired grace period.
	 */
	public static long ON_STOP_TIME = 0; //start dataProtection dialog if diff is > 30s

	private Core mCore;
	@SuppressWarnings("FieldCanBeLocal")
	private FragmentManagerHelper mFragmentHelper;
	private MenuItem menuAdd;
	public IMenuSelectedListener menuSelectedListener;
	public IRefreshLimitsListener refreshLimitsListener;

	public IRefreshOverviewListener refreshOverviewListener;

	DataProtectionPreferences dataProtectionPreferences;

	/**
	 * Read by onPrepareOptionsMenu and changed only through showMenu, which also invalidates the
	 * menu so the change becomes visible.
	 */
	private Boolean showMenu = false;
	private ViewPager2 viewPager;

	/**
	 * Raised by increaseBackStackCount and lowered on each back press, never below zero;
	 * onBackPressed restores the add item on the limits page only when it is zero.
	 */
	private int backStackCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setDrawerEnabled(true, true);

		mCore = Core.getInstance(this);
		// Opened before checkIntegrity and before the pager creates any fragment; onResume reopens
		// it if it was closed in the meantime.
		mCore.getDatabase().open();

		mCore.getDatabase().checkIntegrity();

		mFragmentHelper = new FragmentManagerHelper(this);
		dataProtectionPreferences = new DataProtectionPreferences(this);

		viewPager = findViewById(R.id.viewPager);
		ScreenSlidePagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);

		// Each page change rebuilds the options menu; the second callback registered below also
		// sets the add item's visibility.
		viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				invalidateOptionsMenu();
			}
		});

		TabLayout tabLayout = findViewById(R.id.tabLayout);
		// Positions match ScreenSlidePagerAdapter.createFragment: 0 overview, 1 limits, 2 saving
		// goals, and 3 (the default branch) statistics, so a page added or moved must change both
		// switches.
		new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
			switch (position) {
				case 0:
					tab.setText(R.string.overview_title);
					tab.setIcon(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_icon_uebersicht));
					break;
				case 1:
					tab.setText(R.string.limits);
					tab.setIcon(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_icon_limits));
					break;
				case 2:
					tab.setText(R.string.savinggoals);
					tab.setIcon(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_icon_sparschwein));
					break;
				default:
					tab.setText(R.string.report_title);
					tab.setIcon(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_icon_statistiken));
			}
		}).attach();


		viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Only page 1, the limits page, shows the add item; for example, swiping from 1 to
				// 2 calls showMenu(false).
				showMenu(position == 1);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Boolean isCreated = super.onCreateOptionsMenu(menu);

		// Caches the item only from the first menu built; later menus still get their visibility
		// from onPrepareOptionsMenu.
		if(menuAdd == null)
			menuAdd = menu.findItem(R.id.menu_add);

		return isCreated;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret;
		boolean hideMenu = false;

		// The add action goes to whichever fragment set menuSelectedListener, which must be
		// non-null whenever the item can be tapped; the item is hidden afterwards.
		if (item.getItemId() == R.id.menu_add) {
			menuSelectedListener.onAdd();
			hideMenu = true;
			ret = true;
		} else if (item.getItemId() == android.R.id.home) {
			if (refreshLimitsListener != null) {
				refreshLimitsListener.refreshLimits();
			}
			ret = super.onOptionsItemSelected(item);
		} else {
			ret = super.onOptionsItemSelected(item);
			hideMenu = true;
		}

		if(hideMenu)
			showMenu(false);

		return ret;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs after each invalidateOptionsMenu; the menu from getMenuId must contain menu_add,
		// since findItem's result is used directly.
		MenuItem item = menu.findItem(R.id.menu_add);
		item.setVisible(showMenu);
		return super.onPrepareOptionsMenu(menu);
	}

	public void showMenu(Boolean show)
	{
		showMenu = show;
		invalidateOptionsMenu();
	}

	@Override
	public int getMenuId() {
		return R.menu.menu_add;
	}

	@Override
	public int getTitleResId() {
		return 0;
	}

	@Override
	public void selectTabMenuItem(int pos) {
		viewPager.setCurrentItem(pos, true);
	}

	@Override
	public void refreshOverview() {
		// Posts to the UI thread, so callers may be on a background thread;
		// refreshOverviewListener must be set by then.
		runOnUiThread(() -> refreshOverviewListener.refreshOverview());
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Read by the next onResume to decide whether the 30-second grace period has run out.
		ON_STOP_TIME = System.currentTimeMillis();
	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.d("MAIN ACTIVITY", "ON RESUME");

		// A return through the forgot-password answer opens DataProtectionFragment and marks the
		// intent as not validated.
		if (getIntent().getBooleanExtra(EXTRA_PASSWORD_FORGOTEN, false)) {
			// once, like the validation below: later resumes are checked again
			getIntent().removeExtra(EXTRA_PASSWORD_FORGOTEN);
			getIntent().putExtra(EXTRA_PASSWORD_VALIDATED, false);
			mFragmentHelper.replaceFragment(new DataProtectionFragment());
			showMonthlyNotification();
		} else if (!(dataProtectionPreferences.isProtectionEnabled()
				&& !getIntent().getBooleanExtra(EXTRA_PASSWORD_VALIDATED, false) && //still needs password
				(ON_STOP_TIME == 0 || (System.currentTimeMillis() - ON_STOP_TIME) > (30 * 1000)))) { //30s elapsed
			// Reached when no lock is needed: protection is off, the intent was marked validated,
			// or at most 30 s passed since onStop (stopped at 100000 ms and resumed at 120000 ms
			// gives 20000, not over 30000). Clearing the flag means a later resume after a longer
			// stop asks again.
			getIntent().putExtra(EXTRA_PASSWORD_VALIDATED, false);
			showMonthlyNotification();
		} else {
			// call password check before everything else...
			ON_STOP_TIME = 0;
			// Parked before finishing so that showMonthlyNotification can still show the report
			// after the PIN has been entered.
			MONTHLY_NOTIFICATION_DATA = getIntent().getParcelableExtra(MonthlyNotificationService.EXTRA_MONTHLY_DATA);
			startActivity(new Intent(this, PasswordCheckActivity.class));
			finish();
		}

		if (!mCore.getDatabase().isOpen()) {
			mCore.getDatabase().open();
		}

		// retrieve past repeating balances
		List<BalanceWrapper> repeatings = mCore.getDatabase().queryRepeatingBalances();
		// Each repeating balance's type, next date, name, amount, category ID and interval go to
		// addPastRepeating; a non-empty result is written back through updateRepeatingDate for
		// that type and ID, while an empty one leaves the record unchanged.
		for (BalanceWrapper wrapper : repeatings) {
			String ret = mCore.getDatabase().addPastRepeating(wrapper.getBalanceType(), wrapper.getNextRepeatingDate(),
					wrapper.getName(), wrapper.getAmount(), wrapper.getCategory().getID(),
					wrapper.getRepeatingInterval());
			if (!TextUtils.isEmpty(ret)) {
				mCore.getDatabase().updateRepeatingDate(wrapper.getBalanceType(), wrapper.getID(), ret);
			}
		}

	}

	public void increaseBackStackCount() {
		backStackCount += 1;
	}

	public void decreaseBackStackCount() {
		if (backStackCount > 0)
			backStackCount -= 1;
	}

	private void showMonthlyNotification() {
		// The system notification is removed on every call, even when there is no report data.
		MonthlyNotificationService.removeNotification(this);
		if (getIntent() != null && getIntent().hasExtra(MonthlyNotificationService.EXTRA_MONTHLY_DATA) ||
				(MONTHLY_NOTIFICATION_DATA != null)) {
			// The static copy takes precedence over the intent extra; both are cleared after the
			// dialog is shown, so each report appears once.
			MonthlyNotificationService.MonthlyNotificationData data = MONTHLY_NOTIFICATION_DATA != null ? MONTHLY_NOTIFICATION_DATA : getIntent().getParcelableExtra(MonthlyNotificationService.EXTRA_MONTHLY_DATA);

			if (data != null) {
				AlertDialog.Builder monthlyReportDialog = new AlertDialog.Builder(this);
				// The title resource is formatted with month first and year second, so its
				// placeholders must take them in that order.
				monthlyReportDialog.setTitle(String.format(getString(R.string.monthly_overview_title),
						data.getMonth(), data.getYear())).
						setMessage(data.asString(this)).
						setPositiveButton(R.string.dialog_ok, null).
						create().show();
				// reset notification data
				getIntent().removeExtra(MonthlyNotificationService.EXTRA_MONTHLY_DATA);
				MONTHLY_NOTIFICATION_DATA = null;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		MonthlyNotificationService.init(this);
	}

	@Override
	public void onBackPressed() {
		Log.d(TAG, "onBackPress called");

		// The counter is lowered before the check, so the back press that leaves the last counted
		// entry already sees zero and restores the add item on the limits page.
		decreaseBackStackCount();
		if (viewPager.getCurrentItem() == 1 && backStackCount == 0) {
			showMenu(true);
			if(refreshLimitsListener != null)
				refreshLimitsListener.refreshLimits();
		}
		super.onBackPressed();
	}

	public FragmentManagerHelper getFragmentHelper() {
		return mFragmentHelper;
	}

	@Override
	public void onResumeFromBackground() {

	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_main;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Passed unchanged to ExportTask's static handler after the default handling.
		ExportTask.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	/**
	 * FragmentStateAdapter may destroy and recreate pages, so each call returns a new fragment
	 * instance for its position.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStateAdapter {

		private ScreenSlidePagerAdapter(FragmentActivity fa) {
			super(fa);
		}

		@NonNull
		@Override
		public Fragment createFragment(int position) {
			Log.d(TAG, "creating fragment for position: " + position);
			switch (position) {
				case 0:
					return new OverviewFragment();
				case 1:
					return LimitsFragment.newInstance();
				case 2:
					return SavingGoalsFragment.newInstance();
				default:
					return StatisticFragment.newInstance();
			}
		}

		@Override
		public int getItemCount() {
			// Four pages; positions 0 to 3 match the tab labels set in onCreate.
			return 4;
		}
	}
}
