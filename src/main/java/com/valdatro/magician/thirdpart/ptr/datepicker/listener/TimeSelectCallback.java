package com.valdatro.magician.thirdpart.ptr.datepicker.listener;

import java.util.Date;

/**
 * Result of a time picker popup: the chosen time as text and as a Date, or a cancel.
 */
public interface TimeSelectCallback {
    void handleTimeStringAndDate(String timeString, Date date);

    void handleCancle();
}
