/*
 * Supplies image views for a grid of category icons that are named by drawable. When an active
 * icon name is given, that entry is drawn with the variant that Core's income or expense map
 * returns for it, and it is tagged with ACTIVE_ICON_PLACEHOLDER. Every other entry shows its own
 * drawable and carries its name as its tag, so the tag tells which cell is the active one.
 */
package de.belsatia.meinbudget.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.ui.EditCategoryFragment;
import de.belsatia.meinbudget.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * This is the adapter for selecting an icon for a category
 *
 */
public class IconListAdapter extends BaseAdapter
{
    /**
     * Tag value marking the active icon's view, used in place of an icon name.
     */
    public static final int ACTIVE_ICON_PLACEHOLDER = 12346;

    private FragmentActivity mActivity;
    /**
     * Set only by the second constructor; its resources are used only to resolve the active icon.
     */
    private EditCategoryFragment mParent;
    private BalanceType mBalanceType;
    private List<String> mIcons;
    private String mActiveIcon = null;

    /**
     * This constructor leaves mActiveIcon null, so the active branch in getView is never taken and
     * mParent is not needed.
     */
    public IconListAdapter(FragmentActivity activityContext, BalanceType balanceType, List<String> iconNames) {
        mActivity = activityContext;
        mBalanceType = balanceType;
        mIcons = iconNames;
    }

    public IconListAdapter(FragmentActivity activityContext, EditCategoryFragment parent, BalanceType balanceType, List<String> iconNames, String activeIconName) {
        this(activityContext, balanceType, iconNames);
        mParent = parent;
        mActiveIcon = activeIconName;
    }

    @Override
    public int getCount()
    {
        return mIcons.size();
    }

    @Override
    public Object getItem(int arg0)
    {
        // Returns null for every position; the icon name lives only in each view's tag.
        return null;
    }

    @Override
    public long getItemId(int arg0)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A fresh ImageView is created on each call, and convertView is ignored.
        ImageView icon = new ImageView(mActivity);

        String iconName = mIcons.get(position);

        if(iconName.equals(mActiveIcon)) {
            // The map is chosen by the balance type given at construction and is looked up with
            // the plain icon name to get the active drawable's name.
            Map<String, String> icons = mBalanceType == BalanceType.BT_INCOME ? Core.icons_income : Core.icons_expense;
            icon.setImageResource(mParent.getResources().getIdentifier(icons.get(iconName), "drawable", Utils.PACKAGE_NAME));
            icon.setTag(ACTIVE_ICON_PLACEHOLDER);
        } else {
            icon.setImageResource(mActivity.getResources().getIdentifier(iconName, "drawable", Utils.PACKAGE_NAME));
            icon.setTag(mIcons.get(position));
        }

        return icon;
    }
}
