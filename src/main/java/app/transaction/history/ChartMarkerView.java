/*
 * Builds the chart marker from the given layout. Its title reads Thu when secondChart is true and
 * Chi otherwise.
 */
package app.transaction.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import app.res2.AppResources;

/**
 * Tooltip view displayed at selected chart points.
 */
@SuppressLint("ViewConstructor")
public class ChartMarkerView extends MarkerView {

  public ChartMarkerView(Context context, int layoutResource, boolean secondChart) {
    super(context, layoutResource);
    new DecimalFormat("###,###");

    TextView tvContent = findViewById(AppResources.ViewIds.tvContent);
    UIV3TextView tvTitle = findViewById(AppResources.ViewIds.tvTitle);

    // The layout must contain tvTitle as a UIV3TextView, or the assignment above fails with a cast
    // error.
    tvTitle.setText(secondChart ? "Thu" : "Chi");
  }
}
