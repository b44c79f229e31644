/*
 * Draws a bar chart's data sets with a shadow column behind one selected entry instead of behind
 * every bar. The caller sets the entry index through the setter before a redraw. drawDataSet then
 * reads that index and paints one full-height shadow rectangle at the entry's x position. After
 * that it fills the library's bar buffer and draws each visible bar with its color, an optional
 * gradient and an optional border.
 */
package de.belsatia.meinbudget.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Budget bar chart renderer which draws the bar shadow only behind the current entry.
 *
 */
public class MeinBudgetBarChartRenderer extends BarChartRenderer {
	/**
	 * Reused on every draw for the shadow rectangle, so no RectF is allocated per frame; only left
	 * and right come from chart values, while top and bottom come from the viewport.
	 */
	private RectF mBarShadowRectBuffer = new RectF();
	/**
	 * An index into the data set, not an x value; it starts at 0, so without a setter call the
	 * shadow sits behind the first entry.
	 */
	private int currentEntryToDrawShadow;

	public MeinBudgetBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
		super(chart, animator, viewPortHandler);
	}

	public int getCurrentEntryToDrawShadow() {
		return currentEntryToDrawShadow;
	}

	public void setCurrentEntryToDrawShadow(int curEntry) {
		currentEntryToDrawShadow = curEntry;
	}

	/**
	 * Always use the position of the current bar for drawing the shadow.
	 * This removes the un-needed background bars being drawn when the chart can scroll.
	 */
	@SuppressWarnings({ "deprecation"})
	@Override
	protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
		Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

		mBarBorderPaint.setColor(dataSet.getBarBorderColor());
		mBarBorderPaint.setStrokeWidth(com.github.mikephil.charting.utils.Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

		final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

		float phaseX = mAnimator.getPhaseX();
		float phaseY = mAnimator.getPhaseY();

		if (mChart.isDrawBarShadowEnabled()) {
			mShadowPaint.setColor(dataSet.getBarShadowColor());

			float barWidth = mChart.getBarData().getBarWidth();
			float barWidthHalf = barWidth / 2.0f;
			float x;

			// The shadow is centred on the chosen entry's x and is one bar width wide; for
			// example, x 3 with bar width 0.8 gives value edges 2.6 and 3.4 before they are
			// converted to pixels.
			x = dataSet.getEntryForIndex(currentEntryToDrawShadow).getX();
			mBarShadowRectBuffer.left = x - barWidthHalf;
			mBarShadowRectBuffer.right = x + barWidthHalf;

			// Only left and right matter after this conversion, because top and bottom are
			// replaced next so that the shadow spans the whole content height.
			trans.rectValueToPixel(mBarShadowRectBuffer);

			mBarShadowRectBuffer.top = mViewPortHandler.contentTop();
			mBarShadowRectBuffer.bottom = mViewPortHandler.contentBottom();

			c.drawRect(mBarShadowRectBuffer, mShadowPaint);
		}

		// initialize the buffer
		BarBuffer buffer = mBarBuffers[index];
		buffer.setPhases(phaseX, phaseY);
		buffer.setDataSet(index);
		buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
		buffer.setBarWidth(mChart.getBarData().getBarWidth());

		buffer.feed(dataSet);

		// After conversion the buffer holds four pixel floats per bar (left, top, right, bottom),
		// which is why the loop steps by 4 and j / 4 is the entry index.
		trans.pointValuesToPixel(buffer.buffer);

		final boolean isSingleColor = dataSet.getColors().size() == 1;

		if (isSingleColor) {
			mRenderPaint.setColor(dataSet.getColor());
		}

		for (int j = 0; j < buffer.size(); j += 4) {

			// Bars whose right edge is still left of the visible area are skipped; the first bar
			// whose left edge lies past the right bound ends the loop, since later bars lie
			// further right.
			if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
				continue;

			if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
				break;

			if (!isSingleColor) {
				// Set the color for the currently drawn value. If the index
				// is
				// out of bounds, reuse colors.
				mRenderPaint.setColor(dataSet.getColor(j / 4));
			}

			if (dataSet.getGradientColor() != null) {
				GradientColor gradientColor = dataSet.getGradientColor();
				mRenderPaint.setShader(new LinearGradient(buffer.buffer[j],
						buffer.buffer[j + 3],
						buffer.buffer[j],
						buffer.buffer[j + 1],
						gradientColor.getStartColor(),
						gradientColor.getEndColor(),
						Shader.TileMode.MIRROR));
			}

			// When both a single gradient and per-entry gradients are set, this later shader wins.
			// Each gradient runs vertically at a fixed x, from the bar's bottom (j + 3) to its top
			// (j + 1).
			if (dataSet.getGradientColors() != null) {
				mRenderPaint.setShader(
						new LinearGradient(
								buffer.buffer[j],
								buffer.buffer[j + 3],
								buffer.buffer[j],
								buffer.buffer[j + 1],
								dataSet.getGradientColor(j / 4).getStartColor(),
								dataSet.getGradientColor(j / 4).getEndColor(),
								Shader.TileMode.MIRROR));
			}

			c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
					buffer.buffer[j + 3], mRenderPaint);

			// The border is stroked over the already filled rectangle, using the same bounds.
			if (drawBorder) {
				c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
						buffer.buffer[j + 3], mBarBorderPaint);
			}
		}
	}
}
