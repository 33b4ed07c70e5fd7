/*
 * Draws a horizontal slider from two decoded bitmaps: a bar image stretched across the width and a
 * thumb image placed at the current progress, a percentage of the width. Progress changes from
 * touch, from setProgress, or from startAnim, which runs a ValueAnimator whose updates go to a
 * ProgressAnimatorListener bound to this view. Each change stores progress and invalidates, and
 * onDraw then recomputes its rectangles from the viewWidth that onMeasure stored. Touch changes
 * are also reported to the ProgressListener when one is set. Colors come from layout attributes
 * with resource-color defaults, and only when attributes are given.
 */
package com.valdatro.magician.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.valdatro.magician.R;
import com.valdatro.magician.StyleableAttrs;
import com.valdatro.magician.utils.ColorUtils;

public class MyProgressBar extends View
{
    /**
     * onTouchEvent calls this after every touch event it accepts, not only down and move.
     */
    public ProgressListener progressListener;
    private int bgColor;
    private int progressColor;
    private int thumbColor;
    /**
     * Percentage of viewWidth. Touch input keeps it within 0 to 100, but setProgress raises
     * anything at or below 20 to 20 and sets no upper cap.
     */
    float progress = 0f;
    /**
     * When false, onTouchEvent returns false, so the view does not consume the gesture.
     */
    boolean touchEnabled = true;
    private Paint bgPaint;
    private Paint progressPaint;
    private Paint thumbPaint;
    private RectF bgRect;
    private RectF progressRect;
    private RectF thumbRect;
    private Bitmap thumbBitmap;
    private Bitmap barBitmap;
    public interface ProgressListener
    {
        void getProgress(float progress);
    }

    private float touchX, touchY;
    /**
     * Set in onMeasure. onDraw and onTouchEvent both scale progress against viewWidth.
     */
    private int viewWidth, viewHeight;

