/*
 * Runnable that onStartCommand starts when no clock thread exists yet. It creates the timer task,
 * schedules it on a new fixed-delay Timer, and calls ClientSession.s_leave in finally, even when
 * scheduling throws.
 */
package com.valdatro.magician.service;

import android.util.Log;

import com.valdatro.magician.utils.ClientSession;

import java.util.Timer;

class HeartClockStartTask implements Runnable {
    final HeartClockService service;

    HeartClockStartTask(HeartClockService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            service.createtask();
            service.clockTimer = new Timer();
            service.clockTimer.schedule(service.clockTask, 1000, 60000);// 1秒之后开始执行 之间相隔1分钟	1000*60

        } catch (Exception e) {
            Log.v("thread_work", "休眠异常...........");
        } finally {
            ClientSession.s_leave();
        }
    }

}
