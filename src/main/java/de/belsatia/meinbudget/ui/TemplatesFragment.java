/*
 * Lists the saved templates of the balance type passed in the arguments, and lets the user add,
 * edit or delete them. The adapter sends delete and click events back to the fragment. A delete
 * asks the view model to remove the template and reloads the list when that finishes. Add and edit
 * replace this screen with a form and pass a change listener that reloads the list whenever the
 * form reports changed balances.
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
import de.belsatia.meinbudget.database.TemplateWrapper;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.interfaces.ITemplatesListAdapterListener;
import de.belsatia.meinbudget.ui.adapter.TemplateAdapter;
import de.belsatia.meinbudget.viewmodels.TemplatesFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

public class TemplatesFragment extends BaseFragment {
    /**
     * Argument key for the BalanceType, which setup reads back and which decides the query and the
     * button color.
     */
    public final static String ARGS_BALANCETYPE = "args.balancetype";
    private final static String TAG = "de.belsatia.meinbudget.ui.TemplatesFragment";

    private TextView btnAddItem;
    private List<TemplateWrapper> mTemplates;
    private BalanceType mBalanceType;
    private TemplateAdapter templateAdapter;
    private ListView listViewTemplates;
    private TemplatesFragmentViewModel mViewModel;


    public static TemplatesFragment newInstance(BalanceType balanceType) {
        Bundle args = new Bundle();
        args.putSerializable(ARGS_BALANCETYPE, balanceType);
        TemplatesFragment fragment = new TemplatesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getLayoutResId() {
        return R.layout.fragment_settings_listview;
    }


    @Override
    void setup(View v, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(TemplatesFragmentViewModel.class);
        // The view model is initialized before any template query or removal uses it.
        mViewModel.init(getActivity());

        // The type is read back from the arguments written by newInstance, so creating the
        // fragment another way leaves no type here.
        mBalanceType = (BalanceType) getArguments().getSerializable(ARGS_BALANCETYPE);
        btnAddItem = v.findViewById(R.id.btnAddItem);

        templateAdapter = new TemplateAdapter(requireContext(), new ArrayList<>(), new ITemplatesListAdapterListener() {
            @Override
            public void onDelete(BalanceType balanceType, int id) {
                // The list is reloaded only in the removal callback, so the adapter is refreshed
                // after the template is gone.
                mViewModel.removeTemplate(balanceType, id, (e) -> {
                    updateList();
                });
            }

            @Override
            public void onItemClicked(TemplateWrapper template) {
                editTemplate(template);
            }
        });
        listViewTemplates = v.findViewById(R.id.listView);
        listViewTemplates.setAdapter(templateAdapter);

        btnAddItem.setText(R.string.add_new_template);
        // Income templates get a green add button; every other type gets red.
        if (mBalanceType == BalanceType.BT_INCOME)
            btnAddItem.setTextColor(ContextCompat.getColor(getContext(), R.color.positive_green));
        else
            btnAddItem.setTextColor(ContextCompat.getColor(getContext(), R.color.negative_red));

        btnAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewTemplate();
            }
        });

        updateList();
    }

    /**
     * loads the list of templates and sets them
     */
    private void updateList() {
        mViewModel.queryAllTemplates(mBalanceType, (templates) -> {
            // The loaded list is kept in a field as well as passed to the adapter, so both hold
            // the latest query result.
            mTemplates = templates;
            templateAdapter.updateData(templates);
        });
    }

    /**
     * add a new template
     */
    private void addNewTemplate() {
        mFragmentHelper.replaceFragment(NewTemplateFragment.newInstance(mBalanceType, new IBalancesChangedListener() {
            @Override
            public void onBalancesChanged() {
                // Fires when the form reports changed balances, so a newly saved template appears
                // in the list.
                updateList();
            }
        }), false, R.id.container);
    }

    /**
     * open a screen that allows to edit the given template
     *
     * @param template the template to edit
     */
    private void editTemplate(TemplateWrapper template) {
        mFragmentHelper.replaceFragment(EditTemplateFragment.newInstance(template, new IBalancesChangedListener() {
            @Override
            public void onBalancesChanged() {
                // Reloads the list so that changes saved in the edit screen are shown in the list.
                updateList();
            }
        }), false, R.id.container);
    }

}