    public MyProgressBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) 
    {
        super.onDraw(canvas);

        // Turns on antialiasing and bitmap filtering for every draw on this canvas, so the
        // stretched bitmaps stay smooth.
        DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(drawFilter);
        
        // Shifts the origin down by half the height difference so the bar is centred on the thumb.
        // For example, a 40 px thumb and a 20 px bar give a 10 px shift. The matching negative
        // translate before the thumb restores the origin.
        canvas.translate(0, (thumbBitmap.getHeight() -barBitmap.getHeight())/2);
        // draw bg line
        if (bgRect == null)
        {
            // Built once from the first measured width and then kept, so later size changes do not
            // rebuild it.
            bgRect = new RectF(0, 0, viewWidth, barBitmap.getHeight());
        }
        canvas.drawRoundRect(bgRect, 30, 30, bgPaint);

        // The bar bitmap is stretched over the whole track only once progress is positive. At zero
        // only the rounded background shows.
        if (progress > 0)
        {
        	canvas.drawBitmap(barBitmap, null, bgRect, thumbPaint);			
		}
        // draw progress line
        if (progress > 0 && progress < 100)
        {
            // Covers the part right of the progress point with thumbPaint, starting half a thumb
            // width to the left of it. Example: width 400, progress 25 and a 40 px thumb give a
            // left edge of 100 - 20 = 80.
            progressRect = new RectF(viewWidth * progress / 100 - thumbBitmap.getWidth()/2,
                    0, viewWidth, barBitmap.getHeight());
        } 
        else if (progress == 100) 
        {
            // At exactly 100 both edges sit at viewWidth, so the rectangle is empty.
            progressRect = new RectF(viewWidth * progress / 100,
                    0, viewWidth, barBitmap.getHeight());
        }
        else {
            // Zero or negative progress gives a zero-width rectangle, so nothing is covered.
            progressRect = new RectF(0, 0, 0, viewHeight);
        }
        canvas.drawRoundRect(progressRect, 30, 30, thumbPaint);
        
        // draw thumb
        canvas.translate(0, -(thumbBitmap.getHeight()-barBitmap.getHeight())/2);
        if (progress > 0)
        {
        	// The thumb's right edge sits on the progress point, so the thumb lies wholly to its
        	// left. Width 400 and progress 25 with a 40 px thumb give x from 60 to 100. The
        	// rectangle is square, using the thumb width as its height.
        	thumbRect = new RectF(viewWidth * progress / 100 - thumbBitmap.getWidth(), 0,
        			viewWidth * progress / 100, thumbBitmap.getWidth());
		}else {
			// At zero the thumb is pinned to the left edge instead of being drawn off-screen.
			thumbRect = new RectF(0, 0, thumbBitmap.getWidth(), thumbBitmap.getWidth());
		}
        canvas.drawBitmap(thumbBitmap, null, thumbRect, thumbPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY covers match_parent and fixed sizes. Otherwise the view sizes itself to the bar
        // bitmap's width and the thumb bitmap's height.
        if (widthMode == MeasureSpec.EXACTLY) {
            // match_parent , accurate
            viewWidth = widthSize;
        } else {
            viewWidth = barBitmap.getWidth();
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            // match_parent , accurate
            viewHeight = heightSize;
        } else {
            viewHeight = thumbBitmap.getHeight();
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) 
        {
            touchX = event.getX();
            touchY = event.getY();
            // Down jumps to the touch point, and positions at or past the right edge clamp to 100.
            // Example: width 400 and a touch at x 100 give 100 * 100 / 400 = 25.
            if (touchX >= viewWidth) {
                progress = 100;
            }
            else
            {            	
            	progress = 100 * touchX / viewWidth;            	
            }
            
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) 
        {
        	touchX = event.getX();
        	touchY = event.getY();
            if (touchX >= viewWidth) {
                progress = 100;
            }
            else if(touchX<=getResources().getDimensionPixelSize(R.dimen.x50))
            {
                progress = 0;
            }
            else
            {            	
            	progress = 100 * touchX / viewWidth;            	
            }
            Log.i("zzz", "onTouchEvent: "+progress);
        }
        // Runs for every accepted event, including up and cancel, and reports the current value
        // even when it did not change.
        if(progressListener!=null)
        {
        	progressListener.getProgress(progress);       	
        }
        invalidate();
        return true;
    }

    public void setProgress(float animateValue) {
        // Values at or below 20 become 20, so 5 shows as 20 while 35 stays 35.
        progress = animateValue<=20?20:animateValue;
        
        // invalidate is only valid on the main thread. From other threads postInvalidate queues
        // the redraw instead.
        if(Looper.getMainLooper()==Looper.myLooper()){
        	   invalidate();
        }else{
        	postInvalidate();
        }
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Must run after readStyleAttrs because the paints copy the colors it reads. Without
     * attributes those colors stay 0.
     */
    private void initPaints() {
        // init background line paint
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);

        // init progress line paint
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // init thumb line paint
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setFilterBitmap(true);
        thumbPaint.setColor(thumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttrs(context, attrs, defStyleAttr);
        initPaints();
    }

    private void readStyleAttrs(Context context, AttributeSet attrs,
            int defStyleAttr) {
        // The bitmaps are decoded with or without attributes, because onMeasure and onDraw
        // dereference both.
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.slide);
        barBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pro);
        if (attrs != null) {
            // Colors are read by index 0, 1 and 2 of the CustomProgress array, for background,
            // progress and thumb, each with a resource-color fallback.
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    StyleableAttrs.CustomProgress);

            bgColor = typedArray.getColor(0, ColorUtils.GetColor(R.color.price_text_color));
            progressColor = typedArray.getColor(1, ColorUtils.GetColor(R.color.orange));
            thumbColor =  typedArray.getColor(2, ColorUtils.GetColor(R.color.price_text_color));

            // Returns the TypedArray for reuse, so it must not be read after this.
            typedArray.recycle();
        }
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void startAnim(int progress)
    {
        // Animates from 0 to the target over 2000 ms at constant speed. Each call creates and
        // starts its own animator.
        ValueAnimator progressAnim=ValueAnimator.ofFloat(0, progress);
        progressAnim.addUpdateListener(new ProgressAnimatorListener(this));
        progressAnim.setDuration(2000);
        progressAnim.setInterpolator(new LinearInterpolator());
        progressAnim.start();
    }
}
