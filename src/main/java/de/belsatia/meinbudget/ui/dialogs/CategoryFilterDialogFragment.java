/*
 * Shows a dialog in which the user checks which income and expense categories a filter should
 * include, then hands the choice back to the parent fragment. newInstance packs the current
 * selection into the arguments, onCreate reads it back, and onAttach takes the parent fragment as
 * the listener. onCreateDialog builds the list adapter. The adapter's constructor loads all
 * categories from the database, puts a header entry before each group, applies the saved selection
 * and records the category totals in static fields. The OK button collects the checked real
 * categories and reports null when all of them are checked.
 */
package de.belsatia.meinbudget.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.interfaces.IFilterInterfaceListener;
import de.belsatia.meinbudget.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilterDialogFragment extends DialogFragment
{
    /**
     * Both are written each time the adapter is built: the first holds the income and expense
     * total, the second the expense count alone. Being static, they keep the values of the most
     * recently built dialog.
     */
    public static int MAX_NUMBER_CATEGORIES = 0;
    public static int MAX_NUMBER_LIMIT_CATEGORIES = 0;

    private IFilterInterfaceListener mParent;
    private List<CategoryWrapper> mCategories;
    /**
     * Selection from the arguments. Null leaves the loaded categories' filter flags as they are;
     * an empty list unchecks every category.
     */
    private List<CategoryWrapper> mActiveCategories;

    static CategoryFilterDialogFragment newInstance(ArrayList<CategoryWrapper> activeCategories) 
    {
        CategoryFilterDialogFragment fragment = new CategoryFilterDialogFragment();

        Bundle args = new Bundle();
        // The selection travels as a parcelable list in the arguments, so it is restored with the
        // fragment.
        args.putParcelableArrayList("activeCategories", activeCategories);
        fragment.setArguments(args);

        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        if (getArguments() != null)
        {
            mActiveCategories = getArguments().getParcelableArrayList("activeCategories");
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The parent fragment must implement IFilterInterfaceListener, or this cast throws
        // ClassCastException.
        mParent = (IFilterInterfaceListener)getParentFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.filter_category_title));

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.filter_category, null);

        builder.setView(v);

        ListView     lv_categories = (ListView)v.findViewById(R.id.lv_categories);
        Button       btn_select_all  = (Button)v.findViewById(R.id.btn_select_all);
        Button       btn_select_none  = (Button)v.findViewById(R.id.btn_select_none);
        // Creating the adapter fills mCategories and the static totals, so the button listeners
        // below, which iterate mCategories, rely on this step running first.
        final CategoryFilterAdapter adapter = new CategoryFilterAdapter();
        lv_categories.setAdapter(adapter);
        
        btn_select_all.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Header entries get the flag too, but they show no checkbox and are skipped when
                // the result is built.
                for (CategoryWrapper category : mCategories)
                {
                    category.setActiveAsFilter(true);
                }

                // Rebinding redraws each checkbox from its category's flag.
                adapter.notifyDataSetChanged();
            }
        });
        
        btn_select_none.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                for (CategoryWrapper category : mCategories)
                {
                    category.setActiveAsFilter(false);
                }
                
                adapter.notifyDataSetChanged();
            }
        });
        
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                ArrayList<CategoryWrapper> activeCategories = new ArrayList<>();

                for (CategoryWrapper category : mCategories)
                {
                    // ID -1 marks a header entry, which never goes into the result.
                    if (category.getID() != -1 && category.isActiveAsFilter())
                    {
                        activeCategories.add(category);
                    }
                }

                // all categories selected means no filter
                if (activeCategories.size() == MAX_NUMBER_CATEGORIES)
                {
                    // Example: with 3 income and 5 expense categories MAX_NUMBER_CATEGORIES is 8,
                    // so checking all 8 sends null, while checking 7 sends those 7.
                    mParent.setCategories(null);
                }
                else
                {
                    // Checking none sends an empty list, which differs from the null sent when
                    // every category is checked.
                    mParent.setCategories(activeCategories);
                }

                dialog.dismiss();
            }
        });
        
        return builder.create();
    }
    
    private class CategoryFilterAdapter extends BaseAdapter
    {
        public CategoryFilterAdapter()
        {
            super();
            
            // Income and expense categories are queried separately so each group can follow its
            // own header.
            List<CategoryWrapper> dbCategoriesInc = Core.getInstance(getActivity()).getDatabase().queryAllCategories(BalanceType.BT_INCOME, false);
            List<CategoryWrapper> dbCategoriesExp = Core.getInstance(getActivity()).getDatabase().queryAllCategories(BalanceType.BT_EXPENSE, false);
            
            // mCategories belongs to the fragment but is built here. For 3 income and 5 expense
            // categories it holds 10 entries: a header, 3 income, a header, 5 expense.
            mCategories = new ArrayList<CategoryWrapper>();
            
            // entries with ID -1 act as section headers
            mCategories.add(new CategoryWrapper(-1, getString(R.string.income), null, false, false, BalanceType.BT_INCOME, 0, null));
            mCategories.addAll(dbCategoriesInc);
            mCategories.add(new CategoryWrapper(-1, getString(R.string.expenses), null, false, false, BalanceType.BT_EXPENSE, 0, null));
            mCategories.addAll(dbCategoriesExp);
            
            if (mActiveCategories != null)
            {
                if (mActiveCategories.size() == 0)
                {
                    for (CategoryWrapper category : mCategories)
                    {
                        category.setActiveAsFilter(false);
                    }
                }
                else
                {
                    for (CategoryWrapper category : mCategories)
                    {
                        boolean isActive = false;
                        
                        // A category counts as selected only when a saved entry matches both its
                        // ID and its balance type; an ID match alone is not enough.
                        for (CategoryWrapper actCat : mActiveCategories)
                        {
                            if (category.getID() == actCat.getID() && 
                                category.getBalanceType() == actCat.getBalanceType()) 
                            {
                                isActive = true;
                            }
                        }
                        
                        category.setActiveAsFilter(isActive);
                    }
                }
            }

            // Headers are not counted, so the total equals the number of checkable rows.
            MAX_NUMBER_CATEGORIES = dbCategoriesInc.size() + dbCategoriesExp.size();
            MAX_NUMBER_LIMIT_CATEGORIES = dbCategoriesExp.size();
        }

        @Override
        public int getCount()
        {
            return mCategories.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final CategoryWrapper category = mCategories.get(position);
            
            // A fresh row is inflated on every call, so each row's state comes only from its
            // category object.
            convertView = getActivity().getLayoutInflater().inflate(R.layout.adapter_category, null);

            ImageView iv_icon  = (ImageView)convertView.findViewById(R.id.iv_icon);
            TextView  tv_name   = (TextView)convertView.findViewById(R.id.tv_name);
            CheckBox  cb_active = (CheckBox)convertView.findViewById(R.id.cb_active);
            
            // Real categories get an icon, small white text and a visible checkbox; headers get no
            // icon, larger grey text and a hidden checkbox.
            if (category.getID() != -1)
            {
                iv_icon.setImageResource(getResources().getIdentifier(category.getIcon(), "drawable", Utils.PACKAGE_NAME));
                tv_name.setTextSize(14);
                tv_name.setTextColor(Color.WHITE);
                cb_active.setChecked(category.isActiveAsFilter());
                cb_active.setVisibility(View.VISIBLE);
            }
            else
            {
                iv_icon.setImageDrawable(null);
                tv_name.setTextSize(20);
                tv_name.setTextColor(getResources().getColor(R.color.light_grey));
                cb_active.setChecked(category.isActiveAsFilter());
                cb_active.setVisibility(View.GONE);
            }
            
            tv_name.setText(category.getName());
            
            // The listener is attached after setChecked on a newly inflated row, so binding does
            // not write back to the category; only the user's toggles change its flag.
            cb_active.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    category.setActiveAsFilter(isChecked);
                }
            });
    
            return convertView;
        }
    }
}
