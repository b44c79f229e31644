/*
 * Binds saving goals into RecyclerView rows, each showing the name, creation month, target amount
 * with end month, monthly rate, category icon and progress. Goals and their ticketing entries
 * arrive separately through setSavingGoalData and setTicketingsData. Each call copies the data
 * into the adapter's own list or map and rebinds every row. While a row is bound,
 * calculateProgress sums the goal's entries to fill the progress bar, and getProgressForMonth sums
 * only the entries dated in the current month for the progress text. Only the first row shows a
 * header with today's month.
 */
package de.belsatia.meinbudget.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.SavingGoalWrapper;
import de.belsatia.meinbudget.database.TicketingWrapper;
import de.belsatia.meinbudget.interfaces.IOverviewChildFragmentListener;
import de.belsatia.meinbudget.ui.view.SavingGoalProgressbar;
import de.belsatia.meinbudget.utils.MonthYear;
import de.belsatia.meinbudget.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class LimitsSavingGoalAdapter extends RecyclerView.Adapter<LimitsSavingGoalAdapter.LimitsSavingGoalAdapterViewHolder> {

    private Context context;
    /**
     * Receives row and delete clicks. It stays null until setListener is called, and clicks before
     * then are dropped.
     */
    private LimitsSavingGoalAdapter.OnSavingGoalClickListener listener;
    private List<SavingGoalWrapper> savingGoals;
    /**
     * Ticketing entries per goal, looked up with the bound goal object as the key. The keys must
     * therefore match the goals passed to setSavingGoalData.
     */
    private HashMap<SavingGoalWrapper, List<TicketingWrapper>> ticketings;

    public LimitsSavingGoalAdapter(Context context, IOverviewChildFragmentListener listener) {
        this.context = context;
        savingGoals = new ArrayList<>();
        ticketings = new HashMap<>();
    }

    public void setListener(LimitsSavingGoalAdapter.OnSavingGoalClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LimitsSavingGoalAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the row to the RecyclerView.
        View view = inflater.inflate(R.layout.limits_overview_savinggoals_item, parent, false);
        return new LimitsSavingGoalAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LimitsSavingGoalAdapterViewHolder holder, int position) {
        final SavingGoalWrapper savingGoal = savingGoals.get(position);
        // Calendar.MONTH counts from zero, so adding one gives 1 to 12; March gives 2 + 1 = 3.
        Calendar calendar = Calendar.getInstance();
        //notice the +1 here
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Rows are recycled, so both branches set the header visibility; otherwise a reused first
        // row would keep its header at another position.
        if (position != 0) {
            holder.headerView.setVisibility(View.GONE);
        } else {
            holder.headerView.setVisibility(View.VISIBLE);
            String dateHeader = Utils.toDate(year, month, day);
            // If the date string does not parse into a MonthYear, the raw string is shown instead.
            MonthYear monthYear = MonthYear.parse(dateHeader);
            if (monthYear != null) {
                holder.currentMonth.setText(monthYear.toString());
            } else {
                holder.currentMonth.setText(dateHeader);
            }
        }
        holder.title.setText(savingGoal.getmName());
        MonthYear endDate = MonthYear.parse(savingGoal.getDate());
        MonthYear startDate = MonthYear.parse(savingGoal.getCreationDate());
        // Both goal dates use the same fallback: a date that does not parse appears as stored.
        String endDateString = endDate == null ? savingGoal.getDate() : endDate.toString();
        String startDateString = startDate == null ? savingGoal.getCreationDate() : startDate.toString();
        String savingString = savingGoal.getmAmount() + " €" + " bis " + endDateString;
        holder.date.setText(startDateString);
        holder.savingDetail.setText(savingString);
        String monthlyString = String.valueOf(savingGoal.getmMonthlyAmount()) + " €";
        holder.monthly.setText(monthlyString);
        // The icon is looked up by the category's drawable name in the app package each time the
        // row is bound.
        final int resourceId = context.getResources().getIdentifier(savingGoal.getmCategory().getIcon(), "drawable", Utils.PACKAGE_NAME);
        holder.icon.setImageResource(resourceId);
        calculateProgress(holder, savingGoal);

        // Listeners are set on every bind so they capture the goal now at this position, not the
        // goal a recycled holder showed before.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemoveClicked(savingGoal);
                }
            }
        });
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onModifyClicked(savingGoal);
            }
        });

    }

    /**
     * Fills the progress bar by summing the goal's ticketing amounts and dividing by the target.
     * For example, entries of 20 and 30 against a target of 200 give 50 / 200 = 0.25.
     */
    private void calculateProgress(LimitsSavingGoalAdapterViewHolder holder, SavingGoalWrapper savingGoalWrapper){
        // The target is cut to an int before dividing, so 199.9 counts as 199.
        int wantedMoney = (int) savingGoalWrapper.getmAmount();
        float savedMoney = 0;
        if (!ticketings.isEmpty()) {
            List<TicketingWrapper> ticketingsList = ticketings.get(savingGoalWrapper);
            // A goal with no entry in the map counts as nothing saved.
            int cnt = ticketingsList == null ? 0 : ticketingsList.size();
            for (int i = 0; i < cnt; i++) {
                savedMoney += ticketingsList.get(i).getAmount();
            }
        }
        int color = ContextCompat.getColor(context, R.color.green_report);

        MonthYear start = MonthYear.parse(savingGoalWrapper.getCreationDate());
        MonthYear stop = MonthYear.parse(savingGoalWrapper.getDate());
        int months;

        // The bar gets the number of months between the creation and end dates, along with the
        // saved fraction. If this throws OutOfMemoryError, a short toast is shown and the month
        // setup is skipped, but the fraction below is still applied.
        try {
            months = MonthYear.computeTimeSpanInt(start, stop);
            holder.progressbar.setMonth(months, savedMoney/wantedMoney);

        } catch (java.lang.OutOfMemoryError e) {
            Toast.makeText(context, "Die Zeitspanne zum Sparen ist zu groß", Toast.LENGTH_SHORT).show();
        }

        holder.progressbar.setProgress(savedMoney/wantedMoney, color);
        // The text shows this month's saved sum, not the overall fraction, as the float's default
        // string, e.g. 30.0.
        holder.progress.setText(String.valueOf(getProgressForMonth(savingGoalWrapper)));

    }

    /**
     * Sums the amounts of this goal's ticketing entries whose date falls in the current calendar
     * year and month. It returns 0 when there are none.
     */
    private float getProgressForMonth(SavingGoalWrapper savingGoalWrapper){
        float monthlyProgress = 0;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The month is shifted to 1 to 12 before it is compared with the month taken from each
        // entry's date.
        int month = calendar.get(Calendar.MONTH) + 1;

        if(!ticketings.isEmpty()){
            List<TicketingWrapper> ticketingsList = ticketings.get(savingGoalWrapper);
            int cnt = ticketingsList == null ? 0 : ticketingsList.size();
            for(int i = 0; i < cnt; i++) {
                if(year == Utils.extractYearFromDate(ticketingsList.get(i).getDate()) && month == Utils.extractMonthFromDate(ticketingsList.get(i).getDate()))
                    monthlyProgress += ticketingsList.get(i).getAmount();
            }
        }
        return monthlyProgress;
    }

    @Override
    public int getItemCount() {
        return savingGoals.size();
    }

    /**
     * Copies the given goals into the adapter's own list, so later changes to the caller's list do
     * not show until the next call. Every row is then rebound.
     */
    public void setSavingGoalData(List<SavingGoalWrapper> savingGoals) {
        this.savingGoals.clear();
        this.savingGoals.addAll(savingGoals);
        notifyDataSetChanged();
    }

    /**
     * Replaces all map entries. The lists inside the map are shared with the caller, not copied.
     */
    public void setTicketingsData(HashMap<SavingGoalWrapper, List<TicketingWrapper>> ticketings) {
        this.ticketings.clear();
        this.ticketings.putAll(ticketings);
        notifyDataSetChanged();
    }

    class LimitsSavingGoalAdapterViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView date;
        TextView savingDetail;
        TextView progress;
        TextView monthly;
        ImageView icon;
        ImageView delete;
        View headerView;

        View row;
        SavingGoalProgressbar progressbar;
        TextView currentMonth;

        LimitsSavingGoalAdapterViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvDescription);
            date = itemView.findViewById(R.id.tvDate);
            savingDetail = itemView.findViewById(R.id.tvSavingDetail);
            // progress is bound to the tvMonthly view and monthly to the tvTotal view.
            progress = itemView.findViewById(R.id.tvMonthly);
            monthly = itemView.findViewById(R.id.tvTotal);
            icon = itemView.findViewById(R.id.ivIcon);
            delete = itemView.findViewById(R.id.ivDelete);
            row = itemView.findViewById(R.id.row);

            progressbar = itemView.findViewById(R.id.progressBar);
            currentMonth = itemView.findViewById(R.id.tvMonth);
            headerView = itemView.findViewById(R.id.headerContainer);
        }
    }

    /**
     * Each method receives the goal bound to the clicked row: onModifyClicked for a tap on the
     * row, onRemoveClicked for the delete icon.
     */
    public interface OnSavingGoalClickListener {
        void onModifyClicked(SavingGoalWrapper savingGoal);

        void onRemoveClicked(SavingGoalWrapper savingGoal);
    }
}
