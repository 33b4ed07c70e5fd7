/*
 * Counts elapsed seconds for TimerBean entries keyed by id, using a java.util.Timer thread that
 * updates the shared synchronized map and posts a copy of it to a Handler on each tick.
 * creatInstance keeps one manager per string key in a static map. startTimer first hands the live
 * map to the listener, so setOnBeanInListener and setSecond must be called before it to take
 * effect.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import com.valdatro.magician.bean.TimerBean;
import com.valdatro.magician.callbacks.BeanListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimerManager{
	BeanListener listener;
	boolean started;
	/**
	 * The first tick comes 10 seconds after startTimer.
	 */
	private long delayMillis = 10 * 1000;
	private long periodMillis = 10*1000;
	private Timer timer;

	private Map<Integer, TimerBean> beans;

	private Handler handler = new CallbackHandler(this);

	public static HashMap<String, TimerManager> instances;

	public TimerManager() {
		if (beans == null) {
			beans = Collections.synchronizedMap(new HashMap<Integer, TimerBean>());
			timer = new Timer();
		}
	}

	public static TimerManager creatInstance(String key) {
		if (TimerManager.instances == null) {
			TimerManager.instances = new HashMap<String, TimerManager>();
		}
		if (TimerManager.instances.size() == 0
				|| !TimerManager.instances.containsKey(key)) {
			TimerManager.instances.put(key, new TimerManager());
		}
		return TimerManager.instances.get(key);
	}

	public void setOnBeanInListener(BeanListener listener) {
		this.listener = listener;
	}

	public void setSecond(int second){
		// the value is used directly as the timer period in milliseconds
		this.periodMillis = second;
	}

	public void startTimer() {
		if (null != listener) {
			listener.onBeanIn(this.beans);
		}
		if (null != timer) {
			// The started flag makes scheduling happen once; later calls still pass the map to the
			// listener again but add no second task.
			if (!started) {
				started = true;
				timer.schedule(new TimerTickTask(), delayMillis, periodMillis);
			}
		}
	}


	class TimerTickTask extends TimerTask {
		@Override
		public void run() {
			Message msg  = Message.obtain();
			// Iterating a synchronizedMap view requires holding its lock, which also keeps the
			// increments and the copy consistent with other writers.
			synchronized (TimerManager.this.beans) {
			Iterator iter = TimerManager.this.beans.keySet().iterator();
			while (iter.hasNext()){
				Integer id = (Integer) iter.next();
				// Integer division of the period: with setSecond(1500) each tick adds 1, with
				// setSecond(500) it adds 0.
				TimerManager.this.beans.get(id)
						.setTimerTime((int) (TimerManager.this.beans
								.get(id).getTimerTime() + TimerManager.this.periodMillis/1000));
			}
			// The tick runs on the Timer thread and sends a copy of the bean map.
			msg.obj = new HashMap<Integer, TimerBean>(TimerManager.this.beans);
			}
			handler.sendMessage(msg);
		}

	}
}
