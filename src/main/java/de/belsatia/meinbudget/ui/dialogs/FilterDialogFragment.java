/*
 * Shows a dialog that edits a list filter: all months or one month taken from the database, the
 * balance type, and the categories. The caller must call init with the BalanceListFragment and a
 * Filter before the dialog is created. setup then fills the views from that Filter, and Done
 * writes the view state back into it and hands the parent a new Filter built from it. Category
 * choice happens in a child CategoryFilterDialogFragment. setCategories stores the chosen list and
 * updates the button. If the dialog comes back without init, mParent is null and onResume closes
 * it.
 */
package de.belsatia.meinbudget.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.interfaces.IFilterInterfaceListener;
import de.belsatia.meinbudget.ui.BalanceListFragment;
import de.belsatia.meinbudget.ui.adapter.FilterSpinnerAdapter;
import de.belsatia.meinbudget.utils.Filter;
import de.belsatia.meinbudget.utils.MonthYear;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class FilterDialogFragment extends DialogFragment implements IFilterInterfaceListener {

    private static final String TAG = FilterDialogFragment.class.getName();

    /**
     * The static count is shared by every instance. setMaxCategoryNumber recomputes it on each
     * setup as the income plus expense category totals, and the button label compares against it.
     */
    public static int MAX_NUMBER_CATEGORIES;

    private RadioButton rbAllMonths;
    private RadioButton rbMonth;
    private Spinner spMonths;

    private RadioButton rbAll;
    private RadioButton rbIncome;
    private RadioButton rbExpense;

    private Button mBtnCategory;

    private BalanceListFragment mParent;
    private Filter mFilter;

    public FilterDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.filter_dialog_title));
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.filter_dialog, null);
        builder.setView(view);

        // find ui elements
        rbAllMonths = view.findViewById(R.id.rb_all_months);
        rbMonth = view.findViewById(R.id.rb_month);
        spMonths = view.findViewById(R.id.sp_months);
        rbAll = view.findViewById(R.id.rb_all);
        rbIncome = view.findViewById(R.id.rb_income);
        rbExpense = view.findViewById(R.id.rb_expense);
        mBtnCategory = view.findViewById(R.id.btn_category);

        // month listeners
        rbAllMonths.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    spMonths.setVisibility(View.GONE);
                }
            }
        });
        rbMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    spMonths.setVisibility(View.VISIBLE);
                }
            }
        });

        // category listener
        mBtnCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CategoryFilterDialogFragment dialog;
                // Null categories means no category restriction, so the child opens without a
                // preset. Otherwise it opens with the current selection.
                if (mFilter.categories == null) {
                    dialog = new CategoryFilterDialogFragment();
                } else {
                    dialog = CategoryFilterDialogFragment.newInstance(mFilter.categories);
                }
                dialog.show(getChildFragmentManager(), "category_dialog");
            }
        });


        builder.setPositiveButton(getString(R.string.dialog_done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // mFilter is null only when init was not called, and then nothing is reported.
                if(mFilter!=null) {
                    mFilter.allMonths = rbAllMonths.isChecked();
                    // The spinner's month is stored even when all months is chosen. It is null
                    // when the spinner has no items.
                    mFilter.month = (MonthYear) spMonths.getSelectedItem();
                    mFilter.all = rbAll.isChecked();
                    mFilter.income = rbIncome.isChecked();
                    mFilter.expense = rbExpense.isChecked();

                    mParent.setFilter(new Filter(mFilter));
                }
                dismiss();
            }
        });

        builder.setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dismiss();
            }
        });

        setup();
        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fields set by init are lost when the fragment is recreated, so the dialog closes itself
        // instead of working without a parent.
        if(mParent == null)
            dismiss();
    }

    @Override
    public void setFilter(Filter filter) {

    }

    @Override
    public void setCategories(ArrayList<CategoryWrapper> categories) {
        // The list goes into the filter being edited and reaches the parent only when Done is
        // pressed.
        mFilter.categories = categories;
        changeCategoryButtonText(categories);
    }

    private void changeCategoryButtonText(List<CategoryWrapper> categories) {
        // Null or a full count shows the "all" text, and a single entry shows its name. For
        // example, with 10 categories in total and 3 chosen, the button reads "3 ausgewählt".
        if (categories == null || categories.size() == MAX_NUMBER_CATEGORIES) {
            mBtnCategory.setText(getResources().getString(R.string.all));
        } else if (categories.size() == 1) {
            mBtnCategory.setText(categories.get(0).getName());
        } else {
            mBtnCategory.setText(categories.size() + " ausgew\u00e4hlt");
        }
    }

    /**
     * Must run before the dialog is created. filter must not be null, because the log line reads
     * its fields, and it is edited in place by Done and setCategories.
     */
    public void init(BalanceListFragment listFragment, Filter filter){
        Log.d(TAG, "init(filter:" + filter.allMonths + "," + filter.month + "," + filter.income + "," + filter.expense + ")");
        mParent = listFragment;
        mFilter = filter;
    }

    private void setup() {
        setMaxCategoryNumber();

        // Without init, the views keep their layout defaults and the spinner gets no adapter.
        if(mFilter == null) return;

        // Set spinner adapter
        Set<MonthYear> monthSet = Core.getInstance(getActivity()).getDatabase().queryAllMonths();
        List<MonthYear> monthsList = new ArrayList<>();
        monthsList.addAll(monthSet);
        // The set has no fixed order, so months are sorted by MonthYear's natural ordering. The
        // spinner order and the indexOf below both use this sorted list.
        Collections.sort(monthsList);
        spMonths.setAdapter(new FilterSpinnerAdapter(monthsList));

        // balance type section
        if (mFilter.all) {
            rbAll.setChecked(true);
        } else if (mFilter.income) {
            // When neither all nor income is set, the filter is treated as expense.
            rbIncome.setChecked(true);
        } else {
            rbExpense.setChecked(true);
        }

        // month section
        if (mFilter.allMonths) {
            rbAllMonths.setChecked(true);
        } else {
            rbMonth.setChecked(true);
            // The filter's month is selected by its position in the sorted list.
            spMonths.setSelection(monthsList.indexOf(mFilter.month));
        }
        changeCategoryButtonText(mFilter.categories);
    }

    private void setMaxCategoryNumber() {
        List<CategoryWrapper> incomeCat = Core.getInstance(getActivity()).getDatabase().queryAllCategories(BalanceType.BT_INCOME, false);
        List<CategoryWrapper> expenseCat = Core.getInstance(getActivity()).getDatabase().queryAllCategories(BalanceType.BT_EXPENSE, false);
        MAX_NUMBER_CATEGORIES = incomeCat.size() + expenseCat.size();
    }
}
