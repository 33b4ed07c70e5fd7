/*
 * Plays a repeated prompt for a push message, either an asset sound through a MediaPlayer or a
 * spoken text through the app-wide TextToSpeech. After each play ends, onCompletion or onDone
 * schedules the next play one minute later on a Timer, using AudioReplayTask or SpeechTask, until
 * remainingRepeats runs out. cancelPlay then stops the timer, releases the player and closes the
 * asset. remainingRepeats, timer, pendingTask and player are shared between the caller's thread,
 * the player or speech callbacks and the timer thread.
 */
package com.valdatro.magician.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.constants.PushMessageType;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class PromptPlayer extends UtteranceProgressListener implements MediaPlayer.OnCompletionListener {
	static String TAG = "PlayControlObj";
	private TimerTask pendingTask;
	MediaPlayer player;
	AssetFileDescriptor audioFd = null;
	private Context context;
	private int remainingRepeats; // 播放的次数
	int messageType = 0;
	/**
	 * Null once cancelPlay has run; the callbacks test it to stop scheduling.
	 */
	private Timer timer;
	String speechText;

	/**
	 * Only this constructor registers the completion listener, so only asset playback through
	 * playRing gets replays; remainingRepeats starts at 3 in every constructor.
	 */
	public PromptPlayer(Context contex, int messageType, int repeat) {
		this.context = contex;
		pendingTask = null;
		timer = new Timer();
		player = new MediaPlayer();
		this.messageType = messageType;
		this.remainingRepeats = 3;
		player.setOnCompletionListener(this);
	}

	/*
	 * 停止播放
	 */
	public void cancelPlay() {
		// Zeroed first so a callback arriving late sees no repeats left.
		remainingRepeats = 0;
		if (null != timer) {
			// A cancelled Timer cannot schedule again, so it is dropped.
			timer.cancel();
			timer = null;
		}
		if (null != pendingTask) {
			pendingTask.cancel();
			pendingTask = null;
		}
		if (null != player) {
			player.release();
			player = null;
		}
		// The replays read audioFd, so it is closed only here, once no replay is left.
		if (null != audioFd) {
			try {
				audioFd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			audioFd = null;
		}
	}

	/**
	 * Speaks only when TextToSpeech exists and pushTypes contains messageType; QUEUE_FLUSH drops
	 * any utterance still queued.
	 */
	public PromptPlayer dynPlay() {
		Log.d(TAG, "--->receiver： 音频调用成功");
		try {
			if (null != AppLoader.getInstance().textToSpeech) {
				if (AppLoader.getInstance().pushTypes.contains(messageType)) {
					AppLoader.getInstance().textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH,
							AppLoader.getInstance().ttsParams);
				}
			}
			// Counted even when nothing was spoken, as long as no exception occurred first.
			remainingRepeats--;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// With 3 plays, playRing leaves 2. The first completion schedules a replay and leaves 1,
		// the next leaves 0, and the completion after that calls cancelPlay.
		if (timer != null && remainingRepeats > 0) {
			remainingRepeats--;
			// Any older task is cancelled first, so at most one replay waits at a time.
			if (pendingTask != null) {
				pendingTask.cancel();
				pendingTask = null;
			}
			pendingTask = new AudioReplayTask(this);
			timer.schedule(pendingTask, 1000 * 60);
		} else {
			cancelPlay();
		}
	}

	@Override
	public void onDone(String arg0) {
		// Same countdown as onCompletion, but the next play is a SpeechTask.
		if (timer != null && remainingRepeats > 0) {
			remainingRepeats--;
			if (pendingTask != null) {
				pendingTask.cancel();
				pendingTask = null;
			}
			pendingTask = new SpeechTask(this);
			timer.schedule(pendingTask, 1000 * 60);
		} else {
			cancelPlay();
		}
	}

	@Override
	public void onError(String arg0) {
	}

	@Override
	public void onStart(String arg0) {
	}

	public PromptPlayer playRing() {
		Log.d(TAG, "--->receiver： 音频调用成功");
		try {
			// Each listed message type maps to one asset sound; a type not listed leaves audioFd
			// unset.
			if (messageType == PushMessageType.UPCLOCK_PROMPT.getValue()) {
				audioFd = context.getAssets().openFd("upclock.mp3");
			} else if (messageType == PushMessageType.PREORDER_PROMPT.getValue()) {
				audioFd = context.getAssets().openFd("preorder.mp3");
			} else if (messageType == PushMessageType.DEPARTMENT_PROMPT.getValue()) {
				audioFd = context.getAssets().openFd("department.mp3");
			} else if (messageType == PushMessageType.FUNCTIONROOM_PROMPT.getValue()) {
				audioFd = context.getAssets().openFd("functionroom.mp3");
			} else if (messageType == PushMessageType.LASTPRE_PROMPT.getValue()) {
				audioFd = context.getAssets().openFd("lastpre.mp3");
			} else if (messageType == PushMessageType.USER_DOWNCLOCK.getValue()) {
				audioFd = context.getAssets().openFd("audit.mp3");
			} else if (messageType == PushMessageType.MEETING_PROMPT.getValue()) {
				audioFd = context.getAssets().openFd("meeting.mp3");
			} else if (messageType == PushMessageType.CALL_SERVICE_PROMPT.getValue()) {
				audioFd = context.getAssets().openFd("self_call.mp3");
			} else if (messageType == PushMessageType.CHANGE_PRE_PROMPT.getValue()) {
				audioFd = context.getAssets().openFd("changepre.mp3");
			} else if (messageType == PushMessageType.LIUPAI_PRE_PROMPT.getValue()) {
				audioFd = context.getAssets().openFd("liupaipre.mp3");
			} else if (messageType == PushMessageType.CANCEL_PRE_PROMPT.getValue()) {
				audioFd = context.getAssets().openFd("cancelpre.mp3");
			}else if (messageType == PushMessageType.CHANGE_PROJ_PROMPT.getValue()) {
				audioFd = context.getAssets().openFd("changeproj.mp3");
			}else if (messageType == PushMessageType.CHANGE_ROOM_PROMPT.getValue()) {
				audioFd = context.getAssets().openFd("changeroom.mp3");
			}
		} catch (IOException e2) {
			e2.printStackTrace();
			// Returns null when the asset cannot be opened, so callers must check before chaining.
			return null;
		}
		try {
			player.setDataSource(audioFd.getFileDescriptor(), audioFd.getStartOffset(), audioFd.getLength());
		} catch (IllegalArgumentException e2) {
			e2.printStackTrace();
		} catch (SecurityException e2) {
			e2.printStackTrace();
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}

		AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int max = audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Raises the device-wide music stream to its maximum before playing.
		audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, max, 4);
		player.setLooping(false);
		try {
			// prepare runs synchronously, so start can follow at once.
			player.prepare();
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		player.start();
		// This first play counts toward the three.
		remainingRepeats--;
		return this;
	}

	/**
	 * Registers this object on the shared TextToSpeech, replacing any listener set by an earlier
	 * speech prompt.
	 */
	@SuppressLint("NewApi")
	public PromptPlayer(Context contex, String speech, int repeat) {
		this.context = contex;
		pendingTask = null;
		timer = new Timer();
		speechText = speech;
		player = new MediaPlayer();
		this.remainingRepeats = 3;
		if (null != AppLoader.getInstance().textToSpeech) {
			AppLoader.getInstance().textToSpeech.setOnUtteranceProgressListener(this);
		}
	}

	@SuppressLint("NewApi")
	public PromptPlayer(Context contex, String speech, int repeat, int messageType) {
		this.context = contex;
		pendingTask = null;
		timer = new Timer();
		speechText = speech;
		this.messageType = messageType;
		player = new MediaPlayer();
		this.remainingRepeats = 3;
		if (null != AppLoader.getInstance().textToSpeech) {
			AppLoader.getInstance().textToSpeech.setOnUtteranceProgressListener(this);
		}
	}

}
