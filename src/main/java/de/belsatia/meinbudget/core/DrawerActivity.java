/*
 * Base activity for screens with a navigation drawer: onCreate looks up the drawer views, attaches
 * an ActionBarDrawerToggle when a toolbar exists and routes every drawer button to onClick.
 * Subclasses supply the tab switching (selectTabMenuItem) and the overview reload
 * (refreshOverview), which the reset and import flows call back into. The hasDrawer flag and the
 * drawer lock mode together decide whether the home button opens the drawer or acts as back. The
 * file import starts in importCSV and finishes in onActivityResult, matched by REQUEST_CODE_FILE.
 */
package de.belsatia.meinbudget.core;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.task.ExportTask;
import de.belsatia.meinbudget.task.ImportTask;
import de.belsatia.meinbudget.ui.DataProtectionFragment;
import de.belsatia.meinbudget.ui.ImprintFragment;
import de.belsatia.meinbudget.ui.InfoFragment;
import de.belsatia.meinbudget.ui.PrivacyPolicyFragment;
import de.belsatia.meinbudget.ui.SettingsFragment;
import de.belsatia.meinbudget.viewmodels.DrawerActivityViewModel;

import java.io.FileNotFoundException;
import java.io.InputStream;

public abstract class DrawerActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = DrawerActivity.class.getName();
    private static final int REQUEST_CODE_FILE = 5456;
    /**
     * Holds the activity itself, so that the anonymous ExportTask subclass can build its dialog
     * and read strings from it.
     */
    private Context context;
    private DrawerViewHolder mViews;
    private DrawerActivityViewModel mViewModel;
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    /**
     * Progress dialog shown while an export runs; it is null whenever no export indicator is
     * showing.
     */
    private ProgressDialog dialog;
    /**
     * Starts false, so updateDrawerState in onCreate locks the drawer closed until enableDrawer or
     * setDrawerEnabled turns it on.
     */
    private boolean hasDrawer = false;
    /**
     * Tab index argument passed to SettingsFragment.newInstance; the two values are 0 and 1.
     */
    public static int OPEN_INCOME_TAB = 0;
    public static int OPEN_EXPENSE_TAB = 1;

    public abstract void selectTabMenuItem(int i);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        mActionBarDrawerToggle = null;
        // The holder resolves all views with findViewById, so the layout holding them must already
        // be set by the time this runs, or setupListeners fails on null views.
        mViews = new DrawerViewHolder();
        mViewModel = new ViewModelProvider(this).get(DrawerActivityViewModel.class);

        if(getToolbar() != null) {
            // The toggle is only created when a toolbar exists; otherwise the field stays null,
            // which onPostCreate and onOptionsItemSelected check for.
            mActionBarDrawerToggle = new ActionBarDrawerToggle(this, mViews.drawerLayout, R.string.open, R.string.close);
            mActionBarDrawerToggle.syncState();
            mViews.drawerLayout.addDrawerListener(mActionBarDrawerToggle);
            updateDrawerState();
        }

        setupListeners();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Tabs
            case R.id.btnOverview:
                closeDrawer();
                // The four tab buttons close the drawer first and then select tab 0 to 3 in order.
                selectTabMenuItem(0);
                break;
            case R.id.btnLimits:
                closeDrawer();
                selectTabMenuItem(1);
                break;
            case R.id.btnSavingGoals:
                closeDrawer();
                selectTabMenuItem(2);
                break;
            case R.id.btnStatistics:
                closeDrawer();
                selectTabMenuItem(3);
                break;

            // Categories
            case R.id.btnIncomeCategories:
                goToFragment(SettingsFragment.newInstance(SettingsFragment.SettingsFragmentType.CATEGORY, OPEN_INCOME_TAB));
                break;
            case R.id.btnExpenseCategories:
                goToFragment(SettingsFragment.newInstance(SettingsFragment.SettingsFragmentType.CATEGORY, OPEN_EXPENSE_TAB));
                break;

            // OWN FRAGMENTS
            case R.id.btnTemplates:
                // Templates and repeating entries always open on the income tab.
                goToFragment(SettingsFragment.newInstance(SettingsFragment.SettingsFragmentType.TEMPLATE, OPEN_INCOME_TAB));
                break;
            case R.id.btnRepeating:
                goToFragment(SettingsFragment.newInstance(SettingsFragment.SettingsFragmentType.REPEATING, OPEN_INCOME_TAB));
                break;

            // Import / Export
            case R.id.btnImport:
                importCSV();
                break;
            case R.id.btnExport:
                export();
                break;
            case R.id.btnSecurity:
                goToFragment(DataProtectionFragment.newInstance());
                break;

            // Reset
            case R.id.btnReset:
                clearDatabase();
                break;

            // Info
            case R.id.btnGermanyPlus:
                goToFragment(InfoFragment.newInstance());
                break;
            case R.id.btnImprint:
                goToFragment(ImprintFragment.newInstance());
                break;
            case R.id.btnPrivacy:
                goToFragment(PrivacyPolicyFragment.newInstance());
                break;
        }
    }

    private void setupListeners() {
        mViews.btnOverview.setOnClickListener(this);
        mViews.btnLimits.setOnClickListener(this);
        mViews.btnSavingGoals.setOnClickListener(this);
        mViews.btnStatistics.setOnClickListener(this);
        mViews.btnIncomeCategories.setOnClickListener(this);
        mViews.btnExpenseCategories.setOnClickListener(this);
        mViews.btnTemplates.setOnClickListener(this);
        mViews.btnRepeating.setOnClickListener(this);
        mViews.btnImport.setOnClickListener(this);
        mViews.btnExport.setOnClickListener(this);
        mViews.btnSecurity.setOnClickListener(this);
        mViews.btnReset.setOnClickListener(this);
        mViews.btnGermanyPlus.setOnClickListener(this);
        mViews.btnImprint.setOnClickListener(this);
        mViews.btnPrivacy.setOnClickListener(this);
    }

    public abstract void refreshOverview();

    private void clearDatabase() {
        AlertDialog confirmDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_reset_title)
                .setMessage(R.string.dialog_reset_message)
                .setPositiveButton(R.string.dialog_reset_yes, (di, i) -> {
                    // The overview refresh runs in the callback once the view model reports the
                    // clear as done, while the drawer is closed and tab 0 selected right away,
                    // without waiting for it.
                    mViewModel.clearDatabase(() -> {
                        refreshOverview();
                    });
                    closeDrawer();
                    selectTabMenuItem(0);
                })

                .setNegativeButton(R.string.dialog_reset_no, null)
                .create();
        confirmDialog.show();
    }

    private void export() {
        // Anonymous subclass so that the task's loading indicator can be tied to this activity's
        // dialog field.
        new ExportTask(context, null, 0) {
            @Override
            public void showExportLoadingIndicator(final Boolean show) {
                // true creates a dialog that cannot be cancelled by the user; false dismisses it
                // and clears the field, so a second false call does nothing.
                if (show) {
                    dialog = new ProgressDialog(context);
                    dialog.setMessage(context.getString(R.string.export_progress_message));
                    dialog.setCancelable(false);
                    dialog.show();
                } else if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        }.execute();
    }

    private void importCSV() {
        // Any MIME type may be picked; CATEGORY_OPENABLE limits results to content that
        // openInputStream can read in onActivityResult.
        Intent intentOpen = new Intent(Intent.ACTION_GET_CONTENT);
        intentOpen.setType("*/*");
        intentOpen.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intentOpen, REQUEST_CODE_FILE);
    }

    private void closeDrawer() {
        mViews.drawerLayout.closeDrawer(Gravity.START);
    }

    private void updateDrawerState() {
        if(getSupportActionBar() != null) {
            // Unlocked drawer with the hamburger indicator when enabled; otherwise the drawer is
            // locked closed and the home button is hidden.
            if (hasDrawer) {
                mViews.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                mActionBarDrawerToggle.setDrawerIndicatorEnabled(true);
            } else {
                mViews.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                mActionBarDrawerToggle.setDrawerIndicatorEnabled(false);
            }
            // Redraws the indicator so it matches the new lock state.
            mActionBarDrawerToggle.syncState();
        }
    }

    public void enableDrawer(Boolean enable) {
        hasDrawer = enable;
        updateDrawerState();
    }

    protected boolean canGoBack() {
        // True exactly when the drawer is locked closed, that is when the drawer is disabled and
        // the home button should navigate back instead.
        return (this.mViews.drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void setDrawerEnabled(boolean enable, boolean animation) {
        hasDrawer = enable;

        // Without animation only the home-as-up button is hidden; the lock mode and toggle
        // indicator are left as they were.
        if(!animation) {
            if(getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        } else {
            mViews.drawerLayout.setDrawerLockMode(enable ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mActionBarDrawerToggle.setDrawerIndicatorEnabled(enable);
            // Slide animation is switched off so the indicator does not morph while the drawer is
            // moved.
            mActionBarDrawerToggle.setDrawerSlideAnimationEnabled(false);
            if(getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(animation);
            }
            mActionBarDrawerToggle.syncState();
        }
    }

    protected void onResume() {
        super.onResume();
        if(getToolbar() != null) {
            mActionBarDrawerToggle.syncState();
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPress called");

        // An open drawer consumes the back press. Otherwise, with one or no fragment left on the
        // back stack (for example a count of 1, the home screen), the drawer is turned back on
        // before the default back handling pops the entry.
        if (hasDrawer && mViews.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mViews.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        } else {
            if(getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                setDrawerEnabled(true, true);
            }
        }
        super.onBackPressed();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // With the drawer disabled the home button acts as back, but only while canGoBack confirms
        // the drawer is locked closed; in every other case the toggle gets first chance to open
        // the drawer.
        if(!hasDrawer && item.getItemId() == android.R.id.home) {

            if(canGoBack()) {
                onBackPressed();
                return true;
            }

        }
        return (mActionBarDrawerToggle != null && mActionBarDrawerToggle.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after state restore keeps the indicator matching whether the drawer was open.
        if(mActionBarDrawerToggle != null) {
            mActionBarDrawerToggle.syncState();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick gives no data, so this check also skips that case; the result code
        // itself is not checked.
        if(requestCode == REQUEST_CODE_FILE
                && data != null
                && data.getData() != null) {
            try {
                ContentResolver cr = getContentResolver();
                InputStream is = cr.openInputStream(data.getData());
                if(is != null) {
                    // The stream goes to the import task, which refreshes the overview through the
                    // callback when it finishes.
                    new ImportTask(this, mViewModel.getCore(), () -> refreshOverview()).execute(is);
                } else {
                    // Both a null stream and a missing file end in the same error toast.
                    Toast.makeText(this, R.string.toast_file_open_error, Toast.LENGTH_SHORT).show();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this,  R.string.toast_file_open_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Non-static inner class so that its constructor can call the activity's findViewById.
     */
    class DrawerViewHolder {
        private final DrawerLayout drawerLayout;
        private final View btnOverview;
        private final View btnLimits;
        private final View btnSavingGoals;
        private final View btnStatistics;
        private final View btnIncomeCategories;
        private final View btnExpenseCategories;
        private final View btnTemplates;
        private final View btnRepeating;
        private final View btnImport;
        private final View btnExport;
        private final View btnSecurity;
        private final View btnReset;
        private final View btnGermanyPlus;
        private final View btnImprint;
        private final View btnPrivacy;

        DrawerViewHolder() {
            drawerLayout = findViewById(R.id.drawerLayout);
            btnOverview = findViewById(R.id.btnOverview);
            btnLimits = findViewById(R.id.btnLimits);
            btnSavingGoals = findViewById(R.id.btnSavingGoals);
            btnStatistics = findViewById(R.id.btnStatistics);
            btnIncomeCategories = findViewById(R.id.btnIncomeCategories);
            btnExpenseCategories = findViewById(R.id.btnExpenseCategories);
            btnTemplates = findViewById(R.id.btnTemplates);
            btnRepeating = findViewById(R.id.btnRepeating);
            btnImport = findViewById(R.id.btnImport);
            btnExport = findViewById(R.id.btnExport);
            btnSecurity = findViewById(R.id.btnSecurity);
            btnReset = findViewById(R.id.btnReset);
            btnGermanyPlus = findViewById(R.id.btnGermanyPlus);
            btnImprint = findViewById(R.id.btnImprint);
            btnPrivacy = findViewById(R.id.btnPrivacy);
        }
    }
}
