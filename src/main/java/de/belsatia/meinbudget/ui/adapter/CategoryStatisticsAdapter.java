/*
 * Lists categories with their totals in descending order of amount. Each row shows the sum in
 * euros and its percentage share of all totals, colored green for income and red otherwise. The
 * constructor and updateAdapter rebuild three pieces of shared state together: an
 * insertion-ordered map of category to total, a parallel list of keys used for positional lookup,
 * and the grand total used as the percentage base. Clicking a row hands its category to the
 * listener.
 */
package de.belsatia.meinbudget.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.interfaces.ICategoryStatisticListener;
import de.belsatia.meinbudget.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CategoryStatisticsAdapter extends RecyclerView.Adapter<CategoryStatisticsAdapter.ViewHolder>
{
    private Context context;

    /**
     * The insertion order is the display order produced by sortHashMapByValues.
     */
    private LinkedHashMap<CategoryWrapper, Float> dataCategories;
    /**
     * Keys of dataCategories in the same order, so onBindViewHolder can go from a position to a
     * category. This list must be rebuilt whenever the map is.
     */
    private List<CategoryWrapper> listCategories;
    private ICategoryStatisticListener listener;
    /**
     * Denominator for each row's percentage, kept in step with dataCategories.
     */
    private float sumData;

    public CategoryStatisticsAdapter(Context context, HashMap<CategoryWrapper, Float> data, ICategoryStatisticListener listener)
    {
        this.context = context;
        this.dataCategories = sortHashMapByValues(data);
        this.listCategories = new ArrayList(dataCategories.keySet());

        sumData = calculateSum(this.dataCategories);

        this.listener = listener;
    }

    public void updateAdapter(HashMap<CategoryWrapper, Float> data)
    {
        this.dataCategories = sortHashMapByValues(data);
        listCategories.clear();
        listCategories.addAll(this.dataCategories.keySet());

        this.sumData = calculateSum(this.dataCategories);

        this.notifyDataSetChanged();
    }

    /**
     * Adds up every total in the map; an empty map gives 0.
     */
    private float calculateSum(HashMap<CategoryWrapper, Float> data)
    {
        float sum = 0.0f;

        for (Map.Entry<CategoryWrapper, Float> item : data.entrySet())
        {
            sum += item.getValue();
        }

        return sum;
    }

    /**
     * Orders entries by descending value. Keys are first sorted by their natural order. Then, for
     * each value from largest to smallest, the first still-unused key holding that value is taken
     * and removed, so equal totals end up in key order. Example: {A=10, B=30, C=10} gives the
     * values 30, 10, 10 and the map B=30, A=10, C=10. Each value scans the remaining keys, so the
     * work grows with the square of the entry count.
     */
    private LinkedHashMap<CategoryWrapper, Float> sortHashMapByValues(HashMap<CategoryWrapper, Float> data)
    {
        List<CategoryWrapper> mapKeys = new ArrayList<>(data.keySet());
        List<Float> mapValues = new ArrayList<>(data.values());
        Collections.sort(mapValues);
        Collections.reverse(mapValues);
        Collections.sort(mapKeys);

        LinkedHashMap<CategoryWrapper, Float> sortedMap = new LinkedHashMap<>();

        Iterator<Float> valueIt = mapValues.iterator();
        while (valueIt.hasNext())
        {
            Float val = valueIt.next();
            Iterator<CategoryWrapper> keyIt = mapKeys.iterator();

            while (keyIt.hasNext())
            {
                CategoryWrapper key = keyIt.next();

                if (data.get(key).equals(val))
                {
                    // Removing the matched key means a repeated value picks the next key with that
                    // value instead of the same one again.
                    keyIt.remove();
                    sortedMap.put(key, val);
                    break;
                }
            }
        }

        return sortedMap;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_statistic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        CategoryWrapper item = listCategories.get(position);

        int colorID;

        if (item.getBalanceType() == BalanceType.BT_INCOME)
        {
            colorID = R.color.positive_green;
        }
        else
        {
            colorID = R.color.negative_red;
        }

        int icon = context.getResources().getIdentifier(item.getIcon(), "drawable", Utils.PACKAGE_NAME);
        holder.ivLogo.setImageDrawable(context.getResources().getDrawable(icon));
        holder.tvTitle.setText(item.getName());

        float itemValue = dataCategories.get(item);
        holder.tvSumCategory.setText(Utils.budgetAsString(itemValue) + " €");
        holder.tvSumCategory.setTextColor(context.getResources().getColor(colorID));
        // Share of the total: for example, 30 out of a sum of 50 gives 60, formatted through the
        // statistics_percent string.
        holder.tvPercentCategory.setText(context.getResources().getString(R.string.statistics_percent, (itemValue / sumData) * 100));
        holder.tvPercentCategory.setTextColor(context.getResources().getColor(colorID));

        // The lambda captures the category bound at this position, and a new listener is set on
        // each bind.
        holder.itemView.setOnClickListener(view -> listener.onCategoryClicked(item));
    }

    @Override
    public int getItemCount()
    {
        // Same size as listCategories, since both are built from the same map.
        return dataCategories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatImageView ivLogo;
        TextView tvTitle;
        TextView tvSumCategory;
        TextView tvPercentCategory;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);

            ivLogo = itemView.findViewById(R.id.ivLogo);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSumCategory = itemView.findViewById(R.id.tvSumCategory);
            tvPercentCategory = itemView.findViewById(R.id.tvPercentCategory);
        }
    }
}
