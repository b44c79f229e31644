package de.belsatia.meinbudget.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container that wraps the report in balance_overview_report. It is a plain LinearLayout; its
 * orientation and rows come from the layout.
 */
public class ReportWrapperView extends LinearLayout {

    public ReportWrapperView(Context context) {
        super(context);
    }

    public ReportWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
