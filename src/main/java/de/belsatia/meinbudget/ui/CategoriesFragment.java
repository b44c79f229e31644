/*
 * Shows the categories of one balance type in two lists: the own categories, and the categories
 * from the query run with the flag false, minus the own ones. setup reads the balance type from
 * the arguments and builds one adapter per list, both sharing a single listener. It then loads
 * both lists through initListData. Deleting, adding or editing a category reloads only the own
 * list. Toggling a category's active status reloads the other list and subtracts the current own
 * list again. Adding and editing replace this fragment in the container with a form that calls
 * back when balances change.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.interfaces.ICategoriesListAdapterListener;
import de.belsatia.meinbudget.ui.adapter.SettingsCategoriesListAdapter;
import de.belsatia.meinbudget.viewmodels.CategoriesFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends BaseFragment {
    
    public static final String ARGS_BALANCETYPE = "args.balancetype";
    
    private static final String TAG = "de.belsatia.meinbudget.ui.CategoriesFragment";
    
    /**
     * Shared by both adapters. A delete reloads the own list (flag true), while an active-status
     * change reloads the other list (flag false), because each action can only change that list.
     */
    private ICategoriesListAdapterListener listener = new ICategoriesListAdapterListener() {
        @Override
        public void onDelete(int id) {
            CategoriesFragment.this.mViewModel.deleteCategory(mBalanceType, id, wrapper -> updateCategories(
                    true));
        }
    
        @Override
        public void onItemClicked(CategoryWrapper category) {
            editCategory(category);
        }
    
        @Override
        public void setCategoryActiveStatus(int id, boolean isActive) {
            // The reload subtracts mOwnCategories, so it relies on the own list having been loaded
            // by initListData.
            CategoriesFragment.this.mViewModel.setCategoryActiveStatus(mBalanceType, id, isActive,
                    list -> updateCategories(
                    false));
        }
    };
    /**
     * Holds the query result for the flag false with every entry equal to an own category removed,
     * because List.removeAll compares entries with equals.
     */
    private List<CategoryWrapper> mDefaultCategories;
    private List<CategoryWrapper> mOwnCategories;
    private SettingsCategoriesListAdapter defaultCategoriesAdapter;
    private SettingsCategoriesListAdapter ownCategoriesAdapter;
    private CategoriesFragmentViewHolder viewHolder;
    private CategoriesFragmentViewModel mViewModel;
    private BalanceType mBalanceType;
    
    /**
     * The balance type travels as a serializable argument and is cast back in setup.
     */
    public static CategoriesFragment newInstance(BalanceType balanceType) {
        Bundle args = new Bundle();
        args.putSerializable(ARGS_BALANCETYPE, balanceType);
        CategoriesFragment fragment = new CategoriesFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    void setup(View view, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(CategoriesFragmentViewModel.class);
        mViewModel.init(getActivity());
        // Must be read before the adapters are built, because each adapter is given mBalanceType.
        mBalanceType = (BalanceType) getArguments().getSerializable(ARGS_BALANCETYPE);
        
        // Both adapters start with empty lists and are filled once initListData's queries return.
        defaultCategoriesAdapter = new SettingsCategoriesListAdapter(requireContext(), mBalanceType,
                new ArrayList<>(), listener);
        ownCategoriesAdapter = new SettingsCategoriesListAdapter(requireContext(), mBalanceType,
                new ArrayList<>(), listener);
        // A new view gets a new holder.
        viewHolder = new CategoriesFragmentViewHolder();
        viewHolder.mDefaultCategoriesListView = view.findViewById(R.id.lvDefaultCategories);
        viewHolder.mOwnCategoriesListView = view.findViewById(R.id.lvOwnCategories);
        viewHolder.tvAddNewCategory = view.findViewById(R.id.btnAddItem);
        viewHolder.mDefaultCategoriesListView.setAdapter(defaultCategoriesAdapter);
        viewHolder.mOwnCategoriesListView.setAdapter(ownCategoriesAdapter);
        // The add button is green for income and red for any other balance type.
        if (mBalanceType == BalanceType.BT_INCOME) {
            viewHolder.tvAddNewCategory.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.positive_green));
        } else {
            viewHolder.tvAddNewCategory.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.negative_red));
        }
        viewHolder.tvAddNewCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        
                addNewCategory();
            }
        });
        
        initListData();
    }
    
    private void initListData() {
        // The own query is nested inside the default one, so both lists are set before removeAll
        // runs. Running them side by side could subtract a null or stale own list.
        mViewModel.queryCategories(mBalanceType, false, defaultCategories -> {
            mDefaultCategories = defaultCategories;
            mViewModel.queryCategories(mBalanceType, true, ownCategories -> {
                mOwnCategories = ownCategories;
                mDefaultCategories.removeAll(mOwnCategories);
                ownCategoriesAdapter.updateData(mOwnCategories);
                defaultCategoriesAdapter.updateData(mDefaultCategories);
            
            });
        });
    }
    
    /**
     * With true, only the own list is replaced. With false, the fresh list is reduced by the
     * current own list before it replaces the default list, so a category never shows in both
     * lists.
     */
    private void updateCategories(boolean onlyOwnCategories) {
        mViewModel.queryCategories(mBalanceType, onlyOwnCategories, updatedCategories -> {
            if (onlyOwnCategories) {
                mOwnCategories = updatedCategories;
                ownCategoriesAdapter.updateData(mOwnCategories);
            } else {
                updatedCategories.removeAll(mOwnCategories);
                mDefaultCategories = updatedCategories;
                defaultCategoriesAdapter.updateData(updatedCategories);
            }
        });
    }
    
    /**
     * The new-category form reloads only the own list when it reports a change.
     */
    private void addNewCategory() {
        mFragmentHelper.replaceFragment(
                NewCategoryFragment.newInstance(mBalanceType, new IBalancesChangedListener() {
                    @Override
                    public void onBalancesChanged() {
                        updateCategories(true);
                    }
                }), false, R.id.container);
    }
    
    /**
     * The edit form gets the tapped category and, like the add form, reloads only the own list on
     * change.
     */
    private void editCategory(CategoryWrapper category) {
        mFragmentHelper.replaceFragment(
                EditCategoryFragment.newInstance(mBalanceType, category, new IBalancesChangedListener() {
                    @Override
                    public void onBalancesChanged() {
                        updateCategories(true);
                    }
                }), false, R.id.container);
    }
    
    @Override
    int getLayoutResId() {
        return R.layout.fragment_categories;
    }
    
    /**
     * Groups the three views found in setup. A new holder is built on every setup call.
     */
    private static class CategoriesFragmentViewHolder {
        private ListView mDefaultCategoriesListView;
        private ListView mOwnCategoriesListView;
        private TextView tvAddNewCategory;
    }
    
  
}
