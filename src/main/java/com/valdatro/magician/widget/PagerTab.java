/*
 * Draws a scrollable strip of tabs that follows a ViewPager. Each adapter page becomes one child
 * view, and the strip also draws an indicator bar on the current tab, dividers between tabs and
 * edge glows when dragged past either end. setViewPager must be called first: it builds the tabs
 * and installs PageChangeDispatcher, which turns each pager scroll callback into scrollSelf.
 * scrollSelf moves the indicator and starts a ScrollerCompat animation that computeScroll applies
 * frame by frame. onMeasure sets maxScroll and scrollStep, the scroll range and per-tab scroll
 * distance that the drag, fling and animation code all share. A touch that passes the touch slop
 * drags the strip, or fake-drags the pager when maxScroll is zero.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;
import com.valdatro.magician.R;
import com.valdatro.magician.StyleableAttrs;
import com.valdatro.magician.utils.DensityUtils;

/**
 * The children are the tab views in page order, so child index i is adapter page i. Most methods
 * reach a tab with getChildAt(tab number) and loop to tabCount rather than getChildCount().
 */
public class PagerTab extends ViewGroup {

    /**
     * Page count read once in populateTabs. It is zero until setViewPager runs, and onDraw draws
     * nothing while it is zero.
     */
    private int tabCount;

    private float dividerPadding;
    private float dividerWidth;
    private int dividerColor;
    private Paint dividerPaint;

    /**
     * In horizontal mode this is the bar's height, drawn up from the bottom edge. In vertical mode
     * scrollSelf overwrites it with the span of the tab under the indicator.
     */
    private float indicatorThickness;
    /**
     * Horizontal indicator width, blended by scrollSelf between the widths of the two tabs being
     * crossed.
     */
    private int indicatorLength;
    /**
     * Left edge of the indicator in content coordinates, the same space as the children's getLeft.
     */
    private float indicatorX;
    private float indicatorY;

    private int indicatorColor;
    private Paint indicatorPaint;

    /**
     * Applied to every tab by addTab and used by onMeasure to size tabs that exceed their even
     * share. Field initialisers run after the super constructor, so getContext() is already set
     * here.
     */
    private int tabPaddingH = DensityUtils.dp2px(getContext(), 15);
    private int tabPaddingV = DensityUtils.dp2px(getContext(), 10);

    private float tabTextSize;
    
    private int tabBackgroundRes;
    private int tabTextColorRes;

    private boolean boldText = false;
    private boolean showDividers = true;

    /**
     * Filled over the whole canvas at the start of onDraw, so it covers the white background set
     * in the constructor.
     */
    private int stripColor;
    /**
     * Installed on the pager by populateTabs; it updates the strip and then forwards each callback
     * to pageChangeListener.
     */
    private PageChangeDispatcher pageListener = new PageChangeDispatcher();
    /**
     * Client listener, kept here because the pager's own listener slot is taken by pageListener.
     */
    ViewPager.OnPageChangeListener pageChangeListener;

    private Activity activity;

    /**
     * Content size without padding, stored by onMeasure and used by onDraw to place the bottom
     * line and dividers.
     */
    private int contentWidth;
    private int contentHeight;

    private boolean vertical = false;
    /** Indicator on which tab, focus on the previous tab */
    int indicatorIndex = 0;
    /** Selected offset of indicatorIndex's tab */
    private float selectedOffset;
    /** Selected page according with ViewPager.OnPageChangeListener#onPageSelected */
    private int selectedPage = 0;
    
    private int touchSlop;
    /**
     * X of the last processed touch in horizontal mode, Y in vertical mode. Drag deltas are
     * measured from it.
     */
    private float lastTouchPosition;
    private boolean isDragging = false;

    private EdgeEffectCompat leftEdgeEffect;
    private EdgeEffectCompat rightEdgeEffect;
    private EdgeEffectCompat topEdgeEffect;
    private EdgeEffectCompat bottomEdgeEffect;

    private int maxFlingVelocity;
    private int minFlingVelocity;

    /**
     * Obtained on the first onTouchEvent and recycled when a gesture ends with UP or CANCEL.
     */
    private VelocityTracker velocityTracker;

    private ScrollerCompat scroller;
    /**
     * Furthest scroll offset of the strip. Zero means the tabs fit, and touch drags then move the
     * pager instead.
     */
    private int maxScroll = 0;
    /**
     * Unclamped scroller position from the previous computeScroll. It can lie outside
     * 0..maxScroll, which is how an edge crossing is detected.
     */
    private int scrollPosition;
    /**
     * Scroll distance per tab. For example, maxScroll 300 with four visible tabs gives 300/3 =
     * 100, so tab 2 at offset 0.5 targets (int)(100*0.5+0.5)+200 = 250.
     */
    private int scrollStep = 0;

