/*
 * Form for setting a spending limit on one expense category: the user types an amount, picks a
 * category from a grid, and saving passes both to the view model's updateLimit. The amount and the
 * selected category live in NewLimitFragmentViewModel. The text watcher, the focus listener, the
 * grid click and the category-load callback all write to it, and updateUI reads it back into the
 * views. Categories load asynchronously, so lookups by ID return null until the list arrives.
 * After the save callback fires, the listener is told, the back stack count is lowered and the
 * previous fragment is shown.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.interfaces.ICategoryLimitChangedListener;
import de.belsatia.meinbudget.ui.adapter.CategoryAdapter;
import de.belsatia.meinbudget.utils.Constants;
import de.belsatia.meinbudget.utils.Utils;
import de.belsatia.meinbudget.viewmodels.NewLimitFragmentViewModel;

import java.util.ArrayList;

public class NewLimitsFragment extends BaseFragment {

    public static final String ARG_CATEGORY = "arg.category";
    protected ICategoryLimitChangedListener limitsListener;
    protected CategoryAdapter categoryAdapter;
    protected NewLimitsFragmentViewHolder viewHolder;
    protected NewLimitFragmentViewModel mViewModel;

    /**
     * The listener is kept only in the instance field; the arguments bundle stays empty.
     */
    public static NewLimitsFragment newInstance(ICategoryLimitChangedListener limitsListener) {
        final Bundle args = new Bundle();
        final NewLimitsFragment fragment = new NewLimitsFragment();
        fragment.setArguments(args);
        fragment.limitsListener = limitsListener;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The drawer is switched off while the form is shown; closeFragment switches it back on
        // once the back stack is at most one deep.
        setDrawerEnabled(false, true);
    }

    @Override
    void setup(View view, Bundle savedInstanceState) {
        // The view model is scoped to this fragment, and init is given the activity before any
        // other call on it.
        mViewModel = new ViewModelProvider(this).get(NewLimitFragmentViewModel.class);
        mViewModel.init(getActivity());
        // Views are looked up only when no holder exists yet; a later setup call reuses the
        // earlier references.
        if (viewHolder == null) {
            viewHolder = new NewLimitsFragmentViewHolder();
            viewHolder.tvAmount = view.findViewById(R.id.etAmount);
            viewHolder.tvTitle = view.findViewById(R.id.etTitle);
            viewHolder.gvCategories = view.findViewById(R.id.gvCategories);
            viewHolder.btnSaveLimit = view.findViewById(R.id.btnSaveLimit);
        }

        //Listeners
        viewHolder.tvAmount.addTextChangedListener(new TextWatcher() {

            // Last text this watcher wrote; when onTextChanged sees it again it does nothing.
            private String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(current)) {
                    // Detached while the text is rewritten so setText does not re-enter this
                    // method; it is re-attached at the end.
                    viewHolder.tvAmount.removeTextChangedListener(this);
                    // Strips signs, separators, spaces and the euro sign so only digits remain:
                    // "1.234,56 €" becomes "123456", parsed as 123456.
                    String cleanString = s.toString().replaceAll("[-+,.€ ]", "");
                    // More than fifteen digits keep the last amount, as in the entry form.
                    final long amount = cleanString.length() > Constants.MAXIMAL_AMOUNT_DIGITS ? mViewModel.getCurrentAmount()
                            : !cleanString.isEmpty() ? Long.parseLong(cleanString) : 0;
                    mViewModel.setCurrentAmount(amount);
                    final String formattetAmount = Utils.budgetAsStringWithCurrency(amount);
                    current = formattetAmount;
                    viewHolder.tvAmount.setText(formattetAmount);
                    // Puts the cursor two characters before the end of the formatted text.
                    viewHolder.tvAmount.setSelection(formattetAmount.length() - 2);
                    viewHolder.tvAmount.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        viewHolder.tvAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // On leaving the field, the shown text is parsed again with the same character
                    // filter, and updateUI rewrites it in the standard format.
                    final String cleanString = viewHolder.tvAmount.getText().toString().replaceAll("[-+,.€ ]", "");
                    mViewModel.setCurrentAmount(Long.parseLong(cleanString));
                    updateUI();
                }
            }
        });

        // Created with an empty list; the selection is null unless the view model already holds a
        // category list containing the current ID.
        categoryAdapter = new CategoryAdapter(requireContext(), new ArrayList<>(), findCategoryByID(mViewModel.getCurrentCategory()));
        viewHolder.gvCategories.setAdapter(categoryAdapter);
        viewHolder.gvCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions index the view model's list because the load callback hands that
                // same list to the adapter.
                mViewModel.setCurrentCategory(mViewModel.getCategoryList().get(position).getID());
                categoryAdapter.setSelectedCategory(findCategoryByID(mViewModel.getCurrentCategory()));
                updateUI();
            }
        });

        viewHolder.btnSaveLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewLimit();
            }
        });

        // Runs when the expense categories are loaded: it stores them, refreshes the grid and its
        // selection, then redraws the title hint and the amount.
        mViewModel.loadCategoryList(BalanceType.BT_EXPENSE, categoryList -> {
            mViewModel.setCategoryList(categoryList);
            categoryAdapter.updateData(mViewModel.getCategoryList());
            categoryAdapter.setSelectedCategory(findCategoryByID(mViewModel.getCurrentCategory()));
            updateUI();
        });
    }

    private void updateUI() {
        // With -1 the hint is left as it is; any other ID sets the hint to that category's name.
        if (mViewModel.getCurrentCategory() != -1) {
            viewHolder.tvTitle.setHint(findCategoryByID(mViewModel.getCurrentCategory()).getName());
        }
        // This setText goes through the amount TextWatcher, which parses and formats the text
        // again.
        viewHolder.tvAmount.setText(Utils.budgetAsStringWithCurrency(mViewModel.getCurrentAmount()));
    }

    private void addNewLimit() {
        // Once updateLimit reports back, the listener is notified with null, MainActivity lowers
        // its back stack count, and only then does closeFragment show the previous fragment and
        // check the back stack size.
        mViewModel.updateLimit(BalanceType.BT_EXPENSE, mViewModel.getCurrentCategory(), mViewModel.getCurrentAmount(), true, o -> {
            if (limitsListener != null)
                limitsListener.onCategoryLimitChanged(null);
            ((MainActivity) getActivity()).decreaseBackStackCount();
            closeFragment();
        });
    }

    /**
     * Linear search of the view model's list; it returns null when the list is not loaded yet or
     * no entry has the ID.
     */
    protected CategoryWrapper findCategoryByID(int id) {
        if (mViewModel.getCategoryList() != null) {
            for (CategoryWrapper cw : mViewModel.getCategoryList()) {
                if (cw.getID() == id) {
                    return cw;
                }
            }
        }
        return null;
    }

    protected void closeFragment() {
        Utils.closeKeyboard(getActivity());
        mFragmentHelper.openLastFragment();
        // The drawer comes back only when at most one entry is left on the back stack.
        if (mFragmentHelper.getBackStackCount() <= 1) {
            setDrawerEnabled(true, true);
        }
    }

    /**
     * Holds the form's four views, looked up once in setup.
     */
    protected static class NewLimitsFragmentViewHolder {
        protected EditText tvAmount, tvTitle;
        protected GridView gvCategories;
        protected Button btnSaveLimit;
    }

    @Override
    int getLayoutResId() {
        return R.layout.fragment_new_limit;
    }
}
