/*
 * Reuses the NewBalanceFragment form to save a template: the template button is hidden, and the
 * save button inserts a template through Core's database, notifies the listener and returns to the
 * previous fragment.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;

public class NewTemplateFragment extends NewBalanceFragment {
    private static final String TAG = "de.belsatia.meinbudget.ui.NewTemplateFragment";

    /**
     * Hides the inherited overviewListener of the same name; newInstance and saveNewTemplate both
     * use this field.
     */
    private IBalancesChangedListener overviewListener;
    /**
     * Erstellt ein neues Fragment um eine Vorlage (Balance) anzulegen
     * @param type BalanceTyp
     * @param overviewListener wird nach dem Speichern benachrichtigt
     * @return NewTemplateFragment
     */
    public static NewTemplateFragment newInstance(BalanceType type, IBalancesChangedListener overviewListener) {
        final Bundle args = new Bundle();
        args.putSerializable(ARGS_BALANCETYPE, type);
        final NewTemplateFragment fragment = new NewTemplateFragment();
        fragment.setArguments(args);
        fragment.overviewListener = overviewListener;
        return fragment;
    }

    @Override
    void setup(View view, Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);

        btnTemplate.setVisibility(View.GONE);

        // Set after super.setup, so it replaces whatever save handler that call attached to the
        // button.
        btnSaveBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNewTemplate();
            }
        });
    }

    private void saveNewTemplate() {
        if(checkValues()) {
            // Vorlage in DB speichern
            String templateTitle = mETTitle.getText().toString();
            if(templateTitle.equals("")) {
                // An empty title falls back to the selected category's name.
                templateTitle = findCategoryByID(mCurrentCategory).getName();
            }
            // The amount is held in hundredths and stored divided by 100, so 1250 becomes 12.5.
            Core.getInstance(getActivity()).getDatabase().insertTemplate(mCurrentBalanceType, templateTitle, mCurrentAmount/100f, mCurrentCategory);
            showRateDialog();
            // listener benachrichtigen
            if (overviewListener != null)
                overviewListener.onBalancesChanged();
            // zurück zum letzten Fragment
            mFragmentHelper.openLastFragment();
        }
    }
}
