/*
 * Form for creating a saving goal from a total amount, a monthly rate, a due date, a title and a
 * category, stored through Core's database. Total, rate, due date and category are kept in
 * SavingGoalsFragmentViewModel, and the rate and due date are derived from each other. A new rate
 * moves the due date to ceil(total / rate) months from today, and a new due date sets the rate to
 * ceil(total / months left). Setting the rate text from a date runs the rate watcher, which
 * recomputes the date from the rounded rate. Saving checks the inputs in a fixed order, inserts
 * the goal, notifies the listener and returns to the previous fragment.
 */
package de.belsatia.meinbudget.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.ui.adapter.CategoryAdapter;
import de.belsatia.meinbudget.ui.dialogs.SavingGoalsDatePickerDialogFragment;
import de.belsatia.meinbudget.utils.Constants;
import de.belsatia.meinbudget.utils.Utils;
import de.belsatia.meinbudget.viewmodels.SavingGoalsFragmentViewModel;

import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.LocalDate;
import org.joda.time.Months;

public class NewSavingGoalFragment extends BaseFragment {
    @Override
    int getLayoutResId() {
        return R.layout.fragment_new_saving_goal;
    }

    public static final String ARG_CATEGORY = "arg.category";
    /**
     * Status stored with each new goal by addNewSavingGoal.
     */
    public static final int OPEN = 0;

    private NewSavingGoalFragmentViewHolder viewHolder;
    private CategoryAdapter categoryAdapter;
    private IBalancesChangedListener changedListener;

    protected SavingGoalsFragmentViewModel mViewModel;

    /**
     * Created together with the fragment, not at save time; addNewSavingGoal takes the creation
     * date from it.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * Arguments stay empty; the listener lives only in the instance field.
     */
    public static NewSavingGoalFragment newInstance(IBalancesChangedListener changedListener) {
        final Bundle args = new Bundle();
        final NewSavingGoalFragment fragment = new NewSavingGoalFragment();
        fragment.setArguments(args);
        fragment.changedListener = changedListener;
        return fragment;
    }

