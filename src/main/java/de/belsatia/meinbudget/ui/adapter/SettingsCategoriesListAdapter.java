/*
 * Lists the categories of one balance type, each row showing the category icon and name. A
 * deletable category gets a remove button and opens on tap. Any other category gets a switch for
 * its active state instead. All three actions (delete, tap and toggle) go to the
 * ICategoriesListAdapterListener with the category or its ID. Categories are copied into a private
 * list that updateData refills.
 */
package de.belsatia.meinbudget.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.interfaces.ICategoriesListAdapterListener;
import de.belsatia.meinbudget.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SettingsCategoriesListAdapter extends BaseAdapter {

    public static final String TAG = "de.belsatia.meinbudget.ui.adapter.SettingsCategoriesListAdapter";
    private List<CategoryWrapper> mCategories;
    private Context mContext;
    private ICategoriesListAdapterListener adapterListener;
    /**
     * Only sets the tint of the remove button: green for income, red for every other type.
     */
    private BalanceType mBalanceType;

    public SettingsCategoriesListAdapter(Context context,
                                         BalanceType balanceType,
                                         List<CategoryWrapper> categories,
                                         ICategoriesListAdapterListener adapterListener) {
        this.mContext = context;
        this.mBalanceType = balanceType;
        // A private copy, so updateData can clear and refill it without touching the caller's
        // list.
        this.mCategories = new ArrayList<>(categories);
        this.adapterListener = adapterListener;
    }

    public void updateData(List<CategoryWrapper> categoryList) {
        mCategories.clear();
        mCategories.addAll(categoryList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the category IDs.
        return mCategories.get(position).getID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CategoryViewHolder viewHolder;

        // Views are found once per inflated row and kept in the view tag for reuse.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_category_listview, null);

            viewHolder = new CategoryViewHolder();
            viewHolder.ivLogo = (AppCompatImageView) view.findViewById(R.id.ivLogo);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            viewHolder.swActive = (SwitchCompat) view.findViewById(R.id.swActive);
            viewHolder.btnRemove = (AppCompatImageView) view.findViewById(R.id.btnRemove);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) view.getTag();
        }
        final CategoryWrapper category = mCategories.get(position);
        // The icon is looked up by the category's drawable name each time the row is bound.
        final int resourceId = mContext.getResources().getIdentifier(category.getIcon(), "drawable", Utils.PACKAGE_NAME);
        viewHolder.ivLogo.setImageDrawable(mContext.getResources().getDrawable(resourceId));
        viewHolder.tvTitle.setText(category.getName());
        // Rows are recycled, so each branch sets the visibility of both the switch and the remove
        // button.
        if (category.isDeletable()) {
            viewHolder.swActive.setVisibility(View.GONE);
            viewHolder.btnRemove.setVisibility(View.VISIBLE);

            // The handler captures this row's category ID and replaces any handler a recycled row
            // had.
            viewHolder.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterListener.onDelete(category.getID());
                }
            });
            if (mBalanceType == BalanceType.BT_INCOME)
                viewHolder.btnRemove.setColorFilter(ContextCompat.getColor(mContext, R.color.positive_green));
            else
                viewHolder.btnRemove.setColorFilter(ContextCompat.getColor(mContext, R.color.negative_red));

            // Tapping a deletable row passes the whole category to the listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterListener.onItemClicked(category);
                }
            });
        } else {
            // A reused row drops the click listener of the deletable category it showed.
            view.setOnClickListener(null);
            viewHolder.btnRemove.setVisibility(View.GONE);
            viewHolder.swActive.setVisibility(View.VISIBLE);
            // The state is set before the new listener is attached, so the previous row's listener
            // may still receive this change. The isPressed check below keeps it from reporting.
            viewHolder.swActive.setChecked(category.isActive());
            viewHolder.swActive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // only react to user toggles, not to setChecked during binding
                    if (compoundButton.isPressed()) {
                        // Reports the new state with the ID of the category this row shows.
                        adapterListener.setCategoryActiveStatus(category.getID(), checked);
                    }
                }
            });
        }

        return view;
    }

    /**
     * Holds a row's views between binds.
     */
    private class CategoryViewHolder {
        AppCompatImageView ivLogo;
        TextView tvTitle;
        SwitchCompat swActive;
        AppCompatImageView btnRemove;
    }
}
