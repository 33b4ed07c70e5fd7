/*
 * Wraps a scrollable view in a vertical LinearLayout between a header and a footer LoadingLayout,
 * whose heights start at zero and grow as the user drags. onInterceptTouchEvent takes over a
 * vertical drag only when the mode allows that end and the inner view cannot scroll further that
 * way. onTouchEvent then sizes the layout through pull(), moving from PULL_TO_REFRESH to
 * RELEASE_TO_REFRESH once the drag reaches loadingHeight. A release in RELEASE_TO_REFRESH calls
 * startRefreshing; any other release folds up at once. While REFRESHING both touch methods ignore
 * input until onRefreshComplete, called directly or through the posted completeTask, returns state
 * to RESET.
 */
package com.valdatro.magician.thirdpart.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valdatro.magician.R;

/**
 * Pull-to-refresh container: holds a scrollable view (the refreshable view) between a header and
 * a footer. Pulling the view past its start (or end) shows the header (footer); released far
 * enough, it starts a refresh and calls the listener; onRefreshComplete() folds it up again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls start a refresh. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Where the container is in a pull. */
    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /** Called for a refresh from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called with the end the refresh was pulled from. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Same calls as OnRefreshListener2. */
    public interface OnPullEventListener<V extends View> extends OnRefreshListener2<V> {
    }

    /**
     * Finger travel is halved before it becomes pulled height, so a 240 px drag pulls the header
     * out 120 px.
     */
    private static final float FRICTION = 2.0f;
    /**
     * How long the footer shows its no-more-data look before onRefreshNoMoreData ends the refresh.
     */
    private static final long NO_MORE_DATA_TIME = 1000L;

    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    /** The end of the current pull or refresh: PULL_FROM_START or PULL_FROM_END. */
    private Mode currentMode;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    /**
     * Minimum vertical travel, in px, before a move counts as a pull; it comes from the platform's
     * scaled touch slop.
     */
    private final int touchSlop;
    /**
     * Pull height that arms a refresh and the height held while refreshing: 60 dp, so 120 px at
     * density 2, with the drag capped at twice that.
     */
    private final int loadingHeight;
    private float initialX;
    private float initialY;
    private boolean beingDragged;
    /**
     * Posted by onPostRefreshComplete; onRefreshComplete removes it, so a pending delayed finish
     * never runs after a direct one.
     */
    private final Runnable completeTask = new Runnable() {
        @Override
        public void run() {
            onRefreshComplete();
        }
    };

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingHeight = (int) (60 * getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        // createRefreshableView runs inside this constructor, so the subclass's own instance
        // fields are not yet initialised when it is called.
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(R.id.ptr_refreshable_view);
        // super.addView skips the override below, which would route these three children into the
        // refreshable view; header and footer start at height 0, and the inner view takes the
        // remaining space by weight 1.
        super.addView(headerLayout, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(footerLayout, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Makes the view that scrolls inside the container (attrs are the container's XML attributes). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** Views declared inside the container in XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        // Setting one listener type clears the other, so startRefreshing calls only the listener
        // set last.
        this.onRefreshListener = listener;
        this.onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener2 = listener;
        this.onRefreshListener = null;
    }

    /** The header's labels (e.g. for the "last updated" line). */
    public LoadingLayout getLoadingLayoutProxy() {
        return headerLayout;
    }

    private boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /** True while the header is pulled out or refreshing. */
    public boolean isHeaderShown() {
        return headerLayout.getLayoutParams().height > 0;
    }

    /** True while the footer is pulled out or loading. */
    public boolean isFooterShown() {
        return footerLayout.getLayoutParams().height > 0;
    }

    /** Ends the refresh: header and footer fold up. */
    public void onRefreshComplete() {
        // Cancels a pending delayed finish so that it cannot fold up a refresh started after this
        // one.
        removeCallbacks(completeTask);
        state = State.RESET;
        currentMode = null;
        setPulled(headerLayout, 0);
        setPulled(footerLayout, 0);
        headerLayout.reset();
        footerLayout.reset();
    }

    /** Ends the refresh after the given time. */
    public void onPostRefreshComplete(long delayMillis) {
        removeCallbacks(completeTask);
        postDelayed(completeTask, delayMillis);
    }

    /** Shows "no more data" in the footer for a moment, then ends the refresh. */
    public void onRefreshNoMoreData() {
        footerLayout.noMoreData();
        onPostRefreshComplete(NO_MORE_DATA_TIME);
    }

    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) is false only at the top of the content, so a pull from the
        // start is taken only there; 1 checks the bottom.
        return !refreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Ignoring touches while refreshing stops a second pull from restarting the refresh, and
        // the inner view keeps its events.
        if (mode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    float dy = event.getY() - initialY;
                    float dx = event.getX() - initialX;
                    // A move becomes a pull only once it passes the slop and is more vertical than
                    // horizontal: with a slop of 16, dy 30 and dx 10 pull down, while dy 30 and dx
                    // 40 stay with the inner view.
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                            beingDragged = true;
                            currentMode = Mode.PULL_FROM_START;
                        } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                            beingDragged = true;
                            currentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the inner view, which gets
        // ACTION_CANCEL; later events go to onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    // Upward travel gives a negative distance, and each branch clamps the other
                    // direction to 0: an upward drag of 200 px gives -100, so the footer height is
                    // 100.
                    int distance = (int) ((event.getY() - initialY) / FRICTION);
                    if (currentMode == Mode.PULL_FROM_START) {
                        pull(headerLayout, Math.max(0, distance));
                    } else {
                        pull(footerLayout, Math.max(0, -distance));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // A release short of loadingHeight only folds up through onRefreshComplete,
                    // and no listener is called.
                    if (state == State.RELEASE_TO_REFRESH) {
                        startRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pull(LoadingLayout layout, int distance) {
        // The height is capped at two loading heights while the arm test uses the uncapped
        // distance; the state checks make each label call run once per crossing, not on every
        // move.
        setPulled(layout, Math.min(distance, loadingHeight * 2));
        if (distance >= loadingHeight) {
            if (state != State.RELEASE_TO_REFRESH) {
                state = State.RELEASE_TO_REFRESH;
                layout.releaseToRefresh();
            }
        } else if (state != State.PULL_TO_REFRESH) {
            state = State.PULL_TO_REFRESH;
            layout.pullToRefresh();
        }
    }

    private void startRefreshing() {
        state = State.REFRESHING;
        // The layout is held open at exactly loadingHeight while refreshing, whatever height it
        // was released at.
        LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        setPulled(layout, loadingHeight);
        layout.refreshing();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void setPulled(LoadingLayout layout, int height) {
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        // Skipping an unchanged height avoids a relayout request on moves that leave it the same,
        // such as drags beyond the cap.
        if (lp.height != height) {
            lp.height = height;
            layout.setLayoutParams(lp);
        }
    }
}
