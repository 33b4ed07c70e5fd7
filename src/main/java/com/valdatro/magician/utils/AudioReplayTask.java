/*
 * Timer task that replays the owner's prompt sound: when both the asset descriptor and the player
 * exist, it rewinds the player through stop and reset, reloads the asset's byte range and plays
 * it; any exception is dropped silently.
 */
package com.valdatro.magician.utils;

import android.util.Log;

import java.util.TimerTask;

class AudioReplayTask extends TimerTask {
    final PromptPlayer owner;

    AudioReplayTask(
            PromptPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.audioFd != null && owner.player != null) {
                Log.d(PromptPlayer.TAG, "--->receiver111： "+"音频调用成功");
                owner.player.stop();
                owner.player.reset();
                owner.player.setDataSource(owner.audioFd.getFileDescriptor(), owner.audioFd.getStartOffset(), owner.audioFd.getLength());
                owner.player.prepare();
                owner.player.start();
            }
        } catch (Exception e) {
        }
    }

}
