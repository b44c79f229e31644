/*
 * Lists saving goals with the name, saved sum against the target, category icon, due month,
 * monthly rate and a fill bar. Goals are copied into a private list, while the map of saved sums
 * keyed by goal ID is held by reference. updateData swaps both and refreshes the list. Each row
 * looks up its goal's sum in that map twice, once for the text and once for the fill level, so the
 * map needs an entry for every goal shown.
 */
package de.belsatia.meinbudget.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.SavingGoalWrapper;
import de.belsatia.meinbudget.utils.MonthYear;
import de.belsatia.meinbudget.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SavingGoalsAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<SavingGoalWrapper> mSavingGoalsList;
    /**
     * Saved sum per goal ID; updateData replaces the whole map rather than merging into it.
     */
    private Map<Integer, Float> mTicketingSums;

    public SavingGoalsAdapter(Context context, List<SavingGoalWrapper> content, Map<Integer, Float> mapTicketingSums) {
        this.mContext = context;
        this.mSavingGoalsList = new ArrayList<>(content);
        this.mTicketingSums = mapTicketingSums;
    }

    public void updateData(List<SavingGoalWrapper> content, Map<Integer, Float> mapTicketingSums) {
        mSavingGoalsList.clear();
        mSavingGoalsList.addAll(content);
        this.mTicketingSums = mapTicketingSums;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSavingGoalsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSavingGoalsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the goal IDs, matching the keys of the sums map.
        return mSavingGoalsList.get(position).getmID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SavingGoalViewHolder viewHolder;

        // Views, including the ClipDrawable behind the fill view, are looked up once per inflated
        // row and reused through the view tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_saving_goal, null);

            viewHolder = new SavingGoalViewHolder();
            viewHolder.tvTitleSavingGoal = view.findViewById(R.id.tvTitleSavingGoal);
            viewHolder.tvSumSavings = view.findViewById(R.id.tvSumSavings);
            viewHolder.tvAmountSavingGoal = view.findViewById(R.id.tvAmountSavingGoal);
            viewHolder.ivLogoSavingGoal = view.findViewById(R.id.ivLogoSavingGoal);
            viewHolder.tvDueDate = view.findViewById(R.id.tvDueDate);
            viewHolder.tvSavingsRate = view.findViewById(R.id.tvSavingsRate);
            // The fill view's background must be a ClipDrawable, or this cast fails.
            viewHolder.clipDrawable = (ClipDrawable) view.findViewById(R.id.viewClipDrawable).getBackground();
            view.setTag(viewHolder);
        } else {
            viewHolder = (SavingGoalViewHolder) view.getTag();
        }
        SavingGoalWrapper savingGoal = mSavingGoalsList.get(position);
        viewHolder.tvTitleSavingGoal.setText(savingGoal.getmName());
        viewHolder.tvSumSavings.setText(Utils.budgetAsString(mTicketingSums.get(savingGoal.getmID()).floatValue()) + " €");
        // The target is shown without decimals after a slash, next to the saved sum with decimals.
        viewHolder.tvAmountSavingGoal.setText(" / " + Utils.budgetAsStringWithoutDecimals(savingGoal.getmAmount()) + " €");
        // Without a category the row shows no icon.
        if (savingGoal.getmCategory() != null) {
            final int resourceId = mContext.getResources().getIdentifier(savingGoal.getmCategory().getIcon(), "drawable", Utils.PACKAGE_NAME);
            viewHolder.ivLogoSavingGoal.setImageDrawable(mContext.getResources().getDrawable(resourceId));
        } else {
            viewHolder.ivLogoSavingGoal.setImageDrawable(null);
        }
        // The due month is built directly from the goal's date string.
        viewHolder.tvDueDate.setText(mContext.getResources().getString(R.string.savinggoal_due_date, new MonthYear(savingGoal.getDate()).toString()));
        viewHolder.tvSavingsRate.setText(mContext.getResources().getString(R.string.savinggoal_rate, savingGoal.getmMonthlyAmount()));

        // ClipDrawable levels range up to 10000
        viewHolder.clipDrawable.setLevel((int) ((mTicketingSums.get(savingGoal.getmID()) / savingGoal.getmAmount()) * 10000));
        // The fill level set just above is the sum divided by the target, scaled by 10000. For
        // example, 50 saved of 200 gives 0.25 × 10000 = 2500, a quarter filled.
        return view;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class SavingGoalViewHolder {
        TextView tvTitleSavingGoal;
        TextView tvSumSavings;
        TextView tvAmountSavingGoal;
        AppCompatImageView ivLogoSavingGoal;
        TextView tvDueDate;
        TextView tvSavingsRate;
        ClipDrawable clipDrawable;
    }
}
