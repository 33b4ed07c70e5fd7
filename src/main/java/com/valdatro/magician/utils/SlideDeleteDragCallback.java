/*
 * Drives a swipe-to-reveal row with ViewDragHelper: the content view and the delete view sit side
 * by side, and a drag on either is clamped to a range. The partner view is moved by the same dx,
 * so the two stay adjacent. Releasing the content view snaps the row open or shut.
 */
package com.valdatro.magician.utils;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class SlideDeleteDragCallback extends ViewDragHelper.Callback {
    final SlideDelete slideDelete;

    SlideDeleteDragCallback(SlideDelete deleteview) {
        slideDelete = deleteview;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Any child may be captured; the limits come only from clampViewPositionHorizontal.
        return true;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        if (child == slideDelete.contentView) {
            // Holds the content view's left between -deleteWidth and 0. With a 100-pixel delete
            // view, a drag to -130 stops at -100 and a drag to 20 stops at 0.
            if (left >= 0) {
                left = 0;
            } else if (left <= -slideDelete.deleteView.getMeasuredWidth()) {
                left = -slideDelete.deleteView.getMeasuredWidth();
            }
        } else if (child == slideDelete.deleteView) {
            // Holds the delete view's left between contentWidth - deleteWidth and contentWidth,
            // the mirror of the content range.
            if (left <= slideDelete.contentView.getMeasuredWidth()
                    - slideDelete.deleteView.getMeasuredWidth()) {
                left = slideDelete.contentView.getMeasuredWidth()
                        - slideDelete.deleteView.getMeasuredWidth();
            } else if (left >= slideDelete.contentView.getMeasuredWidth()) {
                left = slideDelete.contentView.getMeasuredWidth();
            }
        }
        return left;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top,
                                      int dx, int dy) {
        if (changedView == slideDelete.contentView) {
            // Shifts the delete view by the same dx so it stays flush against the content view.
            slideDelete.deleteView.layout(slideDelete.deleteView.getLeft()
                    + dx, 0, slideDelete.deleteView.getRight() + dx,
                    slideDelete.deleteView.getBottom() + dy);
        } else if (changedView == slideDelete.deleteView) {
            slideDelete.contentView.layout(slideDelete.contentView.getLeft()
                    + dx, 0, slideDelete.contentView.getRight() + dx,
                    slideDelete.contentView.getBottom() + dy);
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (releasedChild == slideDelete.contentView) {
            // Opens when more than half of the delete view shows. With a 400-pixel row and a
            // 100-pixel delete view the threshold is 350, so a left of 330 slides to 300 and a
            // left of 360 slides to 400.
            if (slideDelete.deleteView.getLeft() < slideDelete.getMeasuredWidth()
                    - slideDelete.deleteView.getMeasuredWidth() / 2) {
                slideDelete.dragHelper.smoothSlideViewTo(slideDelete.deleteView,
                        slideDelete.getMeasuredWidth()
                                - slideDelete.deleteView.getMeasuredWidth(), 0);
                slideDelete.invalidate();
            } else {
                slideDelete.dragHelper.smoothSlideViewTo(slideDelete.deleteView,
                        slideDelete.getMeasuredWidth(), 0);
                slideDelete.invalidate();
            }
        }

    }

}
