/*
 * Feeds a RecyclerView a timeline of ticketings, preceded by one action row that prompts to pay
 * the next rate. Every row uses the same layout and holder. Position 0 is bound as the action row
 * and reports onNewRateClicked. Each later position shows the ticketing at position minus one and
 * reports it through onTicketingClicked. updateData replaces the contents of the adapter's copied
 * list in place and triggers a full rebind.
 */
package de.belsatia.meinbudget.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.TicketingWrapper;
import de.belsatia.meinbudget.interfaces.ITicketingAdapterListener;
import de.belsatia.meinbudget.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TicketingsAdapter extends RecyclerView.Adapter<TicketingsAdapter.TicketingsAdapterViewHolder> {

    /**
     * View types: 0 for the leading action row and 1 for ticketing rows; getItemViewType returns 0
     * only at position 0.
     */
    private static final int VIEW_TYPE_PAY_NEXT_RATE = 0;
    private static final int VIEW_TYPE_TICKETING = 1;

    private Context mContext;
    private List<TicketingWrapper> data;

    private ITicketingAdapterListener listener;

    public TicketingsAdapter(Context context, List<TicketingWrapper> ticketings,
                             ITicketingAdapterListener listener) {

        mContext = context;
        // Copied, so the caller's list can change without affecting the rows until updateData.
        data = new ArrayList<TicketingWrapper>(ticketings);
        this.listener = listener;
    }

    public void updateData(List<TicketingWrapper> ticketings) {
        data.clear();
        data.addAll(ticketings);
        notifyDataSetChanged();
    }

    @Override
    public TicketingsAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent with attachToRoot false applies the parent's layout params and
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ticketing, parent, false);
        return new TicketingsAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TicketingsAdapterViewHolder holder, int position) {

        // The action-row view type is 0, so this test picks out the first position.
        if (position == VIEW_TYPE_PAY_NEXT_RATE) {

            // The action row hides the amount and the inner background and shows a localized
            // prompt in white beside an uncolored dot.
            holder.viewInnerBackground.setVisibility(View.INVISIBLE);
            holder.tvAmount.setVisibility(View.GONE);
            holder.tvDate.setText(mContext.getResources().getString(R.string.savinggoal_pay_next_rate));
            holder.tvDate.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.viewDot.setBackground(mContext.getResources().getDrawable(R.drawable.background_circle_no_color));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNewRateClicked();
                }
            });

        } else {

            // Position is shifted by one to skip the action row: with three ticketings there are
            // four rows, and row 2 shows data index 1.
            final TicketingWrapper ticketing = data.get(position - 1);

            holder.tvDate.setText(Utils.dateToString(ticketing.getDate()));
            // The amount is formatted by Utils.budgetAsString with a euro sign appended.
            holder.tvAmount.setText(Utils.budgetAsString(ticketing.getAmount()) + " \u20ac");
            holder.viewDot.setBackground(mContext.getResources().getDrawable(R.drawable.background_circle_green));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTicketingClicked(ticketing);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row holds the action entry, so an empty list still yields a single row.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_PAY_NEXT_RATE;
        }

        return VIEW_TYPE_TICKETING;
    }

    public class TicketingsAdapterViewHolder extends RecyclerView.ViewHolder {

        View viewDot;
        View viewInnerBackground;
        TextView tvDate;
        TextView tvAmount;


        public TicketingsAdapterViewHolder(View itemView) {
            super(itemView);

            viewDot = itemView.findViewById(R.id.viewDot);
            viewInnerBackground = itemView.findViewById(R.id.viewInnerBackground);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvAmount = itemView.findViewById(R.id.tvAmount);
        }
    }
}
