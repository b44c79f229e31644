/*
 * Lets the user edit an existing category's name and icon on the form that the parent class
 * builds. setup reads the category from the arguments and fills the title and the starting icon.
 * It then builds the icon grid for the balance type and sets up the save button. The grid's click
 * listener and the save handler share mCurrentIcon: each click replaces it, and save writes it.
 * Saving checks the title and then the icon. It updates the category through the view model,
 * notifies the listener and returns to the previous fragment.
 */
package de.belsatia.meinbudget.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.ui.adapter.IconListAdapter;
import de.belsatia.meinbudget.utils.Utils;
import de.belsatia.meinbudget.viewmodels.EditCategoryFragmentViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class EditCategoryFragment extends NewCategoryFragment {

	private static final String TAG = EditCategoryFragment.class.getName();
	private EditCategoryFragmentViewModel mViewModel;

	/**
	 * Tag searched for in the icon grid on the first click; the view carrying it is repainted with
	 * the white drawable of the current icon.
	 */
	public static final int FIRST_TIME_ACTIVATED = 12346;
	private static final String ARGS_CATEGORY = "args.category";

	private CategoryWrapper mCategory;
	private IBalancesChangedListener categoryListListener;

	/**
	 * The listener goes into a plain field rather than the arguments, so it can be null; the save
	 * callback checks for that before calling it.
	 */
	public static EditCategoryFragment newInstance(BalanceType balanceType, CategoryWrapper category, IBalancesChangedListener listener) {
		Bundle args = new Bundle();
		args.putSerializable(ARGS_BALANCE_TYPE, balanceType);
		args.putSerializable(ARGS_CATEGORY, category);

		EditCategoryFragment fragment = new EditCategoryFragment();
		fragment.setArguments(args);
		fragment.categoryListListener = listener;
		return fragment;
	}

	@Override
	void setup(View v, Bundle savedInstanceState) {
		super.setup(v, savedInstanceState);

		// ViewModelProvider(this) scopes the view model to this fragment, so repeated setup calls
		// in the same fragment get the same instance.
		mViewModel = new ViewModelProvider(this).get(EditCategoryFragmentViewModel.class);
		mViewModel.init(getActivity());

		mCategory = (CategoryWrapper) getArguments().getSerializable(ARGS_CATEGORY);
		// Starting from the stored icon means a save without touching the grid keeps the
		// category's icon unchanged.
		mCurrentIcon = mCategory.getIcon();
		mETTitle.setText(mCategory.getName());

		// Must run after mCategory is set, because the adapter is given mCategory.getIcon().
		initGridView();

		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "btnSave: onClick(" + v + ")");

				String title = mETTitle.getText().toString();
				// The title is checked before the icon; either failure shows an OK-only dialog and
				// nothing is saved.
				if (title.isEmpty()) {
					AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
					alertDialog.setTitle(R.string.category_dialog_missing_title);
					alertDialog.setMessage(getString(R.string.enter_category_name));
					alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					alertDialog.show();
				} else if (mCurrentIcon == null) {
					AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
					alertDialog.setTitle(R.string.category_dialog_missing_icon);
					alertDialog.setMessage(getString(R.string.set_category_icon));
					alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					alertDialog.show();
				} else {
					// The ID, active flag and deletable flag are passed through unchanged, so only
					// name and icon can differ. The callback refreshes listeners, closes the
					// keyboard and goes back.
					mViewModel.updateCategory(mBalanceType, mCategory.getID(), title, mCurrentIcon, mCategory.isActive(), mCategory.isDeletable(), result -> {
						if (categoryListListener != null)
							categoryListListener.onBalancesChanged();
						Utils.closeKeyboard(getActivity());
						mFragmentHelper.openLastFragment();
					});
				}
			}
		});
	}

	private void initGridView() {
		Set<String> iconSet = null;

		// Only income and expense are mapped here; the chosen map's keys are the icon names shown
		// in the grid.
		switch (mBalanceType) {
			case BT_INCOME:
				iconSet = Core.icons_income.keySet();
				break;
			case BT_EXPENSE:
				iconSet = Core.icons_expense.keySet();
				break;
		}

		// The category's current icon is handed to the adapter alongside the list of icon names.
		mGVIcons.setAdapter(new IconListAdapter(getActivity(), this, mBalanceType, new ArrayList<>(iconSet), mCategory.getIcon()));

		mGVIcons.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// lastClicked is the view currently drawn in color; the maps supply white and colored
			// drawable names per icon key.
			private View lastClicked;
			private Map<String, String> whiteIcons, icons;
			/**
			 * this is kind of a hack to display the current Icon on the first call of
			 * onItemClick correctly, which would otherwise be white as only items getting selected
			 * get changed
			 */
			private boolean deactivateFirstTime = true;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.d(TAG, "onItemClick");
				// On the very first click, the view tagged FIRST_TIME_ACTIVATED is reset to white
				// and lastClicked is cleared, so the block below colors only the clicked view.
				if (deactivateFirstTime) {
					whiteIcons = null;
					switch (mBalanceType) {
						case BT_INCOME:
							whiteIcons = Core.icons_income_white;
							break;
						case BT_EXPENSE:
							whiteIcons = Core.icons_expense_white;
							break;
					}

					ImageView triggerView = mGVIcons.findViewWithTag(FIRST_TIME_ACTIVATED);

					if (triggerView != null) {
						triggerView.setImageResource(getResources().getIdentifier(whiteIcons.get(mCurrentIcon), "drawable", Utils.PACKAGE_NAME));
						// The tag is replaced by the white drawable name, so this view no longer
						// matches FIRST_TIME_ACTIVATED.
						triggerView.setTag(whiteIcons.get(mCurrentIcon));
					}

					deactivateFirstTime = false;
					lastClicked = null;
				}

				// A second click on the same view changes nothing. Example: clicking A then B
				// colors B, turns A white and leaves lastClicked = B.
				if (view != lastClicked) {
					// The grid views' tags hold the icon keys, which become the icon saved with
					// the category.
					mCurrentIcon = (String) view.getTag();
					icons = null;
					switch (mBalanceType) {
						case BT_INCOME:
							icons = Core.icons_income;
							break;
						case BT_EXPENSE:
							icons = Core.icons_expense;
							break;
					}

					ImageView iv = (ImageView) view;
					// getIdentifier resolves the colored drawable by name within
					// Utils.PACKAGE_NAME; an unknown name yields 0.
					iv.setImageResource(getResources().getIdentifier(icons.get(iv.getTag()), "drawable", Utils.PACKAGE_NAME));

					if (lastClicked != null) {
						whiteIcons = null;
						switch (mBalanceType) {
							case BT_INCOME:
								whiteIcons = Core.icons_income_white;
								break;
							case BT_EXPENSE:
								whiteIcons = Core.icons_expense_white;
								break;
						}

						int resID = getResources().getIdentifier(whiteIcons.get(lastClicked.getTag()), "drawable", Utils.PACKAGE_NAME);
						((ImageView) lastClicked).setImageResource(resID);
					}

					lastClicked = view;
				}
			}
		});
	}
}
