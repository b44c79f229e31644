/*
 * Supplies a fixed, ordered list of settings labels to a list view, one text row per entry. The
 * constructor reads twelve localized strings from the activity's resources once. getCount reports
 * that list's size, and getView inflates a fresh row for each position, filling in the label and
 * an id derived from the position.
 */
package de.belsatia.meinbudget.ui.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.belsatia.meinbudget.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsListAdapter extends BaseAdapter
{
    private FragmentActivity mActivity;
    private List<String> mSettingsElements;

    public SettingsListAdapter(FragmentActivity activity)
    {
        mActivity = activity;

        Resources res = mActivity.getResources();

        // The add order fixes each entry's position and so the id getView gives its row; inserting
        // or reordering an entry shifts the ids of every later row.
        mSettingsElements = new ArrayList<String>();
        mSettingsElements.add(res.getString(R.string.settings_manage_income));
        mSettingsElements.add(res.getString(R.string.settings_manage_expense));
        mSettingsElements.add(res.getString(R.string.settings_manage_templates));
        mSettingsElements.add(res.getString(R.string.settings_manage_repeating));
        mSettingsElements.add(res.getString(R.string.settings_import));
        mSettingsElements.add(res.getString(R.string.settings_export));
        mSettingsElements.add(res.getString(R.string.settings_germany_plus));
        mSettingsElements.add(res.getString(R.string.settings_protection));
        mSettingsElements.add(res.getString(R.string.settings_about));
        mSettingsElements.add(res.getString(R.string.settings_imprint));
        mSettingsElements.add(res.getString(R.string.settings_privacy_policy));
        mSettingsElements.add(res.getString(R.string.settings_reset));
    }

    @Override
    public int getCount()
    {
        return mSettingsElements.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated on every call and convertView is never reused.
        View v = mActivity.getLayoutInflater().inflate(R.layout.settings_item, null);

        TextView tv = (TextView)v.findViewById(R.id.tv_settings_item);
        tv.setText(mSettingsElements.get(position));

        // Row ids are position plus 1000, so the first entry gets 1000 and the last of the twelve
        // gets 1011.
        v.setId(position + 1000);

        return v;
    }
}
