/*
 * The task HeartClockService schedules every minute; each run only writes a verbose log line.
 */
package com.valdatro.magician.service;

import android.util.Log;

import java.util.TimerTask;

class HeartClockTimerTask extends TimerTask {
    final HeartClockService service;

    HeartClockTimerTask(HeartClockService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Log.v("TAG_thread", "thread!=runing.....");
    }

}
