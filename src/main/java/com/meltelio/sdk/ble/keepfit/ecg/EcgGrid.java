/*
 * Draws a background grid of evenly spaced lines whose cell size follows a sampling rate. onDraw
 * calls drawRect, which derives the spacing from SAMPLINGRATE_256, offsetBS and DEFAULT_RECT, then
 * draws vertical and then horizontal lines, heavier every fifth line. The three colours come from
 * the EcgGrid styled attributes in the constructor. setRate changes the rate and asks for a
 * redraw.
 */
package com.meltelio.sdk.ble.keepfit.ecg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import styleable.StyleableAttrs;

public class EcgGrid extends View {

	private String TAG = this.getClass().getSimpleName();
	public Paint mPaint;
	/**
	 * These parsed colours are always replaced in the constructor, by the attribute value or by
	 * its fallback.
	 */
	private int mSmallGridColor = Color.parseColor("#ffccdd");
	private int mGridColor = Color.parseColor("#d4616e");
	private int mLargeGridColor = Color.parseColor("#990000");
	public float SAMPLINGRATE_256 = 256f;
	public int offsetBS = 1;
	public int DEFAULT_RECT = 25;

	public EcgGrid(Context context, AttributeSet attrs) {
		super(context, attrs);

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);

		TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.EcgGrid, 0, 0);
		mSmallGridColor = mTypedArray.getColor(StyleableAttrs.EcgGrid_smallGridColor, 0xfff5f5f5);
		mGridColor = mTypedArray.getColor(StyleableAttrs.EcgGrid_gridColor, 0xffe9e9e9);
		mLargeGridColor = mTypedArray.getColor(StyleableAttrs.EcgGrid_largeGridColor, 0xffe9e9e9);
		// The TypedArray must be recycled once its values have been read.
		mTypedArray.recycle();
	}

	// Draws thin lines per cell, thicker ones every 5 cells and (vertically) every 25 cells
	private void drawRect(Canvas canvas) {

		// Width cancels out, so h equals (SAMPLINGRATE_256 / offsetBS) / DEFAULT_RECT. With 256, 1
		// and 25 each cell is 10.24 px, and a 1024 px wide view gets hNum 100 and lines at i = 0
		// through 100.
		float hNum = getWidth() / (this.SAMPLINGRATE_256 / this.offsetBS) * (DEFAULT_RECT);
		float h = getWidth() / hNum;
		float vNum = getHeight() / h;
		int i = 0;

		while (i <= hNum) {
			mPaint.setColor(mSmallGridColor);
			mPaint.setStrokeWidth(1);
			canvas.drawLine(i * h, 0, i * h, getHeight(), mPaint);

			if (i % 5 == 0) {
				mPaint.setColor(mGridColor);
				mPaint.setStrokeWidth(1.5f);
				if (i % 25 == 0) {
					// Lines where i is a multiple of 25 keep the 1.5 stroke but take the large
					// colour instead of the grid colour.
					mPaint.setColor(mLargeGridColor);
				}
				canvas.drawLine(i * h, 0, i * h, getHeight(), mPaint);
			}
			i++;
		}
		i = 0;
		// vNum divides the height by the same h, so cells are square; a 512 px tall view gets 50
		// rows at 10.24 px.
		while (i <= vNum) {
			mPaint.setColor(mSmallGridColor);
			mPaint.setStrokeWidth(1);
			canvas.drawLine(0, i * h, getWidth(), i * h, mPaint);

			if (i % 5 == 0) {
				mPaint.setColor(mGridColor);
				mPaint.setStrokeWidth(1.5f);
				canvas.drawLine(0, i * h, getWidth(), i * h, mPaint);
			}
			i++;
		}
	}





	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawRect(canvas);
	}


	/**
	 * postInvalidate queues a redraw and may be called off the UI thread. A rate of 512 with
	 * offsetBS 1 doubles the spacing to 20.48 px.
	 */
	public void setRate(float rate) {
		SAMPLINGRATE_256 = rate;
		this.postInvalidate();
	}
}
