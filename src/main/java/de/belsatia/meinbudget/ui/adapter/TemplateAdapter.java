/*
 * Binds a list of templates to list rows that show a category icon, a name, a signed amount and a
 * remove button. The constructor and updateData copy the given list into the adapter's own list,
 * which backs getCount, getItem and getItemId. getView reuses recycled rows through a holder kept
 * in the view tag. On each bind it reports remove-button and row clicks for the bound template to
 * the listener passed in.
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
import de.belsatia.meinbudget.database.TemplateWrapper;
import de.belsatia.meinbudget.interfaces.ITemplatesListAdapterListener;
import de.belsatia.meinbudget.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends BaseAdapter {

    private static final String TAG = TemplateAdapter.class.getCanonicalName();

    /**
     * Appended to a category's icon name to pick its highlighted drawable, so an icon named x
     * resolves to the drawable x_active.
     */
    private static final String ACTIVE_ICON_SUFFIX = "_active";

    private Context mContext;
    private List<TemplateWrapper> mContent;

    private ITemplatesListAdapterListener adapterListener;

    public TemplateAdapter(Context c, List<TemplateWrapper> content, ITemplatesListAdapterListener listener) {
        mContext = c;
        mContent = new ArrayList<TemplateWrapper>(content);
        adapterListener = listener;
    }

    /**
     * Clears and refills the existing list rather than replacing it, then notifies the list view
     * so the visible rows are rebound.
     */
    public void updateData(List<TemplateWrapper> content) {
        mContent.clear();
        mContent.addAll(content);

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

    /**
     * The template's own ID serves as the row id.
     */
    @Override
    public long getItemId(int position) {
        return mContent.get(position).getID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TemplateViewHolder holder = null;

        // Only a newly inflated row looks up its child views; a recycled row takes them from the
        // holder in its tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_template, null);

            holder = new TemplateViewHolder();
            holder.ivLogo = (AppCompatImageView) convertView.findViewById(R.id.ivLogo);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
            holder.btnRemove = (AppCompatImageView) convertView.findViewById(R.id.btnRemove);

            convertView.setTag(holder);

        } else {

            holder = (TemplateViewHolder)convertView.getTag();
        }

        final TemplateWrapper item = mContent.get(position);

        // The drawable is looked up by name at runtime in the app package, so every category icon
        // needs a matching _active drawable; getIdentifier returns 0 for a name it cannot find.
        final int iconId = mContext.getResources().getIdentifier(item.getCategory().getIcon() + ACTIVE_ICON_SUFFIX,
                "drawable", Utils.PACKAGE_NAME);
        holder.ivLogo.setImageDrawable(mContext.getResources().getDrawable(iconId));
        holder.tvTitle.setText(item.getName());

        holder.tvAmount.setText(Utils.budgetAsStringWithSignCurrency(item.getBalanceType(), item.getAmount()));

        // The amount color follows the balance type: green for income, red for expense.
        switch (item.getBalanceType()) {

            case BT_INCOME:
                holder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.positive_green));
                break;
            case BT_EXPENSE:
                holder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.negative_red));
                break;
        }

        // Both listeners are set again on every bind, so a recycled row reports the template it
        // shows now, not the one it was created for.
        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterListener.onDelete(item.getBalanceType(), item.getID());
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterListener.onItemClicked(item);
            }
        });

        return convertView;
    }

    private class TemplateViewHolder {

        AppCompatImageView ivLogo;
        TextView tvTitle;
        TextView tvAmount;
        AppCompatImageView btnRemove;
    }
}
