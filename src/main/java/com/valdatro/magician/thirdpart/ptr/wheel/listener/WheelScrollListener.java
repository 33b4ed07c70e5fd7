package com.valdatro.magician.thirdpart.ptr.wheel.listener;

import com.valdatro.magician.thirdpart.ptr.timePicker.view.WheelView;

/**
 * Hears when the user starts and stops turning a WheelView.
 */
public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
