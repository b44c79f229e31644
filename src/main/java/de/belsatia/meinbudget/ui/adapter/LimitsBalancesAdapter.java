/*
 * Lists the single balances for a limit's detail view, with each row showing a date and an amount.
 * The data lives in an adapter-owned list that setData refills and clear empties, each followed by
 * a full redraw.
 */
package de.belsatia.meinbudget.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LimitsBalancesAdapter extends RecyclerView.Adapter<LimitsBalancesAdapter.LimitsBalancesAdapterViewHolder>
{
    /**
     * Replaced by a copy of the caller's list in the constructor, so later changes to that list do
     * not reach the adapter.
     */
    List<BalanceWrapper> mBalances = new ArrayList<>();
    private Context mContext;

    public LimitsBalancesAdapter(Context context, List<BalanceWrapper> data)
    {
        this.mContext = context;
        this.mBalances = new ArrayList<>(data);
    }

    public void setData(List<BalanceWrapper> data)
    {
        this.mBalances.clear();
        this.mBalances.addAll(data);
        this.notifyDataSetChanged();
    }

    public void clear()
    {
        this.mBalances.clear();
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LimitsBalancesAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // The parent supplies layout parameters only; attachToRoot is false because RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_limit_detail_balance, parent, false);
        return new LimitsBalancesAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LimitsBalancesAdapterViewHolder holder, int position)
    {
        BalanceWrapper balanceWrapper = mBalances.get(position);

        holder.tvDate.setText(Utils.dateToString(balanceWrapper.getDate()));
        // Amounts are always formatted with the expense sign, whatever the balance's own type.
        holder.tvAmount.setText(Utils.budgetAsStringWithSignCurrency(BalanceType.BT_EXPENSE, balanceWrapper.getAmount()));
    }

    @Override
    public long getItemId(int position)
    {
        // Row IDs are the balance IDs.
        return mBalances.get(position).getID();
    }

    @Override
    public int getItemCount()
    {
        return mBalances.size();
    }

    public class LimitsBalancesAdapterViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvDate;
        TextView tvAmount;

        public LimitsBalancesAdapterViewHolder(View view)
        {
            super(view);
            this.tvDate = view.findViewById(R.id.tvDate);
            this.tvAmount = view.findViewById(R.id.tvAmount);
        }
    }
}
