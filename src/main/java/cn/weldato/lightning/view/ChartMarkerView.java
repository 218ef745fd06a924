/*
 * Fills the chart's marker with a highlighted entry's text and offsets it so it sits centred above
 * the point.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.widget.TextView;

import cn.weldato.lightning.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

/**
 * The bubble over the highlighted point of a line chart: the text kept with the entry (amount and
 * period), centred above the point.
 */
public class ChartMarkerView extends MarkerView {

    private final TextView contentView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = (TextView) findViewById(R.id.tv_marker_content);
    }

    @Override
    public void refreshContent(Entry e, int dataSetIndex) {
        // Shows the entry's attached data through toString() if there is any, otherwise its plain
        // value.
        contentView.setText(e.getData() != null ? e.getData().toString() : String.valueOf(e.getVal()));
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Unspecified specs measure the natural size. For a 100 px wide marker the x offset is
        // -50, which centres it, and the y offset lifts its bottom 8 dp above the point.
        setOffsets(-getMeasuredWidth() / 2f, -getMeasuredHeight() - 8 * getResources().getDisplayMetrics().density);
    }
}
