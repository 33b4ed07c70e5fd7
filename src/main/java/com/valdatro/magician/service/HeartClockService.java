/*
 * Keeps one process-wide clock thread and a per-instance Timer running. On API 26+, onCreate puts
 * the service in the foreground; it then sets up and registers ClientSession and starts
 * HeartClockOnCreateTask if no thread exists. onStartCommand enters ClientSession and starts
 * either HeartClockStartTask or, when the last thread has finished, HeartClockRestartTask after
 * cancelling the timer. Those tasks write clockTask and clockTimer from their own thread, and
 * onDestroy cancels the timer.
 */
package com.valdatro.magician.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.utils.ClientSession;

import java.util.Timer;
import java.util.TimerTask;

public class HeartClockService extends Service{
	/**
	 * Static, so it outlives a destroyed instance: a later onCreate in the same process finds it
	 * non-null and starts nothing, which leaves onStartCommand to replace the dead thread.
	 */
	public static Thread clockThread;
	Timer clockTimer;
	TimerTask clockTask;
	public void createtask(){
		clockTask = new HeartClockTimerTask(this);
	}
	public HeartClockService() {
	}
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {		
		Log.v("TAG", "开机自1111111.....");
		super.onCreate();
		Log.v("TAG", "开机自222222.....");
		
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		if (Build.VERSION.SDK_INT >= 26) {
			String CHANNEL_ONE_ID = "service_clock";
			String CHANNEL_ONE_NAME = getString(R.string.app_name);
			NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
					CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
			notificationManager.createNotificationChannel(notificationChannel);
			Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID)
					.build();

			// Foreground with notification id 1 on the low-importance channel above; below API 26
			// the service is not promoted.
			startForeground(1, notification);
		}

		ClientSession.setup(getApplicationContext());
	    ClientSession.s_resgisterClient();
		if (clockThread==null){
    		Log.v("TAG_thread", "thread=null.....");
			clockThread=new Thread(new HeartClockOnCreateTask(this));
			clockThread.start();
			
		}else{
			if (!clockThread.isAlive()){
				Log.v("TAG_thread", "thread!=isAlive.....");
	
			}else{
				Log.v("TAG_thread", "thread=isAlive.....");
			}
		}		
	}
	@Override
	public void onDestroy() {
		if (clockTimer!=null){
			clockTimer.cancel();
			clockTimer=null;
		}
		super.onDestroy();
	}	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {			
		super.onStart(intent, startId);	
		JPushInterface.init(AppLoader.getInstance());	
		ClientSession.s_enter();
		Log.v("onStartCommand", "onStartCommand-----------");
		if (clockThread!=null){
			Log.v("onStartCommand", "onStartCommand111-----------");
			// Each task only schedules the timer and returns, so by a later start command the
			// thread has usually finished. This branch then builds a new Timer, because a
			// cancelled Timer cannot schedule again.
			if (!clockThread.isAlive()){
				Log.v("onStartCommand", "onStartCommand22-----------");					
				Log.v("onStartCommand", "thread state:" + clockThread.getState().toString());
				clockThread=null;
				if (clockTimer!=null){
					clockTimer.cancel();
				}
				clockThread=new Thread(new HeartClockRestartTask(this));
				clockThread.start();		
			}
		}else{
    		Log.v("TAG_thread", "thread=null.....");
			clockThread=new Thread(new HeartClockStartTask(this));			
			clockThread.start();			
		}
		Log.v("onStartCommand", "onStartCommand3333-----------");			
		// START_STICKY asks the system to recreate the service after it is killed and to call
		// onStartCommand again.
		return START_STICKY;	
	}
}
