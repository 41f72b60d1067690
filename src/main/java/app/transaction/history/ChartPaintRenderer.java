/*
 * Abstract DataRenderer base that declares six public Paint fields, left null here for subclasses
 * to create and use; the constructor only forwards its arguments.
 */
package app.transaction.history;

import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class ChartPaintRenderer extends DataRenderer {
  public Paint textPaint;
  public Paint fillPaint;
  public Paint linePaint;
  public Paint holePaint;
  public Paint transparentCirclePaint;
  public Paint entryLabelsPaint;

  public ChartPaintRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
    super(animator, viewPortHandler);
  }
}
