/*
 * Renders each month-year entry as a text view holding its toString output at 20 dip. The caller's
 * list is kept by reference and not copied, so the adapter reads whatever that list holds at each
 * call.
 */
package de.belsatia.meinbudget.ui.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.belsatia.meinbudget.utils.MonthYear;

import java.util.List;

/**
 * Spinner adapter listing months for filtering
 *
 */
public class FilterSpinnerAdapter extends BaseAdapter {
    private List<MonthYear> mMonths;

    public FilterSpinnerAdapter(List<MonthYear> months) {
        mMonths = months;
    }

    @Override
    public int getCount() {
        return mMonths.size();
    }

    @Override
    public Object getItem(int position) {
        return mMonths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0; rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built on every call, and convertView is not reused.
        TextView view = new TextView(parent.getContext());
        view.setText(mMonths.get(position).toString());
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        return view;
    }
}
