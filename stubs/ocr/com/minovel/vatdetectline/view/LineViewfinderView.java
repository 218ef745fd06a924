// Stand-in for the minovel OCR SDK's viewfinder (a native SDK, not rebuilt): a frame guide over the
// camera preview, and the outline of the detected invoice when asked to paint it.
package com.minovel.vatdetectline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class LineViewfinderView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] lineX = new int[4];
    private final int[] lineY = new int[4];
    private int previewWidth;
    private int previewHeight;
    private boolean paintLine;

    public LineViewfinderView(Context context, int width, int height) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.GREEN);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
    }

    /** The four corners found, in preview coordinates of a preview of the given size. */
    public void SetLine(int[] x, int[] y, int previewWidth, int previewHeight) {
        System.arraycopy(x, 0, lineX, 0, 4);
        System.arraycopy(y, 0, lineY, 0, 4);
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    public void setPaintLine(boolean paintLine) {
        this.paintLine = paintLine;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        canvas.drawRect(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f, framePaint);
        if (!paintLine || previewWidth <= 0 || previewHeight <= 0) return;
        float sx = w / previewWidth, sy = h / previewHeight;
        Path outline = new Path();
        outline.moveTo(lineX[0] * sx, lineY[0] * sy);
        for (int i = 1; i < 4; i++) outline.lineTo(lineX[i] * sx, lineY[i] * sy);
        outline.close();
        canvas.drawPath(outline, linePaint);
    }
}
