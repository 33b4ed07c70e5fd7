/*
 * Draws a right-pointing chevron whose dark gray lines pulse in opacity while the view is
 * attached. Attaching starts a background thread that, every 300 ms, advances a counter, derives a
 * new alpha from it and requests a redraw. onDraw reads that alpha when painting.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomFlashingImageview extends ImageView {

	private long tick;
	
	private volatile FlashingThread flashingThread = new FlashingThread();

	private class FlashingThread extends Thread {
		@Override
		public void run() {
			// A thread stops when the view is detached or when a newer thread has replaced it in
			// the field, so only the latest one keeps looping.
			while (running && flashingThread == this) {
				try {
					tick++;
					this.sleep(300);
					// Alpha follows |sin(tick)| scaled to 255, minus 10 and clamped at 0: tick 1
					// gives 255 × 0.841 ≈ 214, then 204.
					alpha = Math.max(0, (int) (255 * Math.abs(Math.sin(tick)))-10);
					postInvalidate();
					if (Long.MAX_VALUE - 2 == tick) {
						tick = 0;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private int alpha = 250;
	private volatile boolean running = true;
	
	public CustomFlashingImageview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomFlashingImageview(Context context) {
		super(context);
	}

	public CustomFlashingImageview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		running = true;
		flashingThread = new FlashingThread();
		flashingThread.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The loop exits after its current sleep; reattaching starts a new thread.
		running = false;
	}

	private int getColor() {
		return Color.argb(alpha, 26, 26, 26);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(0);
		Paint linePaint = new Paint();
		linePaint.setStrokeWidth(3);
		linePaint.setColor(getColor());
		linePaint.setAntiAlias(true);
		float width = getMeasuredWidth();
		float height = getMeasuredHeight();
		canvas.drawRect(0, 0, width, height, paint);
		
		// The two lines meet at three quarters of the width and half the height; a 40 × 20 view
		// gives the point (30, 10).
		float x = (3 * width) / 4;
		float y = height / 2;
		
		canvas.drawLine(0, 0, x, y, linePaint);
		canvas.drawLine(x, y, 0, height, linePaint);
	}
}
