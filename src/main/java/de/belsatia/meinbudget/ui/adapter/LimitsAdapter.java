/*
 * Lists spending limits per category and month. Each row shows the category icon and name, the
 * amount reached against the limit, and a clip drawable filled in proportion to that ratio. Only
 * the keys of the map passed in are used; the balance lists are not read here. setData sorts the
 * entries and marks which of them start a new month, whereas the constructor copies the keys
 * unsorted and sets no month flags. Clicking a row passes its entry to the listener.
 */
package de.belsatia.meinbudget.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.interfaces.ILimitClickedListener;
import de.belsatia.meinbudget.model.CategoryWrapperExtended;
import de.belsatia.meinbudget.utils.MonthYear;
import de.belsatia.meinbudget.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class LimitsAdapter extends RecyclerView.Adapter<LimitsAdapter.LimitsAdapterViewHolder>
{
    private Context mContext;
    /**
     * Rows in display order; setData refills this same list rather than replacing it.
     */
    private List<CategoryWrapperExtended> data;
    private ILimitClickedListener clickListener;

    public LimitsAdapter(Context context, HashMap<CategoryWrapperExtended, List<BalanceWrapper>> data, ILimitClickedListener clickListener)
    {
        this.mContext = context;
        this.data = new ArrayList<>(data.keySet());
        this.clickListener = clickListener;
    }

    public void setData(HashMap<CategoryWrapperExtended, List<BalanceWrapper>> data)
    {
        this.data.clear();
        this.data.addAll(data.keySet());

        // Uses the entries' own compareTo, so entries of the same month must sort next to each
        // other for the flags below to mark each month only once.
        Collections.sort(this.data, new Comparator<CategoryWrapperExtended>()
        {
            @Override
            public int compare(CategoryWrapperExtended o1, CategoryWrapperExtended o2)
            {
                return o1.compareTo(o2);
            }
        });

        // Flags the first entry of each run of equal months. Example: the months Jan, Jan, Feb
        // give true, false, true. The first entry is always flagged because lastMonth starts as
        // null.
        MonthYear lastMonth = null;
        for (CategoryWrapperExtended entry : this.data)
        {
            entry.setShowMonth(lastMonth == null || !(lastMonth.equals(entry.getMonthYear())));
            lastMonth = entry.getMonthYear();
        }

        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LimitsAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_limit, parent, false);
        return new LimitsAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LimitsAdapterViewHolder holder, int position)
    {
        final CategoryWrapperExtended item = data.get(position);

        int icon = mContext.getResources().getIdentifier(item.getCategoryWrapper().getIcon(), "drawable", Utils.PACKAGE_NAME);
        holder.ivLogo.setImageDrawable(mContext.getResources().getDrawable(icon));
        holder.tvTitle.setText(item.getCategoryWrapper().getName());
        holder.tvSumLimit.setText(" / " + Utils.budgetAsStringWithoutDecimals(item.getCategoryWrapper().getLimit()) + " €");
        // The amount is scaled by 100 and rounded before formatting; for example, 12.345 becomes
        // 1235.
        holder.tvCurrentLimit.setText(Utils.budgetAsStringWithCurrency(Math.round(item.getAmount() * 100.0d)));

        // ClipDrawable levels run from 0 to 10000, so the ratio of amount to limit maps directly
        // onto how much of the bar shows. Example: 50 spent of a 200 limit gives 0.25 × 10000 =
        // 2500, a quarter-filled bar.
        int clipLevel = (int) ((item.getAmount() / item.getCategoryWrapper().getLimit()) * 10000.0f);

        holder.clipDrawable.setLevel(clipLevel);

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                clickListener.onLimitClicked(item);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // A single row layout serves all positions.
        return 0;
    }

    public class LimitsAdapterViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatImageView ivLogo;
        TextView tvTitle;
        TextView tvCurrentLimit;
        TextView tvSumLimit;
        ClipDrawable clipDrawable;
        /**
         * Holds the row view passed to the constructor.
         */
        View itemView;

        public LimitsAdapterViewHolder(View view)
        {
            super(view);
            this.itemView = view;
            // The background of viewClipDrawable must be a ClipDrawable, or this cast throws.
            this.clipDrawable = (ClipDrawable) view.findViewById(R.id.viewClipDrawable).getBackground();
            this.ivLogo = view.findViewById(R.id.ivLogo);
            this.tvTitle = view.findViewById(R.id.tvTitle);
            this.tvSumLimit = view.findViewById(R.id.tvSumLimit);
            this.tvCurrentLimit = view.findViewById(R.id.tvCurrentLimit);
        }
    }
}