    @Override
    void setup(View view, Bundle savedInstanceState) {
        // Every listener below reads and writes total, rate, due date and category through this
        // view model.
        mViewModel = new ViewModelProvider(this).get(SavingGoalsFragmentViewModel.class);

        if (viewHolder == null) {
            viewHolder = new NewSavingGoalFragmentViewHolder();

            viewHolder.btnDueDate = view.findViewById(R.id.btnDueDate);
            viewHolder.etSavingRate = view.findViewById(R.id.etSavingRate);
            viewHolder.etAmount = view.findViewById(R.id.etAmount);
            viewHolder.etTitle = view.findViewById(R.id.etTitle);
            viewHolder.btnSaveSavingGoal = view.findViewById(R.id.btnSaveSavingGoal);
            viewHolder.gridViewCategories = view.findViewById(R.id.gvCategories);
        }


        // Starts with an empty list; the load callback at the end of setup fills it and sets the
        // selection.
        categoryAdapter = new CategoryAdapter(getContext(), new ArrayList<>(), findCategoryByID(mViewModel.getmCurrentCategory()));
        viewHolder.gridViewCategories.setAdapter(categoryAdapter);
        viewHolder.gridViewCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions match the view model's list because the load callback gives the
                // same list to the adapter.
                mViewModel.setmCurrentCategory(mViewModel.getmCategoryList().get(position).getID());
                categoryAdapter.setSelectedCategory(findCategoryByID(mViewModel.getmCurrentCategory()));
            }
        });

        viewHolder.etAmount.addTextChangedListener(new TextWatcher() {
            private String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(current)) {
                    viewHolder.etAmount.removeTextChangedListener(this);
                    
                    // Removes signs, separators, spaces and the euro sign, so the text this
                    // watcher writes parses back to the same number.
                    String cleanString = s.toString().replaceAll("[-+,.€ ]", "");
                    
                    Long amount = 0L;
                    // More than fifteen digits keep the last amount, as in the entry form.
                    if (cleanString.length() > Constants.MAXIMAL_AMOUNT_DIGITS) {
                        amount = mViewModel.getmCurrentAmount();
                    } else if (!cleanString.equals("")) {
                        amount = Long.parseLong(cleanString);
                    }
                    mViewModel.setmCurrentAmount(amount);
                    // Typed 1234 becomes "+1234 €", and the cursor then goes to index 5, just
                    // before " €".
                    final String formattetAmount = ("+" + amount + " €");
                    current = formattetAmount;
                    viewHolder.etAmount.setText(formattetAmount);
                    viewHolder.etAmount.setSelection(formattetAmount.length() - 2);
                    viewHolder.etAmount.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Leaving the total field recomputes the due date from the stored rate and the new total.
        viewHolder.etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    updateDatePicker(mViewModel.getmAmountPerMonth());
                }
            }
        });

        viewHolder.etSavingRate.addTextChangedListener(new TextWatcher() {

            private String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(current)) {
                    viewHolder.etSavingRate.removeTextChangedListener(this);
                    // The class removes single characters, including j and e, so those letters in
                    // the formatted rate text do not reach parseLong.
                    String cleanString = s.toString().replaceAll("[-+,.€ je]", "");
                    Long amountPerMonth = 0L;
                    if (cleanString.length() > Constants.MAXIMAL_AMOUNT_DIGITS) {
                        amountPerMonth = mViewModel.getmAmountPerMonth();
                    } else if (!cleanString.equals("")) {
                        amountPerMonth = Long.parseLong(cleanString);
                    }
                    mViewModel.setmAmountPerMonth(amountPerMonth);
                    // Formatted through a string resource with the rate as its argument; the
                    // cursor is then set two characters before the end.
                    final String formattetAmount = getString(R.string.savinggoal_rate_new_goal, amountPerMonth);
                    current = formattetAmount;
                    viewHolder.etSavingRate.setText(formattetAmount);
                    viewHolder.etSavingRate.setSelection(formattetAmount.length() - 2);
                    viewHolder.etSavingRate.addTextChangedListener(this);
                    // Each rate edit moves the due date; a rate of 0 leaves the date as it was,
                    // because updateDatePicker returns early.
                    updateDatePicker(amountPerMonth);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        viewHolder.etSavingRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs both when the field gains focus and when it loses it, recomputing the due
                // date each time.
                updateDatePicker(mViewModel.getmAmountPerMonth());
            }
        });

        viewHolder.btnDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the current due date; setCurrentDate below takes a chosen
                // date and recalculates the rate.
                final SavingGoalsDatePickerDialogFragment dialogFragment = SavingGoalsDatePickerDialogFragment.newInstance(mViewModel.getmCurrentDate());
                dialogFragment.show(NewSavingGoalFragment.this.getChildFragmentManager(), "datepicker");
            }
        });

        viewHolder.btnSaveSavingGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeKeyboard(getActivity());
                // The due date is recomputed from the stored rate before saving, so the stored
                // date follows from total and rate.
                updateDatePicker(mViewModel.getmAmountPerMonth());
                addNewSavingGoal();
            }
        });

        // Whenever this callback runs, it resets the due date to today and recomputes the rate
        // through setUI, overwriting any date chosen before.
        mViewModel.queryAllCategories(getActivity(), categoryList -> {
            mViewModel.setmCategoryList(categoryList);
            categoryAdapter.updateData(categoryList);
            categoryAdapter.setSelectedCategory(findCategoryByID(mViewModel.getmCurrentCategory()));
            mViewModel.setmCurrentDate(Utils.getCurrentDate());
            setUI();
        });
    }

    @Override
    public void onBackPressed() {
        // Goes back straight away when amount and title are empty; otherwise it asks for
        // confirmation, and only OK leaves the form.
        if (TextUtils.isEmpty(viewHolder.etAmount.getText().toString()) && TextUtils.isEmpty(viewHolder.etTitle.getText().toString()) && TextUtils.isEmpty(viewHolder.etAmount.getText().toString())) {
            Utils.closeKeyboard(getActivity());
            mFragmentHelper.openLastFragment();
        } else {
            final AlertDialog backDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Achtung")
                    .setMessage("Fortschritt wird gelöscht, wirklich zurückgehen?")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Utils.closeKeyboard(getActivity());
                            mFragmentHelper.openLastFragment();
                        }
                    })
                    .setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .create();

            backDialog.show();
        }
    }


    /**
     * monthOfYear must be 1-based, since updateDatePicker calls Utils.toDate with month + 1; the
     * rate is then recalculated for the new date.
     */
    public void setCurrentDate(int year, int monthOfYear, int dayOfMonth) {
        mViewModel.setmCurrentDate(Utils.toDate(year, monthOfYear, dayOfMonth));
        setUI();
    }

    /**
     * The rate is derived from the due date's month and year only; its day plays no part.
     */
    public void setUI() {
        viewHolder.btnDueDate.setText(getString(R.string.savinggoal_due_date, Utils.dateToString(mViewModel.getmCurrentDate())));
        updateAmountPerMonth(Utils.extractMonthFromDate(mViewModel.getmCurrentDate()), Utils.extractYearFromDate(mViewModel.getmCurrentDate()));
    }

    /**
     * A perMonth of 0 or less returns before the date changes. For example, a total of 1000 at 300
     * per month gives ceil(3.33) = 4, so the due date becomes today's day four months ahead.
     * Calendar.add clamps the day to the target month's length, so the 31st can land on the 30th.
     * Any exception is printed and the earlier date is kept.
     */
    private void updateDatePicker(float perMonth) {
        try {
            float goal = mViewModel.getmCurrentAmount();
            if (perMonth <= 0) {
                return;
            }
            int timeInMonth = (int) Math.ceil(goal / perMonth);
            Calendar rightNow = Calendar.getInstance();
            rightNow.add(Calendar.MONTH, timeInMonth);
            int year = rightNow.get(Calendar.YEAR);
            int month = rightNow.get(Calendar.MONTH);
            int day = rightNow.get(Calendar.DAY_OF_MONTH);

            // Calendar months are 0-based while toDate takes 1-based months, hence the + 1.
            mViewModel.setmCurrentDate(Utils.toDate(year, month + 1, day));

            viewHolder.btnDueDate.setText(getString(R.string.savinggoal_due_date, Utils.dateToString(mViewModel.getmCurrentDate())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both dates are moved to the first of their month, so only calendar months count: the 30th of
     * one month to the 1st of the next gives 1, and an end month before the start month gives a
     * negative count.
     */
    private static int monthsBetweenIgnoreDays(LocalDate start, LocalDate end) {
        LocalDate thisMonth = start.withDayOfMonth(1), thatMonth = end.withDayOfMonth(1);

        Months inBetween = Months.monthsBetween(thisMonth, thatMonth);
        return inBetween.getMonths();
    }

    /**
     * Rate is ceil(goal / months until the due month). Goal 1000 over 3 months gives 334. Day (the
     * first), month (1-based, hence the -1) and year are replaced in dueMonth, and the time stays
     * now's.
     */
    private void updateAmountPerMonth(int month, int year) {
        try {
            Calendar dueMonth = Calendar.getInstance();
            // The first of the month, so a short month does not roll over into the next.
            dueMonth.set(Calendar.DAY_OF_MONTH, 1);
            dueMonth.set(Calendar.MONTH, month - 1);
            dueMonth.set(Calendar.YEAR, year);
            long perMonth;
            float goal = mViewModel.getmCurrentAmount();
            // Compares today against the due month; a result below 0 means the due month is
            // already past.
            int monthsRemaining = monthsBetweenIgnoreDays(new LocalDate(), new LocalDate(dueMonth.getTime()));
            AlertDialog dialog;
            if (monthsRemaining > 0 && goal > 0) {
                perMonth = (long) Math.ceil(goal / monthsRemaining);
            } else {
                // A due month before this month shows an error, and the rate becomes 0. This
                // month (as when the form opens) or a goal of 0 also give rate 0, but silently.
                if (monthsRemaining < 0) {
                    dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.dialog_error_title)
                            .setMessage("Der Zeitpunkt muss in der Zukunft liegen.")
                            .setNeutralButton(R.string.dialog_ok, null)
                            .create();

                    dialog.show();
                }
                perMonth = 0L;
            }
            mViewModel.setmAmountPerMonth(perMonth);
            // setText runs the rate watcher whenever the text differs from what that watcher last
            // wrote, and the watcher calls updateDatePicker, so the due date is recomputed from
            // the rounded rate. With a total of 1000 and 3 months, the rate 334 gives ceil(1000 /
            // 334) = 3 months from today, on today's day.
            viewHolder.etSavingRate.setText(getString(R.string.savinggoal_rate_new_goal, perMonth));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addNewSavingGoal() {
        final String title = viewHolder.etTitle.getText().toString();

        // + 1 because Calendar months are 0-based and toDate takes 1-based months.
        final String creationDate = Utils.toDate(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));

        AlertDialog dialog;
        try {
            // Checks run in this order, and the first that fails shows its own dialog and stops:
            // total above 0 (the negated test also rejects NaN), rate above 0, total at least the
            // rate, title not empty, category not 0.
            final float goal = mViewModel.getmCurrentAmount();
            final long perMonth = mViewModel.getmAmountPerMonth();
            if (!(goal > 0)) {
                dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_error_title)
                        .setMessage("Sparziel muss größer als 0 sein")
                        .setNeutralButton(R.string.dialog_ok, null)
                        .create();

                dialog.show();
            } else if (perMonth <= 0) {
                dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_error_title)
                        .setMessage("Sparziel pro Monat muss größer als 0 sein")
                        .setNeutralButton(R.string.dialog_ok, null)
                        .create();

                dialog.show();
            } else if (goal < perMonth) {
                dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_error_title)
                        .setMessage("das gesamte Sparziel muss höher sein als das monatliche oder gleich groß")
                        .setNeutralButton(R.string.dialog_ok, null)
                        .create();

                dialog.show();
            } else if (viewHolder.etTitle.getText().toString().isEmpty()) {
                dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_error_title)
                        .setMessage("Bitte geben Sie einen Titel ein")
                        .setNeutralButton(R.string.dialog_ok, null)
                        .create();

                dialog.show();
            } else if (mViewModel.getmCurrentCategory() == 0) {
                dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_error_title)
                        .setMessage("Bitte wählen Sie eine Kategorie")
                        .setNeutralButton(R.string.dialog_ok, null)
                        .create();

                dialog.show();
            } else {
                // The due date is the view model's, as just recomputed by the save click handler
                // before this method ran.
                Core.getInstance(getActivity()).getDatabase().addSavingGoal(
                        title, // Titel
                        creationDate, // Erstelldatum
                        mViewModel.getmCurrentDate(), // Zieldatum
                        goal, // Zielbetrag
                        perMonth, // Monatsziel
                        mViewModel.getmCurrentCategory(),
                        OPEN
                );
                // The listener is notified before the previous fragment is shown.
                if (changedListener != null)
                    changedListener.onBalancesChanged();
                mFragmentHelper.openLastFragment();
            }
        } catch (Exception e) {
            // Any exception during the checks or the insert lands here; it shows a generic error
            // and leaves the form open.
            dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dialog_error_title)
                    .setMessage("Leider ist ein Fehler aufgetreten")
                    .setNeutralButton(R.string.dialog_ok, null)
                    .create();
            dialog.show();
        }
    }

    /**
     * Linear search; it returns null when the category list has not been loaded yet or holds no
     * such ID.
     */
    protected CategoryWrapper findCategoryByID(int id) {
        if (mViewModel.getmCategoryList() != null) {
            for (CategoryWrapper cw : mViewModel.getmCategoryList()) {
                if (cw.getID() == id) {
                    return cw;
                }
            }
        }
        return null;
    }

    private static class NewSavingGoalFragmentViewHolder {

        private Button btnDueDate, btnSaveSavingGoal;

        private EditText etAmount, etSavingRate, etTitle;

        private GridView gridViewCategories;
    }
}