    boolean smoothScroll = true;

    /**
     * Null until setViewPager.
     */
    ViewPager viewPager;

    public PagerTab(Context context) {
        this(context, null);
    }

    public PagerTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before the paints are made, because initPaints takes its colours from
     * the fields readAttributes fills.
     */
    public PagerTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Tab views, the scroller, the view configuration and the edge effects are all built from
        // the view's context rather than from this field.
        if (context instanceof Activity)
            this.activity = (Activity) context;

        // readAttributes consumes and recycles this array.
        TypedArray array = context.obtainStyledAttributes(attrs,
                StyleableAttrs.PagerTab);
        // The background also makes this ViewGroup run onDraw, because a ViewGroup with a
        // background is not marked will-not-draw.
        this.setBackgroundColor(Color.WHITE);
        readAttributes(array);
        initPaints();
    }

    /**
     * Reads each styled value by its index in StyleableAttrs.PagerTab and falls back to a dp or
     * resource default. It also creates the scroller, reads the touch and fling thresholds, and
     * builds the edge effects for the orientation in force when it runs.
     */
    private void readAttributes(TypedArray array) {
        dividerPadding = array.getDimension(2,
                DensityUtils.dp2px(getContext(), 10));
        dividerWidth = array.getDimension(3, 1f);
        dividerColor = array.getColor(1, Color.parseColor("#fafafa"));

        indicatorThickness = array.getDimension(5,
                DensityUtils.dp2px(getContext(), 3));
        indicatorX = array.getDimension(6,
                DensityUtils.dp2px(getContext(), 10));
        indicatorY = array.getDimension(6,
                DensityUtils.dp2px(getContext(), 10));
        indicatorColor = array.getColor(4, getContext().getResources().getColor(R.color.radio_checked));

        tabTextSize = array.getDimension(11,
                DensityUtils.dp2px(getContext(), 14));
        // -1 means no background; addTextTab skips setBackgroundResource in that case.
        tabBackgroundRes = array.getResourceId(8, -1);
        // addTextTab loads this id with getColorStateList, so the tab text colour follows each
        // tab's selected state.
        tabTextColorRes = array.getResourceId(10, R.drawable.pager_tab_text_select_black);

        boldText = array.getBoolean(12, false);
        showDividers = array.getBoolean(7, true);

        stripColor = array.getColor(0, getContext().getResources().getColor(R.color.white));

        // Recycled after the last read; the array must not be touched afterwards.
        array.recycle();

        // One scroller serves both scrollSelf's timed scrolls and flings, so starting either
        // replaces the other.
        scroller = ScrollerCompat.create(getContext());

        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        // vertical still holds its initial value here, so this picks which pair of edge effects
        // exists for the life of the view.
        if (vertical){
            topEdgeEffect = new EdgeEffectCompat(getContext());
            bottomEdgeEffect = new EdgeEffectCompat(getContext());
        }else{
            leftEdgeEffect = new EdgeEffectCompat(getContext());
            rightEdgeEffect = new EdgeEffectCompat(getContext());
        }

    }

    /**
     * The indicator is a filled rectangle. The divider paint's stroke width is the line thickness
     * used by every drawLine in onDraw.
     */
    private void initPaints() {
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(indicatorColor);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);
        dividerPaint.setColor(dividerColor);
    }

    private void populateTabs() {
        // Takes the pager's listener slot. Clients use setOnPageChangeListener on this strip to
        // keep getting callbacks.
        viewPager.setOnPageChangeListener(pageListener);
        // Read once; later adapter count changes add or remove no tabs. renovatePagerTitle
        // refreshes only titles.
        tabCount = viewPager.getAdapter().getCount();

        for (int i = 0; i < tabCount; i++) {
            // If the adapter implements TabIconProvider, every page gets an icon tab; otherwise
            // every page gets a text tab from getPageTitle.
            if (viewPager.getAdapter() instanceof TabIconProvider) {
                addIconTab(i, ((TabIconProvider) viewPager.getAdapter()).getPageIconResId(i));
            } else {
                addTextTab(i, viewPager.getAdapter().getPageTitle(i));
            }
        }
        
        ViewTreeObserver vto = getViewTreeObserver();
        if (vto != null) {
        	vto.addOnGlobalLayoutListener(new PagerTabLayoutListener(this));
        }
    }

    /**
     * deltaX is the finger's movement along the active axis since the last event, and the strip
     * scrolls the opposite way. Example: at scrollX 20 a move of +50 gives (int)-(50.5) = -50.
     * That would reach -30, so the step is cut to -20 to land on 0, and the left glow is pulled by
     * 50/width.
     */
    private void dragBy(final float deltaX){
        if (maxScroll <= 0) {
            // Nothing to scroll in the strip, so drag the pager instead.
            if (viewPager.isFakeDragging() || viewPager.beginFakeDrag()) {
                // Any exception from fakeDragBy is printed and ignored, so that step of the drag
                // is lost but the gesture goes on.
                try {
                    viewPager.fakeDragBy(deltaX);
                } catch (final Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }else{
            if (vertical){
                int deltaY = (int) -(deltaX+0.5);
                if ((int)(getScrollX() + deltaY) < 0) {
                    deltaY = 0 - getScrollX();
                    final float over = Math.abs(deltaX);
                    topEdgeEffect.onPull( over / getWidth());
                }else if ((int)(getScrollX() + deltaY) > maxScroll) {
                    deltaY = maxScroll - getScrollX();
                    final float over = Math.abs(deltaX);
                    bottomEdgeEffect.onPull(over / getWidth());
                }
                scrollBy(0,deltaY);
            }else{
                int deltaX1 = (int) -(deltaX+0.5);
                if (getScrollX()+deltaX1 < 0){
                    deltaX1 = 0 - getScrollX();
                    final float over = Math.abs(deltaX);
                    leftEdgeEffect.onPull(over / getWidth());
                }else if ((getScrollX() + deltaX1) > maxScroll) {
                    deltaX1 = maxScroll - getScrollX();
                    final float over = Math.abs(deltaX);
                    rightEdgeEffect.onPull(over / getWidth());
                }
                scrollBy(deltaX1, 0);
            }
            // Redraws so onDraw can animate any glow that onPull started.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * xVelocity is in pixels per second from onTouchEvent. With nothing to scroll, the fake drag
     * is ended so the pager settles on a page.
     */
    private void flingOnRelease(float xVelocity) {
        if (maxScroll <= 0) {
            // Nothing to scroll in the strip, so finish the pager drag.
            if (viewPager.isFakeDragging()) {
                viewPager.endFakeDrag();
            }
        } else {
            // A release at or below the platform's minimum fling speed leaves the strip where the
            // finger left it.
            if (Math.abs(xVelocity) <= minFlingVelocity) {
                return;
            }
            final int initialX = getScrollX();
            // The velocity is negated because content moves against the finger. The range is
            // 0..maxScroll, with 270 px of horizontal overscroll allowed, which lets computeScroll
            // see positions past either end.
            scroller.fling(initialX, 0, -(int)(xVelocity + 0.5), 0, 0, maxScroll,
                    0, 0, 270, 0);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void addTextTab(final int position, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        if (boldText) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // The size comes from a dimension in pixels, so it is set in px rather than sp to avoid
        // scaling it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        textView.setTextColor(getContext().getResources().getColorStateList(tabTextColorRes));
        if (tabBackgroundRes != -1) {
            textView.setBackgroundResource(tabBackgroundRes);
        }
        // These params feed onMeasure. Horizontal text tabs wrap their width and match the strip's
        // height, which is measured EXACTLY at the content height.
        if (vertical){
            textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }else {
            textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        addTab(position, textView);
    }

    private void addIconTab(final int position, int resId) {
        ImageButton imageButton = new ImageButton(getContext());
        imageButton.setImageResource(resId);
        if (vertical){
            imageButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }else{
            imageButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        addTab(position, imageButton);
    }

    /**
     * The click listener carries this tab's page index. The padding set here replaces any padding
     * that came with the background resource.
     */
    private void addTab(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new PagerTabClickListener(this, position));
        tabView.setPadding(tabPaddingH, tabPaddingV, tabPaddingH, tabPaddingV);
        // This tags the strip itself, not tabView, so after populateTabs the strip's tag is the
        // last page index.
        setTag((Integer)position);
        // Inserting at position keeps child order equal to page order.
        addView(tabView, position);
    }
    
    /**
     * Returns the strip fill colour drawn in onDraw, not the view background.
     */
    public int getmBackgroundColor(){
		return stripColor;
    }
    
    /**
     * No invalidate is requested; the new colour shows on the next draw.
     */
    public void setmBackgroundColor(int backgroundColor){
		this.stripColor = backgroundColor;
    }

    // Moves the indicator to the given tab and offset and scrolls the strip along.
    public void scrollSelf(final int previousTab, final float tabOffset) {
    	// previousTab is the left page from onPageScrolled and tabOffset its 0..1 progress toward
    	// the next. Example: tab 1 at left 200, width 100, tab 2 width 140, offset 0.25 gives
    	// indicatorX 225 and length (int)(75+35+0.5) = 110.
    	if (previousTab>=tabCount)
    		return;
    	View previousView = getChildAt(previousTab);
    	if (vertical){
            int newTop = (int) (previousView.getTop() + previousView.getHeight() * tabOffset + 0.5);
            indicatorY = newTop;
            int nextTab = previousTab + 1;
            if (tabOffset > 0.0f && nextTab < tabCount) {
                View currentView = getChildAt(nextTab);
                int lineLength = (int)(previousView.getHeight() * (1.0f-tabOffset) +
                        currentView.getHeight() * tabOffset + 0.5);
                indicatorThickness = lineLength;
            } else {
                indicatorThickness = previousView.getHeight();
            }
            updateIndicator();
            // Target scroll grows linearly with tab index and offset, then is clamped to
            // 0..maxScroll.
            int targetScrollY = (int) (scrollStep*tabOffset+0.5) + scrollStep*previousTab;
            if (targetScrollY<0){
                targetScrollY = 0;
            }else if (targetScrollY>maxScroll){
                targetScrollY = maxScroll;
            }
            // The duration is 100 ms per tab between the selected page and previousTab, so a jump
            // from tab 0 to selected tab 3 scrolls over 300 ms. With selectedPage at -1 (pager
            // idle) it is a flat 100 ms; when the two are equal it is 0, and the scroller reaches
            // the target on its first step.
            int dur = 100;
            if (selectedPage!=-1){
            	dur = Math.abs(selectedPage-previousTab)*100;
            }
            scroller.startScroll(0, getScrollY(), 0, targetScrollY - getScrollY(), dur);
        }else{
            indicatorX = (int) (previousView.getLeft() + previousView.getWidth() * tabOffset + 0.5);
            int nextTab = previousTab + 1;
            if (tabOffset > 0.0f && nextTab < tabCount) {
                View currentView = getChildAt(nextTab);
                int lineLength = (int)(previousView.getWidth() * (1.0f-tabOffset) +
                		currentView.getWidth() * tabOffset + 0.5);
                indicatorLength = lineLength;
            } else {
                indicatorLength = previousView.getWidth();
            }
            updateIndicator();
            int targetScrollX = (int) (scrollStep*tabOffset+0.5) + scrollStep*previousTab;
            if (targetScrollX<0)
            	targetScrollX = 0;
            else if (targetScrollX>maxScroll)
            	targetScrollX = maxScroll;
            int dur = 100;
            if (selectedPage!=-1){
            	dur = Math.abs(selectedPage-previousTab)*100;
            }
            scroller.startScroll(getScrollX(), 0, targetScrollX - getScrollX(), 0, dur);
        }
        // Schedules a frame so computeScroll runs and applies the scroller.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Called by the framework during drawing. It copies the scroller position to the view, clamped
     * to 0..maxScroll. The unclamped value in scrollPosition fires the edge glow once per
     * crossing: old 10 then -5 absorbs on the left, and a following -8 after -5 does not absorb
     * again.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int oldX = scrollPosition;
            scrollPosition = scroller.getCurrX();
            if (scrollPosition < 0 && oldX >= 0) {
                leftEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
            } else if (scrollPosition > maxScroll && oldX <= maxScroll) {
                rightEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
            }
            final int rangedScrollPosition;
            if (scrollPosition < 0) {
                rangedScrollPosition = 0;
            } else if (scrollPosition > maxScroll) {
                rangedScrollPosition = maxScroll;
            } else {
                rangedScrollPosition = scrollPosition;
            }
            if (vertical){
                scrollTo(0, rangedScrollPosition);
            }else{
                scrollTo(rangedScrollPosition, 0);
            }
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * The canvas is already translated by the scroll offset, so the fill, bottom line, indicator
     * and dividers move with the tabs. Children are drawn after this method, on top of all of it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0) {
            return;
        }
        canvas.drawColor(stripColor);
        final int height = getHeight();
        final int width = getWidth();
        if (vertical) {
            canvas.drawLine(getLeft(), getTop(), getLeft(), getChildAt(tabCount - 1).getBottom(), dividerPaint);
            canvas.drawRect(width - indicatorLength, indicatorY, width, indicatorY + indicatorThickness, indicatorPaint);
        } else {
            // A line along the bottom of the content from x 0 to the last tab's right edge. The
            // indicator bar sits above the bottom edge, indicatorThickness tall.
            canvas.drawLine(0, contentHeight - 1, getChildAt(tabCount - 1).getRight(), contentHeight - 1, dividerPaint);
            canvas.drawRect(indicatorX, height - indicatorThickness, indicatorX + indicatorLength, height, indicatorPaint);
        }
        boolean needsInvalidate = false;
        if (showDividers) {
            // A divider follows each tab except the last, inset by dividerPadding at top and
            // bottom in horizontal mode.
            for (int i = 0; i < tabCount - 1; i++) {
                View child = getChildAt(i);
                if (child != null && child.getVisibility() != View.GONE) {
                    if (vertical) {
                        canvas.drawLine(0, child.getBottom(), contentWidth, child.getBottom(), dividerPaint);
                    } else {
                        canvas.drawLine(child.getRight(), dividerPadding, child.getRight(), contentHeight - dividerPadding, dividerPaint);
                    }
                }
            }
        }
        // Each glow is drawn in a saved, rotated canvas so it faces inward along its side, and the
        // state is restored afterwards. draw returns true while the glow still animates.
        if (vertical) {
            if (!topEdgeEffect.isFinished()) {
                final int restoreCount = canvas.save();
                final int edgeHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                final int edgeWidth = getWidth();
                canvas.rotate(270);
                canvas.translate(-edgeHeight + getPaddingTop(), 0);
                topEdgeEffect.setSize(edgeHeight, edgeWidth);
                needsInvalidate |= topEdgeEffect.draw(canvas);
                canvas.restoreToCount(restoreCount);
            }
            if (!bottomEdgeEffect.isFinished()) {
                final int restoreCount = canvas.save();
                final int edgeWidth = getWidth();
                final int edgeHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                canvas.rotate(90);
                canvas.translate(-getPaddingTop(), -(maxScroll + edgeWidth));
                bottomEdgeEffect.setSize(edgeHeight, edgeWidth);
                needsInvalidate |= bottomEdgeEffect.draw(canvas);
                canvas.restoreToCount(restoreCount);
            }
        } else {
            if (!leftEdgeEffect.isFinished()) {
                final int restoreCount = canvas.save();
                final int edgeHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                final int edgeWidth = getWidth();
                // After rotating 270 degrees and translating, the left glow lies along content x
                // 0, the left end of the scroll range.
                canvas.rotate(270);
                canvas.translate(-edgeHeight + getPaddingTop(), 0);
                leftEdgeEffect.setSize(edgeHeight, edgeWidth);
                needsInvalidate |= leftEdgeEffect.draw(canvas);
                canvas.restoreToCount(restoreCount);
            }
            if (!rightEdgeEffect.isFinished()) {
                final int restoreCount = canvas.save();
                final int edgeWidth = getWidth();
                final int edgeHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                // The right glow is placed at content x maxScroll + width, which is the visible
                // right edge when the strip is scrolled fully to the end.
                canvas.rotate(90);
                canvas.translate(-getPaddingTop(), -(maxScroll + edgeWidth));
                rightEdgeEffect.setSize(edgeHeight, edgeWidth);
                needsInvalidate |= rightEdgeEffect.draw(canvas);
                canvas.restoreToCount(restoreCount);
            }
        }
        // Asks for another frame while any glow is still animating.
        if (needsInvalidate) {
            postInvalidate();
        }
    }

    /**
     * @see android.view.View#measure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures each visible tab against the content box and sums sizes along the axis. Tabs
        // that fit are then remeasured to an even share; otherwise the overflow becomes maxScroll.
        // Example: content 360 with tabs 90+100+80 = 270 gives each tab 120 and maxScroll 0, while
        // 150+160+170 = 480 gives maxScroll 120 and scrollStep 120/2 = 60.
        int contentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int contentHeight = MeasureSpec.getSize(heightMeasureSpec)
                - getPaddingTop() - getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        int maxHeight = 0;
        int maxWidth = 0;
        // Counts null or GONE children, which take no share and no scroll step.
        int gonedChilds = 0;

        for (int i = 0; i < tabCount; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == View.GONE) {
                gonedChilds++;
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            }
            int childWidthMeasureSpec;
            int childHeightMeasureSpec;
            // MATCH_PARENT measures exactly at the content size, WRAP_CONTENT at most the content
            // size, and any other value exactly at that many pixels.
            if (lp.width == LayoutParams.MATCH_PARENT) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        contentWidth, MeasureSpec.EXACTLY);
            } else if (lp.width == LayoutParams.WRAP_CONTENT) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        contentWidth, MeasureSpec.AT_MOST);
            } else {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width,
                        MeasureSpec.EXACTLY);
            }
            if (lp.height == LayoutParams.MATCH_PARENT) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        contentHeight, MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.WRAP_CONTENT) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        contentHeight, MeasureSpec.AT_MOST);
            } else {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height,
                        MeasureSpec.EXACTLY);
            }
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            int dw = child.getMeasuredWidth();
            int dh = child.getMeasuredHeight();
            if (vertical){
                height += dh;
                maxWidth = maxWidth < dw ? dw : maxWidth;
            }else {
                width += dw;
                maxHeight = maxHeight < dh ? dh : maxHeight;
            }
        }

        if (vertical){
            if (height <= contentHeight) {
                int itemHeight = (int)(contentHeight/((float)tabCount - gonedChilds)+0.5f);
                int maxStep = 0;
                int actualStep = 0;
                for (int i = 0; i < tabCount; i++) {
                    View v = getChildAt(i);
                    if (v == null || v.getVisibility() == View.GONE)
                        continue;
                    int childWidthSpec = MeasureSpec.makeMeasureSpec(
                            v.getMeasuredWidth(), MeasureSpec.EXACTLY);
                    int childHeightSpec = MeasureSpec.makeMeasureSpec(
                            itemHeight, MeasureSpec.EXACTLY);
                    int childW = v.getMeasuredHeight();
                    if (childW > itemHeight){
                        maxStep = tabPaddingV * 2;
                        actualStep = childHeightSpec+2*tabPaddingV;
                        v.measure(childWidthSpec, actualStep);
                    }else{
                        v.measure(childWidthSpec, childHeightSpec);
                    }
                }
                if (maxStep==0){
                    maxScroll = 0;
                    scrollStep = 0;
                }else{
                    maxScroll = maxStep;
                    scrollStep = (int)((maxScroll)/((float)tabCount - gonedChilds - 1)+0.5f);
                }
            } else {
                maxScroll = height - contentHeight;
                scrollStep = (int)(maxScroll/((float)tabCount - gonedChilds - 1)+0.5f);
            }
        }else{
            if (width <= contentWidth) {
                // Equal share, rounded. If every child is gone the float division gives infinity,
                // but the loop below then skips every child, so the value goes unused.
                int itemWidth = (int)(contentWidth/((float)tabCount - gonedChilds)+0.5f);
                int maxStep = 0;
                int actualStep = 0;
                for (int i = 0; i < tabCount; i++) {
                    View v = getChildAt(i);
                    if (v == null || v.getVisibility() == View.GONE)
                        continue;
                    int childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
                    int childHeightSpec = MeasureSpec.makeMeasureSpec(v.getMeasuredHeight(), MeasureSpec.EXACTLY);
                    int childW = v.getMeasuredWidth();
                    // A tab wider than its share is measured at the share plus both paddings;
                    // adding px to an EXACTLY spec raises its size. With tabPaddingH 30 px a share
                    // of 120 becomes 180, and maxScroll becomes 60 so the strip can scroll to show
                    // the extra.
                    if (childW > itemWidth){
                        maxStep = tabPaddingH * 2;
                        actualStep = childWidthSpec+2*tabPaddingH;
                        v.measure(actualStep, childHeightSpec);
                    }else{
                        v.measure(childWidthSpec, childHeightSpec);
                    }
                }
                if (maxStep==0){
                    maxScroll = 0;
                    scrollStep = 0;
                }else{
                    maxScroll = maxStep;
                    scrollStep = (int)((maxScroll)/((float)tabCount - gonedChilds - 1)+0.5f);
                }
            } else {
                maxScroll = width - contentWidth;
                // Spread over the gaps between visible tabs. With one visible tab the divisor is
                // zero and the int cast of infinity gives Integer.MAX_VALUE, which scrollSelf's
                // clamp then caps at maxScroll.
                scrollStep = (int)(maxScroll/((float)tabCount - gonedChilds - 1)+0.5f);
            }
        }
        // An EXACTLY width keeps the parent's size; otherwise the strip takes the summed tab
        // width. The height likewise falls back to the tallest tab.
        if (widthMode == MeasureSpec.EXACTLY){
            this.contentWidth = contentWidth;
        }else{
            this.contentWidth = width;
        }
        if (heightMode == MeasureSpec.EXACTLY){
            this.contentHeight = contentHeight;
        }else{
            this.contentHeight = maxHeight;
        }
        // The padding removed at the start is added back for the final size.
        setMeasuredDimension(this.contentWidth + getPaddingLeft() + getPaddingRight(),
                this.contentHeight + getPaddingTop() + getPaddingBottom());
    }

    /**
     * childLeft begins at 0, not at the left padding. Each tab starts where the previous tab's
     * right edge ended, so measured widths pack with no gaps.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are laid out on every layout pass, left to right from x 0, each
        // centred vertically. childCount here is the strip's height, so in 48 px a 40 px tab
        // starts at 4. Each tab is laid out 3 dp shorter than measured.
        {
            int childLeft = 0;
            int childTop = 0;
            int childRight = 0;
            int childBottom = 0;
            if (!vertical){
                int childCount = b - t;
                for (int i = 0; i < tabCount; i++) {
                    View child = getChildAt(i);
                    if (child == null || child.getVisibility() == View.GONE)
                        continue;
                    childTop = (int)((childCount - child.getMeasuredHeight()) / 2.0f+0.5f);
                    childBottom = childTop + child.getMeasuredHeight() - DensityUtils.dp2px(getContext(),3);
                    childRight += child.getMeasuredWidth();
                    child.layout(childLeft, childTop, childRight, childBottom);
                    childLeft = childRight;
                }
            }else{
                // Vertical tabs stack from y 0, each starting at the previous tab's trimmed
                // bottom.
                int lastBottom = 0;
                for (int i = 0; i < tabCount; i++) {
                    View child = getChildAt(i);
                    if (child == null || child.getVisibility() == View.GONE)
                        continue;
                    childRight = childLeft + child.getMeasuredWidth();
                    childBottom = lastBottom + child.getMeasuredHeight()-DensityUtils.dp2px(getContext(),3);
                    child.layout(childLeft, lastBottom, childRight, childBottom);
                    lastBottom = childBottom;
                }
            }
        }
    }

    /**
     * Tab children get taps until movement passes the touch slop. From then on the strip takes the
     * gesture, so a tap fires a tab's click listener while a drag scrolls the strip.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Once dragging, every later move goes straight to onTouchEvent without checking the slop
        // again.
        if (isDragging && action == MotionEvent.ACTION_MOVE) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (vertical){
                    final float y = ev.getY();
                    final int deltaY = (int) Math.abs(y - lastTouchPosition);
                    if (deltaY > touchSlop){
                        isDragging = true;
                        lastTouchPosition = y;
                        final ViewParent parent = getParent();
                        if (parent != null) {
                            // Keeps ancestors, such as an enclosing pager or scroll view, from
                            // taking the gesture once this strip owns it.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }else{
                    final float x = ev.getX();
                    final int deltaX = (int) Math.abs(x - lastTouchPosition);
                    if (deltaX > touchSlop) {
                        isDragging = true;
                        lastTouchPosition = x;
                        final ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                if (vertical){
                    lastTouchPosition = ev.getY();
                    // A touch during a running scroll or fling starts dragging at once, so it
                    // catches the strip rather than clicking a tab.
                    isDragging = !scroller.isFinished();
                }else{
                    lastTouchPosition = ev.getX();
                    isDragging = !scroller.isFinished();
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
        }
        return isDragging;
    }

    /**
     * Every event goes into the velocity tracker, including actions the switch does not handle.
     * Those are consumed by the default branch with no other effect.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        switch (ev.getAction()) {
            default:
                return true;

            case MotionEvent.ACTION_MOVE: {
                if (vertical){
                    float y = ev.getY();
                    float deltaYX = y - lastTouchPosition;
                    // Repeats the slop test for touches that no child consumed, where
                    // onInterceptTouchEvent may not have started the drag.
                    if (!isDragging && Math.abs(deltaYX) > touchSlop) {
                        isDragging = true;
                    }
                    if (isDragging) {
                        lastTouchPosition = y;
                        dragBy(deltaYX);
                    }
                }else{
                    final float x = ev.getX();
                    final float deltaXX = x - lastTouchPosition;
                    if (!isDragging && Math.abs(deltaXX) > touchSlop) {
                        isDragging = true;
                    }
                    if (isDragging) {
                        lastTouchPosition = x;
                        dragBy(deltaXX);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                if (vertical){
                    final float y = ev.getY();
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                    lastTouchPosition = y;
                }else{
                    final float x = ev.getX();
                    if (!scroller.isFinished()) {
                        // We're currently flinging, so we break the spell.
                        scroller.abortAnimation();
                    }
                    lastTouchPosition = x;
                }
                break;
            }

            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity is computed in pixels per second and capped at the platform
                    // maximum. Only the X velocity is passed on, in both orientations.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    final float xVel = velocityTracker.getXVelocity();
                    flingOnRelease(xVel);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL: {
                // UP also lands here, so every gesture end clears the drag, ends any pager fake
                // drag and recycles the tracker.
                isDragging = false;
                // viewPager is null until setViewPager has run.
                if (viewPager != null && viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }

        return true;
    }

    /**
     * Clamps the indicator between the first and last tab's left edges, then finds the tab it sits
     * in. That is the one before the first child whose left lies past indicatorX. Example: tabs at
     * 0, 100 and 200, each 100 wide, with indicatorX 150 give indicatorIndex 1 and selectedOffset
     * 0.5. At exactly the last tab's left, no child matches, and both fields keep their earlier
     * values.
     */
    private void updateIndicator(){
        View firstChild = getChildAt(0);
        if (vertical){
            if (indicatorY < firstChild.getTop()){
                indicatorY = firstChild.getTop();
                indicatorThickness = firstChild.getHeight();
            }
            View lastChild = getChildAt(tabCount-1);
            if (indicatorY > lastChild.getTop()){
                indicatorY = lastChild.getTop();
                indicatorThickness = lastChild.getHeight();
            }
            for (int i=0;i<tabCount;i++){
                View child = getChildAt(i);
                if (indicatorY < child.getTop()){
                    indicatorIndex = i-1;
                    View c = getChildAt(indicatorIndex);
                    selectedOffset = (indicatorY - c.getTop())/(c.getHeight()+0.0f);
                    break;
                }
            }
        }else{
            if (indicatorX < firstChild.getLeft()){
                indicatorX = firstChild.getLeft();
                indicatorLength = firstChild.getWidth();
            }
            View lastChild = getChildAt(tabCount-1);
            // Past the last tab's left, the indicator snaps to that tab and takes its width.
            if (indicatorX > lastChild.getLeft()){
                indicatorX = lastChild.getLeft();
                indicatorLength = lastChild.getWidth();
            }
            for (int i=0;i<tabCount;i++){
                View child = getChildAt(i);
                if (indicatorX < child.getLeft()){
                    indicatorIndex = i-1;
                    View c = getChildAt(indicatorIndex);
                    selectedOffset = (indicatorX - c.getLeft())/(c.getWidth()+0.0f);
                    break;
                }
            }
        }

    }

    /**
     * Selection state drives the tabs' colour state lists. Only the child at position is selected,
     * and a position out of range leaves none selected.
     */
    private void updateSelectedTab(int position) {
        for (int i = 0; i < tabCount; i++) {
            View v = getChildAt(i);
            if (v != null) {
                v.setSelected(position == i);
            }
        }
    }

    /**
     * Callbacks are forwarded after the strip has updated itself. The dispatcher reads this field
     * on each call, so it may be set before or after setViewPager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setSmoothScroll(boolean smoothScroll){
    	this.smoothScroll = smoothScroll;
    }

    /**
     * The adapter must already be set, because populateTabs reads its count and titles or icons
     * immediately.
     */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager is null or ViewPager does not have adapter instance.");
        }
        viewPager = vp;
        populateTabs();

    }
    /**
     * Rewrites text tabs from the adapter's current titles. Icon tabs and the tab count stay
     * unchanged.
     */
    public void renovatePagerTitle(){
    	for (int i=0; i<tabCount; i++){
    		View v = getChildAt(i);
    		if (v instanceof TextView){
    			((TextView) v).setText(viewPager.getAdapter().getPageTitle(i));
    		}
    	}
    }
    
    /**
     * index is a page index. A missing child gives null from getChildAt, which fails the
     * instanceof test, so it is ignored like an icon tab.
     */
    public void setTextTab(int index,CharSequence text){
        View tmp = this.getChildAt(index);
        if (tmp instanceof TextView){
        	TextView tmpTextView = (TextView) tmp;
        	tmpTextView.setText(text);
        }
    }
    
    /**
     * Keeps the standard horizontal padding and replaces only the top and bottom padding of that
     * text tab.
     */
    public void setTextTabPadding(int index,int padding){
    	View tmp = this.getChildAt(index);
    	if (tmp instanceof TextView){
    		TextView textView = (TextView) tmp;
            textView.setPadding(tabPaddingH, padding, tabPaddingH, padding);
    	}
    }
    

    public interface TabIconProvider {
        /**
         * Drawable id that populateTabs sets on the ImageButton for each page.
         */
        int getPageIconResId(int position);

        int getPageSelectedIconResId();
    }

    private class PageChangeDispatcher implements ViewPager.OnPageChangeListener{

        /**
         * On SCROLL_STATE_IDLE selectedPage resets to -1, so later scrollSelf calls use the flat
         * 100 ms duration until a page is selected again.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state==ViewPager.SCROLL_STATE_IDLE){
                selectedPage = -1;
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        /**
         * Called repeatedly while the pager moves, passing the left page and its offset. This
         * keeps the indicator and strip in step with the finger.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollSelf(position, positionOffset);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        /**
         * Stores the target page, which sets scrollSelf's animation durations, and marks its tab
         * selected before notifying the client.
         */
        @Override
        public void onPageSelected(int position) {
            selectedPage = position;
            updateSelectedTab(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }
}
