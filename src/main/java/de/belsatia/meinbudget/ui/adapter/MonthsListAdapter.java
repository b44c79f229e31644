/*
 * Feeds a list of MonthYear values to an adapter-backed list view, one text row per entry showing
 * the value's toString. The list is held by reference, not copied.
 */
package de.belsatia.meinbudget.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.utils.MonthYear;

import java.util.List;

public class MonthsListAdapter extends BaseAdapter {

    private FragmentActivity mActivity;
    private List<MonthYear> mContent;

    public MonthsListAdapter(FragmentActivity activity, List<MonthYear> content) {
        this.mActivity = activity;
        this.mContent = content;
    }

    @Override
    public int getCount() {
        return mContent.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated from the month picker layout on each call, and the entry at index
        // i supplies its text.
        View rowView = mActivity.getLayoutInflater().inflate(R.layout.month_picker_item, null);

        TextView tvMonthName = (TextView) rowView.findViewById(R.id.tv_month_name);
        tvMonthName.setText(mContent.get(i).toString());

        return rowView ;
    }
}
