/*
 * Plots a sweeping trace from queued samples. Producers push values with setData into
 * ECGdatadeque, and after startThread the run loop posts a redraw about every 20 ms while samples
 * wait. Each onDraw moves up to speed samples into alPath at the cursor index current, then draws
 * the whole path and a vertical cursor line. current wraps to 0 once it passes the view width. Old
 * points ahead of the cursor stay visible until a later sweep overwrites them.
 */
package com.meltelio.sdk.ble.keepfit.ecg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

import styleable.StyleableAttrs;

public class EcgView extends View implements Runnable {
	private String TAG = this.getClass().getSimpleName();
	private Paint mCursorPaint, mWavePaint;
	/**
	 * Each entry is a y coordinate in pixels, and its index times offset gives x.
	 */
	private ArrayList<Float> alPath;
	private int current = 0;
	/**
	 * Volatile so the drawing thread sees the write from stopThread and leaves its loop.
	 */
	private volatile boolean isDrawing;
	public Deque<Double> ECGdatadeque = new ArrayDeque<Double>();
	public float offset = 1.0f;
	/**
	 * Samples consumed per frame; at about one frame per 20 ms, the default 5 gives up to 250
	 * samples per second.
	 */
	public int speed = 5;
	private Context context;
	public String name = "";

	public OnLoadingListener onLoadingListener;

	public static interface OnLoadingListener {
	}


	public EcgView(Context context) {
		super(context);
		this.context = context;
		alPath = new ArrayList<Float>();
	}

	public static int dp2px(Context context, float dipValue) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to nearest: 1.5 dp at density 3 gives 4.5 + 0.5 = 5
		// px.
		return (int) (dipValue * density + 0.5f);
	}

	public EcgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		alPath = new ArrayList<Float>();
		init(attrs);

	}

	private void init(AttributeSet attrs) {
		this.setKeepScreenOn(true);
		mWavePaint = new Paint();
		mWavePaint.setAntiAlias(true);
		mWavePaint.setStyle(Paint.Style.STROKE);

		TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.EcgView, 0, 0);
		mWavePaint.setColor(mTypedArray.getColor(StyleableAttrs.EcgView_waveColor, 0xfff38340));
		mWavePaint.setStrokeWidth(mTypedArray.getDimension(StyleableAttrs.EcgView_waveWidth, dp2px(context, 1.5f)));

		mCursorPaint = new Paint();
		mCursorPaint.setAntiAlias(true);
		mCursorPaint.setStyle(Paint.Style.STROKE);
		mCursorPaint.setColor(mTypedArray.getColor(StyleableAttrs.EcgView_cursorColor, 0xff51dca9));
		mCursorPaint.setStrokeWidth(dp2px(context, 0.5f));
		mTypedArray.recycle();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Overwrite the stored path from the cursor position with up to "speed" queued samples
		int j = speed;
		if (ECGdatadeque.size() < j) {
			j = ECGdatadeque.size();
		}
		for (int i = 0; i < j; i++) {
			float ecgdata = (float) ECGdatadeque.poll().doubleValue();
			// Reuses slots from the previous sweep, growing the list only on the first pass or
			// when a sweep runs past the old end.
			if (alPath.size() > current + i) {
				alPath.set(current + i, ecgdata);
			} else {
				alPath.add(ecgdata);
			}

		}
		current += j;

		Path path = new Path();
		for (int i = 0; i < alPath.size(); i++) {
			float y = alPath.get(i);
			// Starting a new subpath at current keeps the newest point from joining the older
			// trace to its right.
			if (i == 0 || i == current) {
				path.moveTo(i * offset, y);
			} else {
				path.lineTo(i * offset, y);
			}
		}
		canvas.drawPath(path, mWavePaint);
		canvas.drawLine(current * offset, 0, current * offset, getHeight(), mCursorPaint);

		// The reset happens after drawing, so a frame can extend alPath a few points past the
		// width. With width 1000, offset 1 and current 998, five samples fill 998 to 1002 before
		// current wraps.
		if (current >= getWidth() / offset) {
			current = 0;
		}
	}

	@Override
	public void run() {
		while (isDrawing) {
			long start = System.currentTimeMillis();
			if (!ECGdatadeque.isEmpty()) {
				this.postInvalidate();
			}
			int c = (int) (System.currentTimeMillis() - start);
			// Sleeps out the rest of the 20 ms period; if posting took longer, the next pass
			// starts at once.
			if (c < 20) {
				try {
					Thread.sleep(20 - c);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	public void setData(double data) {
		ECGdatadeque.add(data);
	}

	public void startThread() {
		Log.i(TAG, "startThread " + isDrawing);
		// The guard keeps a second loop thread from starting, and the state is cleared so a
		// restarted trace begins empty at the left edge.
		if (!isDrawing) {
			isDrawing = true;
			current = 0;
			ECGdatadeque.clear();
			alPath.clear();
			new Thread(this).start();
		}
	}

	public void stopThread() {
		Log.i(TAG, "stopThread " + isDrawing);
		// The loop sees the flag on its next check, within about one 20 ms period. Nothing waits
		// for it, so the thread may still run briefly after this returns.
		isDrawing = false;
	}

	public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
	}

}
