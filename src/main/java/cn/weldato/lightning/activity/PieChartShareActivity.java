/*
 * Builds in code a white vertical panel holding the period text, the total and a pie chart, and
 * adds it to the content frame. The chart is filled from a JSON RatioList in the intent's "data"
 * extra. The title bar's share button renders the same panel to a bitmap and opens a share sheet
 * with the title text and that image. The extras read are title, mBegin, mEnd, data and dimension.
 */
package cn.weldato.lightning.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.RatioList;
import cn.weldato.lightning.utils.AmountUtils;
import cn.weldato.lightning.utils.ColorUtils;
import cn.weldato.lightning.utils.DensityUtils;
import cn.weldato.lightning.view.ChartPageView;

import com.github.mikephil.charting.charts.MyPieChart;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview of a shared pie (from ReceiptStatisticActivity): its period, total and slices as the
 * split ("data") holds them; the title's share button shares the picture of it.
 */
public class PieChartShareActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    /**
     * Both shown on screen and turned into the shared image, so anything added to it also appears
     * in the share.
     */
    private LinearLayout shareArea;

    @Override
    public String titleText() {
        // Null when the extra is absent; the same text is used as the share message.
        return getIntent().getStringExtra("title");
    }

    @Override
    public void initNext() {
        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstButtonVisibility(true);
        title_view.setRightTopFirstButtonImageResource(R.drawable.share);
        title_view.setRightTopFirstButtonOnClickListener(this);
        shareArea = new LinearLayout(this);
        shareArea.setOrientation(LinearLayout.VERTICAL);
        shareArea.setBackgroundColor(ColorUtils.getColor(R.color.baseWhiteColor));
        TextView dates = new TextView(this);
        // A missing extra appears as the text null on that side of the tilde, because of string
        // concatenation.
        dates.setText(getIntent().getStringExtra("mBegin") + " ~ " + getIntent().getStringExtra("mEnd"));
        TextView amount = new TextView(this);
        amount.setId(R.id.tv_amount);
        MyPieChart pieChart = new MyPieChart(this);
        pieChart.setDescription("");
        shareArea.addView(dates);
        shareArea.addView(amount);
        // The chart gets a fixed 260 dp height inside the vertical panel, with the full width.
        shareArea.addView(pieChart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ColorUtils.dp2px(260)));
        fl_content.addView(shareArea);

        // Gson yields null for a null or empty string, which the next line turns into an empty
        // slice list.
        RatioList ratios = new Gson().fromJson(getIntent().getStringExtra("data"), RatioList.class);
        List<RatioList.Data.RatioItem> items = ratios == null ? new ArrayList<RatioList.Data.RatioItem>() : ratios.items();
        // Only the exact value "subject" selects by-subject slices; any other value, or none, does
        // not.
        boolean bySubject = "subject".equals(getIntent().getStringExtra("dimension"));
        // setSlices draws the slices, and the value it returns is what the amount view shows.
        AmountUtils.setAmount(amount, ChartPageView.setSlices(pieChart, items, bySubject));
    }

    @Override
    public void onClick(View v) {
        // The bitmap is taken at tap time, so the share shows the panel as it is currently drawn.
        new ShareAction(this).withText(titleText()).withMedia(new UMImage(this, DensityUtils.viewToDrawable(shareArea).getBitmap()))
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL).setCallback(new ShareCallback(this)).open();
    }
}
