/*
 * Shows repeating incomes and expenses, one row per BalanceWrapper with category icon, name,
 * signed amount, next due date and repeat interval. The content is a private copy of the given
 * list. updateData replaces it with a copy sorted by amount and refreshes the list. Delete and row
 * taps go straight to the ISettingsListAdapterListener, which is called without a null check, so
 * the constructor must be given one.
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
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.interfaces.ISettingsListAdapterListener;
import de.belsatia.meinbudget.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RepeatingAdapter extends BaseAdapter {

    private final Context mContext;
    private List<BalanceWrapper> mContent;
    private ISettingsListAdapterListener adapterListener;

    /**
     * The first copy keeps the caller's order; only updateData sorts.
     */
    public RepeatingAdapter(Context context, List<BalanceWrapper> content, ISettingsListAdapterListener settingsListAdapterListener) {
        this.mContext = context;
        this.mContent = new ArrayList<>(content);
        this.adapterListener = settingsListAdapterListener;
    }

    public void updateData(List<BalanceWrapper> filterIncomes) {
        mContent = new ArrayList<>(filterIncomes);
        // Sorts in ascending order by amount: amounts 50, 10 and 30 end up as 10, 30, 50.
        Collections.sort(mContent, (b1, b2) -> Float.compare(b1.getAmount(), b2.getAmount()));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mContent.size();
    }

    @Override
    public Object getItem(int position) {
        return mContent.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the balance's own ID, so they stay tied to the entry after sorting.
        return mContent.get(position).getID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their holder in the view tag, so findViewById runs only when a row is
        // first inflated.
        View view = convertView;
        RepeatingViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_repeating, null);

            viewHolder = new RepeatingViewHolder();
            viewHolder.ivLogo = (AppCompatImageView) view.findViewById(R.id.ivLogo);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            viewHolder.tvAmount = (TextView) view.findViewById(R.id.tvAmount);
            viewHolder.btnRemove = (AppCompatImageView) view.findViewById(R.id.btnRemove);
            viewHolder.tvNextDate = (TextView) view.findViewById(R.id.tvNextDate);
            viewHolder.tvStartDate = (TextView) view.findViewById(R.id.tvIntervalSince);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RepeatingViewHolder) view.getTag();
        }
        BalanceWrapper balance = mContent.get(position);
        // The drawable name is the category icon name with the _active suffix, looked up in the
        // app package.
        final int resourceId = mContext.getResources().getIdentifier(balance.getCategory().getIcon() + "_active", "drawable", Utils.PACKAGE_NAME);
        viewHolder.ivLogo.setImageDrawable(mContext.getResources().getDrawable(resourceId));
        viewHolder.tvTitle.setText(balance.getName());
        viewHolder.tvAmount.setText(Utils.budgetAsStringWithSignCurrency(balance.getBalanceType(), balance.getAmount()));
        // Income rows get a green amount and the next-income label; expense rows get a red amount
        // and the next-expense label. Each label is followed by the short next repeating date.
        switch (balance.getBalanceType()){
            case BT_INCOME:
                viewHolder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.positive_green));
                viewHolder.tvNextDate.setText(mContext.getResources().getString(R.string.repeating_next_income) + " " + Utils.dateToShortString(balance.getNextRepeatingDate()));
                break;
            case BT_EXPENSE:
                viewHolder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.negative_red));
                viewHolder.tvNextDate.setText(mContext.getResources().getString(R.string.repeating_next_expense) + " " + Utils.dateToShortString(balance.getNextRepeatingDate()));
                break;
        }
        // Listeners are replaced on each bind so a recycled row reports the balance it now shows.
        // Removal passes the type and ID; a row tap passes the whole balance.
        viewHolder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterListener.onDelete(balance.getBalanceType(), balance.getID());
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterListener.onItemClicked(balance);
            }
        });

        // An interval above 1 becomes a prefix such as 3- for the interval string, while an
        // interval of 1 or less passes an empty string. The start date fills the second
        // placeholder.
        String intervalText = balance.getRepeatingInterval() > 1 ? balance.getRepeatingInterval() + "-" : "";
        viewHolder.tvStartDate.setText(mContext.getResources().getString(R.string.repeating_interval_since_date, intervalText, Utils.dateToShortString(balance.getDate())));

        return view;
    }

    private class RepeatingViewHolder {
        AppCompatImageView ivLogo;
        TextView tvTitle;
        TextView tvAmount;
        AppCompatImageView btnRemove;
        TextView tvNextDate;
        TextView tvStartDate;
    }
}
