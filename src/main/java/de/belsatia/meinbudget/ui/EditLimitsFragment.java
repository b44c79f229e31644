/*
 * Edits an existing expense limit on the form built by the parent class. setup reads the limit
 * from the arguments, shows its amount and name, and preselects its category in the view model and
 * the adapter. Saving deletes the old limit and writes the new one. It then reloads the expense
 * categories, reports the updated category to the listener and closes the fragment.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;

import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.interfaces.ICategoryLimitChangedListener;
import de.belsatia.meinbudget.model.CategoryWrapperExtended;
import de.belsatia.meinbudget.utils.Utils;

public class EditLimitsFragment extends NewLimitsFragment {

	private CategoryWrapperExtended limit;

	public static EditLimitsFragment newInstance(CategoryWrapperExtended limit, ICategoryLimitChangedListener listener) {
		Bundle args = new Bundle();
		args.putParcelable(LimitsDetailFragment.ARG_LIMIT, limit);

		EditLimitsFragment fragment = new EditLimitsFragment();
		fragment.setArguments(args);
		// The listener lives in the parent's field, not the arguments, so it may be null and is
		// checked before use.
		fragment.limitsListener = listener;
		return fragment;
	}

	@Override
	void setup(View v, Bundle savedInstanceState) {
		super.setup(v, savedInstanceState);

		limit = getArguments().getParcelable(LimitsDetailFragment.ARG_LIMIT);
		viewHolder.tvAmount.setText(Utils.budgetAsString(limit.getCategoryWrapper().getLimit()));
		viewHolder.tvTitle.setText(limit.getCategoryWrapper().getName());
		// The view model tracks the chosen category, which may change before saving; the original
		// ID stays available through limit.
		mViewModel.setCurrentCategory(limit.getCategoryWrapper().getID());

		categoryAdapter.setSelectedCategory(limit.getCategoryWrapper());

		viewHolder.btnSaveLimit.setOnClickListener(view -> updateLimit());
	}

	private void updateLimit() {

		// The original category ID identifies the limit to delete, while the view model's current
		// category and amount define the one written.
		mViewModel.deleteAndUpdateLimit(limit.getCategoryWrapper().getID(), BalanceType.BT_EXPENSE,
				mViewModel.getCurrentCategory(), mViewModel.getCurrentAmount(), true, result -> {
					mViewModel.loadCategoryList(BalanceType.BT_EXPENSE, categoryList -> {

						/*
						 * The handed over result isn't used, the data is reloaded from the db instead.
						 */

						// making sure the current categoryList is up to date
						mViewModel.setCategoryList(categoryList);

						// Looked up after setCategoryList, so the search runs over the freshly
						// loaded list.
						CategoryWrapper updated = findCategoryByID(mViewModel.getCurrentCategory());

						// calling the listener with the updated category
						if (limitsListener != null)
							limitsListener.onCategoryLimitChanged(new CategoryWrapperExtended(updated, 0.0f, limit.getMonthYear()));

						// some fragment things
						((MainActivity) getActivity()).decreaseBackStackCount();
						closeFragment();
					});
				});
	}
}
