/*
 * A ViewPager measured against two thirds of the width its parent offers, with the parent's
 * measure mode kept, so it takes up less than the space offered.
 */
package cn.weldato.lightning.view.ratioviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class MyRatioViewPager extends ViewPager {
	public MyRatioViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRatioViewPager(Context context) {
		super(context);
	}

	/**
	 * An EXACTLY spec of 900 px becomes EXACTLY 600 px; the int cast truncates, so 1000 px gives
	 * 666 px.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 宽度按原宽度的2/3测量
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(
				(int) (MeasureSpec.getSize(widthMeasureSpec) / 1.5),
				MeasureSpec.getMode(widthMeasureSpec));
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
