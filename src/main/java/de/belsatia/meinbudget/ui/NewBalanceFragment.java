/*
 * Builds the form for entering a new income or expense with its amount, title, category, date and
 * repeat interval, then saves it through NewBalanceFragmentViewModel and returns to the previous
 * screen. newInstance puts the balance type and interval in the arguments, onCreate reads them and
 * sets today's date, and setup wires the views and starts the asynchronous category load. That
 * load's callback fills mCategoryList and the grid. The fields mCurrentAmount, mCurrentCategory,
 * mCurrentDate and mRepeatingInterval hold the form state: the listeners write them and updateUI
 * redraws the views from them. Saving first has to pass checkValues, then the view model callback
 * notifies the listener, may show a limit warning, and closes the form.
 */
package de.belsatia.meinbudget.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.database.TemplateWrapper;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.ui.adapter.CategoryAdapter;
import de.belsatia.meinbudget.ui.dialogs.DatePickerDialogFragment;
import de.belsatia.meinbudget.ui.dialogs.TemplateDialogFragment;
import de.belsatia.meinbudget.utils.Constants;
import de.belsatia.meinbudget.utils.Utils;
import de.belsatia.meinbudget.viewmodels.NewBalanceFragmentViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewBalanceFragment extends BaseFragment {

    public static final String ARGS_BALANCETYPE = "args.balancetype";
    public static final String ARGS_INTERVAL = "args.interval";

    @SuppressWarnings("hiding")
    private static final String TAG = NewBalanceFragment.class.getName();
    protected Button btnDate;
    protected Button btnSaveBalance;
    protected Button btnTemplate;
    protected CategoryAdapter categoryAdapter;
    protected GridView gridViewCategory;
    protected BalanceType mCurrentBalanceType;
    /**
     * -1 means no category is chosen; checkValues refuses to save while it holds, and updateUI
     * leaves the title hint unchanged.
     */
    protected int mCurrentCategory = -1;
    protected int mRepeatingInterval;
    protected String mCurrentDate;
    protected EditText mTVAmount;
    protected EditText mETTitle;
    /**
     * Holds the typed digits with separators removed, so an input of "12,34 €" is stored as 1234;
     * loadTemplate fills it with the template amount times 100.
     */
    protected long mCurrentAmount;
    private List<CategoryWrapper> mCategoryList;
    private NewBalanceFragmentViewModel mViewModel;
    protected IBalancesChangedListener overviewListener;

    /**
     * The listener is kept in a field, not in the arguments, so a copy the system re-creates from
     * its arguments has none; addNewBalance checks for null before calling it.
     */
    public static NewBalanceFragment newInstance(BalanceType balanceType, int interval, IBalancesChangedListener overviewListener) {
        Bundle args = new Bundle();
        args.putSerializable(ARGS_BALANCETYPE, balanceType);
        args.putInt(ARGS_INTERVAL, interval);

        NewBalanceFragment newBalanceFragment = new NewBalanceFragment();
        newBalanceFragment.setArguments(args);
        newBalanceFragment.overviewListener = overviewListener;
        return newBalanceFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCurrentBalanceType = (BalanceType) getArguments().getSerializable(ARGS_BALANCETYPE);
        mRepeatingInterval = getArguments().getInt(ARGS_INTERVAL);
        //Set current date
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added to give Utils.toDate a 1-based month.
        mCurrentDate = Utils.toDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The drawer stays disabled while the form is open; closeFragment enables it again once
        // the back stack is down to one entry or fewer.
        setDrawerEnabled(false, true);
    }

    @Override
    int getLayoutResId() {
        return R.layout.fragment_new_balance;
    }

    @Override
    void setup(View view, Bundle savedInstance) {
        mViewModel = new ViewModelProvider(this).get(NewBalanceFragmentViewModel.class);
        mViewModel.init(getActivity());

        mETTitle = (EditText) view.findViewById(R.id.etTitle);
        mTVAmount = (EditText) view.findViewById(R.id.tvAmount);
        btnDate = (Button) view.findViewById(R.id.btnDate);
        btnTemplate = (Button) view.findViewById(R.id.btnTemplate);
        btnSaveBalance = (Button) view.findViewById(R.id.btnSaveLimit);

        //custom amount field
        mTVAmount.addTextChangedListener(new TextWatcher() {
            // The last text this watcher wrote; comparing against it lets the watcher skip the
            // change caused by its own setText.
            private String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(current)) {
                    // The watcher is detached so the setText below does not re-enter this method,
                    // and it is attached again at the end.
                    mTVAmount.removeTextChangedListener(this);
                    // Strips sign, comma, period, euro sign and spaces, then reads the remaining
                    // digits as a whole number. For example, typing a 5 after "12,34" gives
                    // "12345" and an amount of 12345.
                    String tmp = s.toString().replaceAll("[-+,.\u20ac ]", "").trim();
                    // Input longer than MAXIMAL_AMOUNT_DIGITS leaves current unchanged, so the
                    // previous text is written back and the keystroke is dropped.
                    if (tmp.length() <= Constants.MAXIMAL_AMOUNT_DIGITS) {
                        final long amount = (tmp.isEmpty() ? 0 : Long.parseLong(tmp));
                        mCurrentAmount = amount;
                        current = Utils.budgetAsStringWithSignCurrency(mCurrentBalanceType, amount);
                    }
                    mTVAmount.setText(current);
                    // Puts the cursor two characters before the end of the formatted text rather
                    // than at its very end.
                    mTVAmount.setSelection(current.length() - 2);
                    mTVAmount.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // On leaving the field, the text is parsed again the same way, and updateUI rewrites it in
        // formatted form.
        mTVAmount.setOnFocusChangeListener((view1, hasFocus) -> {
            if (!hasFocus) {
                String tmp = mTVAmount.getText().toString().replaceAll("[-+,.\u20ac ]", "").trim();
                mCurrentAmount = tmp.isEmpty() ? 0 : Long.parseLong(tmp);
                updateUI();
            }
        });

        gridViewCategory = (GridView) view.findViewById(R.id.gvCategories);

        // The list is empty and the selection is null here, because mCategoryList is only set once
        // the category load below returns.
        categoryAdapter = new CategoryAdapter(getContext(), new ArrayList<>(), findCategoryByID(mCurrentCategory));

        gridViewCategory.setAdapter(categoryAdapter);
        gridViewCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mCategoryList; the grid's adapter is filled from the same
                // list in the load callback, so both keep the same order.
                NewBalanceFragment.this.mCurrentCategory = mCategoryList.get(position).getID();
                categoryAdapter.setSelectedCategory(findCategoryByID(NewBalanceFragment.this.mCurrentCategory));
                updateUI();
            }
        });

        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnDateOnClick(v);
            }
        });

        btnTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTemplateOnClick(v);
            }
        });

        btnSaveBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewBalance();
            }
        });

        // When the categories for this balance type arrive, the selection is applied again so that
        // an id already in mCurrentCategory shows as selected.
        mViewModel.loadCategoryList(mCurrentBalanceType, (categoryList) -> {
            mCategoryList = categoryList;
            categoryAdapter.updateData(categoryList);
            categoryAdapter.setSelectedCategory(findCategoryByID(mCurrentCategory));
            updateUI();
        });
    }

    /**
     * Redraws the views from the form state: green for income and red for any other type, the date
     * button text, the title hint from the chosen category's name, and the formatted amount.
     * Setting the amount text fires the TextWatcher, which parses it again unless it matches the
     * text the watcher last wrote.
     */
    private void updateUI() {

        //Refresh of UI elements depending on set date type and category
        int color;

        if (mCurrentBalanceType == BalanceType.BT_INCOME) {
            color = getResources().getColor(R.color.positive_green);
            btnSaveBalance.setBackground(getResources().getDrawable(R.drawable.background_green_with_stroke));
        } else {
            color = getResources().getColor(R.color.negative_red);
            btnSaveBalance.setBackground(getResources().getDrawable(R.drawable.background_red_with_stroke));
        }

        btnDate.setText(Utils.dateToString(mCurrentDate));
        btnDate.setTextColor(color);

        btnTemplate.setTextColor(color);

        if (mCurrentCategory != -1) {
            CategoryWrapper cat = findCategoryByID(mCurrentCategory);
            mETTitle.setHint(cat != null ? cat.getName() : "");
        }

        mTVAmount.setText(Utils.budgetAsStringWithSignCurrency(mCurrentBalanceType, mCurrentAmount));
        mTVAmount.setTextColor(color);
    }

    /**
     * Saving needs a nonzero amount and a chosen category; otherwise a dialog is shown and false
     * is returned, so an amount of 0 with category 3 is refused.
     */
    protected boolean checkValues() {

        Log.d(TAG, "checkValues()");
        Log.d(TAG, "checkValues: ," + mCurrentAmount + "," + mCurrentCategory);

        if (mCurrentAmount == 0 || mCurrentCategory == -1) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.new_balance_dialog_missing_infos));
            alertDialog.setMessage(getString(R.string.new_balance_dialog_missing_infos_content));

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies a template into the form. The amount is scaled by 100 and rounded, so 12.5 becomes
     * 1250. Setting the amount text also fires the TextWatcher, which parses and reformats it.
     * Unlike a grid click, this does not call updateUI.
     */
    public void loadTemplate(TemplateWrapper template) {
        Log.d(TAG, "loadTemplate(" + template + ")");
        mCurrentAmount = Math.round(template.getAmount() * 100);
        mTVAmount.setText(Utils.budgetAsString(template.getAmount()));
        mETTitle.setText(template.getName());
        mCurrentCategory = template.getCategory().getID();
        categoryAdapter.setSelectedCategory(template.getCategory());
    }

    protected void addNewBalance() {

        Log.d(TAG, "addNewBalance()");

        if (checkValues()) {
            String title = mETTitle.getText().toString();

            //Use the category name if title text field is empty
            if (title.equals("")) {
                title = findCategoryByID(mCurrentCategory).getName();
            }

            // The steps after saving run in the view model's callback, so the limit check and
            // closing the form happen only once addBalance reports back.
            mViewModel.addBalance(mCurrentBalanceType, title, mCurrentDate, mCurrentAmount, mCurrentCategory, mRepeatingInterval, (result) -> {
                showRateDialog();
                // A value above zero marks the category limit as exceeded, and the same value is
                // shown in the warning message.
                float exceeds = mViewModel.newBalanceExceedsLimit(mCurrentBalanceType, mCurrentCategory, mCurrentDate);
                if (overviewListener != null)
                    overviewListener.onBalancesChanged();

                // Warn only for one-time expenses that exceed the category limit
                if (mCurrentBalanceType == BalanceType.BT_EXPENSE && mRepeatingInterval == 0 && exceeds > 0) {

                    CategoryWrapper category = findCategoryByID(mCurrentCategory);
                    // Falls back to a fixed label when the category is not in the loaded list.
                    String strMessage = String.format(Locale.getDefault(), getString(R.string.dialog_limit_exceeded_message), category != null ? category.getName() : "unbekannt", exceeds);

                    // Both confirming and cancelling the warning close the form, so the screen is
                    // left only after the dialog is dismissed.
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.dialog_limit_exceeded_title)
                            .setMessage(strMessage)
                            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    closeFragment();
                                }
                            })
                            .setCancelable(true)
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    closeFragment();
                                }
                            })
                            .create()
                            .show();
                } else {
                    closeFragment();
                }
            });
        }
    }

    /**
     * The month goes to Utils.toDate unchanged, so it must be 1-based as in onCreate, for example
     * 3 for March. The interval replaces mRepeatingInterval, which decides whether the limit
     * warning can appear.
     */
    public void setCurrentDate(int year, int monthOfYear, int dayOfMonth, int interval) {

        Log.d(TAG, "setCurrentDate(" + year + "," + monthOfYear + "," + dayOfMonth + "," + interval + ")");

        mRepeatingInterval = interval;

        mCurrentDate = Utils.toDate(year, monthOfYear, dayOfMonth);
        Log.d(TAG, "Current date: " + mCurrentDate);

        // The parsed parts are only logged.
        Map map = Utils.parseDate(mCurrentDate);

        Log.d(TAG, "year: " + map.get("year"));
        Log.d(TAG, "month: " + map.get("month"));
        Log.d(TAG, "day: " + map.get("day"));

        updateUI();
    }

    /**
     * Searches the loaded list in order. It returns null before the list has loaded or when no
     * entry has the id, as with -1.
     */
    protected CategoryWrapper findCategoryByID(int id) {
        if(mCategoryList != null) {
            for (CategoryWrapper iterator : mCategoryList) {
                if (iterator.getID() == id) {
                    return iterator;
                }
            }
        }
        return null;
    }

    protected void btnDateOnClick(View v) {
        Log.d(TAG, "btnDateOnClick(" + v + ")");
        // Passes the current date and interval so the picker opens on them; it is shown through
        // the child fragment manager.
        DatePickerDialogFragment.newInstance(mCurrentDate, mRepeatingInterval, true).show(getChildFragmentManager(), "datepicker");
    }

    protected void btnTemplateOnClick(View v) {
        Log.d(TAG, "btnTemplateOnClick(" + v + ")");
        // Templates are fetched for the current balance type only, and the dialog opens once they
        // arrive; a selection is handed to loadTemplate.
        mViewModel.getTemplates(mCurrentBalanceType, (list) -> {
            TemplateDialogFragment dlgFrag = TemplateDialogFragment.newInstance(list);
            dlgFrag.setListener(new TemplateDialogFragment.OnTemplateListener() {
                @Override
                public void onTemplateSelected(TemplateWrapper wrapper) {
                    loadTemplate(wrapper);
                }
            });
            // Shown on the activity's fragment manager, unlike the date picker.
            dlgFrag.show(getActivity().getSupportFragmentManager(), "templatepicker");
        });
    }

    /**
     * Closes the keyboard and returns to the previous fragment. The drawer is re-enabled only when
     * at most one back stack entry remains.
     */
    protected void closeFragment() {
        Utils.closeKeyboard(getActivity());
        mFragmentHelper.openLastFragment();
        if(mFragmentHelper.getBackStackCount() <= 1) setDrawerEnabled(true, true);
    }
}
