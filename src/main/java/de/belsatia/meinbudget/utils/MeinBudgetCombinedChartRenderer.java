package de.belsatia.meinbudget.utils;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Combined chart renderer whose bars are drawn by {@link MeinBudgetBarChartRenderer}, so the bar
 * shadow is drawn only behind the selected month.
 *
 */
public class MeinBudgetCombinedChartRenderer extends CombinedChartRenderer {

	public MeinBudgetCombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
		super(chart, animator, viewPortHandler);
	}

	/**
	 * The bar renderer is always sub renderer 0, even before the chart has data, because
	 * StatisticsHistoryFragment casts getSubRenderer(0) to MeinBudgetBarChartRenderer. The line
	 * renderer follows, so the balance line is drawn over the bars.
	 * This runs from the super constructor too, so only inherited state is used here.
	 */
	@Override
	public void createRenderers() {
		mRenderers.clear();

		CombinedChart chart = (CombinedChart) mChart.get();
		if (chart == null)
			return;

		mRenderers.add(new MeinBudgetBarChartRenderer(chart, mAnimator, mViewPortHandler));

		if (chart.getLineData() != null) {
			mRenderers.add(new LineChartRenderer(chart, mAnimator, mViewPortHandler));
		}
	}
}
