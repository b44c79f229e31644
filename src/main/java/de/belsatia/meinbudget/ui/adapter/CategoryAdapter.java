/*
 * Feeds a grid of categories in which each cell shows a name and an icon looked up by drawable
 * name. The adapter keeps its own copy of the list, which updateData refills in place, plus one
 * optional selected category; changing either one triggers a redraw. Cells are recycled through a
 * view holder stored as the view's tag. Each bind restyles the background, so a reused cell never
 * keeps an old highlight.
 */
package de.belsatia.meinbudget.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter
{
    /**
     * Private copy of the categories, so later changes to the caller's list do not alter the rows
     * until updateData is called with new data.
     */
    private final List<CategoryWrapper> mCategoryList;
    private final Context mContext;
    /**
     * Compared by ID rather than by reference, so a separately loaded object for the same category
     * still counts as selected. Null means no cell is highlighted.
     */
    private CategoryWrapper selectedCategory = null;

    public CategoryAdapter(Context context, List<CategoryWrapper> categories, CategoryWrapper selectedCategory)
    {
        this.mContext = context;
        mCategoryList = new ArrayList<>(categories);
        this.selectedCategory = selectedCategory;
    }

    public void updateData(List<CategoryWrapper> categorys)
    {
        mCategoryList.clear();
        mCategoryList.addAll(categorys);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mCategoryList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mCategoryList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Row IDs are the category IDs taken from the data.
        return mCategoryList.get(position).getID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CategoryViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_category_gridview, null);
            holder = new CategoryViewHolder();
            holder.ivLogo = convertView.findViewById(R.id.ivLogoCategory);
            holder.tvTitle = convertView.findViewById(R.id.tvTitleCategory);
            convertView.setTag(holder);
        }
        else
        {
            // Reused cell: the holder attached at first inflation saves repeated findViewById
            // lookups.
            holder = (CategoryViewHolder) convertView.getTag();
        }

        CategoryWrapper category = mCategoryList.get(position);

        // Every branch sets a background, which matters because a recycled cell may still carry
        // the highlight of another position. The stroke color follows the selected category's
        // balance type: green for income and red for any other type.
        if (selectedCategory != null && category.getID() == this.selectedCategory.getID())
        {
            if (selectedCategory.getBalanceType() == BalanceType.BT_INCOME)
            {
                convertView.setBackground(mContext.getResources().getDrawable(R.drawable.background_green_with_stroke));
            }
            else
            {
                convertView.setBackground(mContext.getResources().getDrawable(R.drawable.background_red_with_stroke));
            }
        }
        else
        {
            convertView.setBackground(mContext.getResources().getDrawable(R.drawable.background_dashed));
        }

        holder.tvTitle.setText(category.getName());
        // The icon is a drawable name stored on the category, resolved at runtime against the app
        // package.
        int icon = mContext.getResources().getIdentifier(category.getIcon(),"drawable", Utils.PACKAGE_NAME);
        holder.ivLogo.setImageDrawable(mContext.getResources().getDrawable(icon));
        return convertView;
    }

    static class CategoryViewHolder
    {
        TextView tvTitle;
        AppCompatImageView ivLogo;
    }

    public void setSelectedCategory(CategoryWrapper selectedCategory)
    {
        this.selectedCategory = selectedCategory;
        this.notifyDataSetChanged();
    }
}
