/*
 * Renders templates as rows of a template dialog: category icon, name, and signed amount colored
 * by balance type. The adapter keeps the list it was given rather than a copy, so getCount and
 * getView read whatever that list holds when the view asks. getView inflates a new row on every
 * call.
 */
package de.belsatia.meinbudget.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.TemplateWrapper;
import de.belsatia.meinbudget.ui.dialogs.TemplateDialogFragment;
import de.belsatia.meinbudget.utils.Utils;

import java.util.List;

public class TemplateDialogAdapter extends BaseAdapter
{
    private final List<TemplateWrapper> mContent;
    private final TemplateDialogFragment mParent;

    public TemplateDialogAdapter(TemplateDialogFragment parent, List<TemplateWrapper> content)
    {
        mParent = parent;
        mContent = content;
    }

    @Override
    public int getCount()
    {
        return mContent.size();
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
        Context context = parent.getContext();

        convertView = LayoutInflater.from(context).inflate(R.layout.template_dialog_item, null);

        TemplateWrapper item = mContent.get(position);

        ImageView iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);

        // Colors come from the dialog fragment's resources; a balance type other than income or
        // expense leaves the layout's default color.
        switch (item.getBalanceType())
        {
            case BT_INCOME:
                tv_amount.setTextColor(mParent.getResources().getColor(R.color.green));
                break;
            case BT_EXPENSE:
                tv_amount.setTextColor(mParent.getResources().getColor(R.color.red));
                break;
        }

        // Unlike TemplateAdapter, this resolves the plain category icon name, with no _active
        // suffix.
        iv_icon.setImageResource(mParent.getResources().getIdentifier(item.getCategory().getIcon(), "drawable", Utils.PACKAGE_NAME));
        tv_name.setText(item.getName());
        tv_amount.setText(Utils.budgetAsStringWithSignCurrency(item.getBalanceType(),item.getAmount()));

        return convertView;
    }
}
