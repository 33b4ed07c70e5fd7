/*
 * checkUpdate queues a VersionRequestTask on the HTTP executor, and the given UpdateCallback later
 * receives the parsed reply through UpdateResponseHandler.
 */
package com.valdatro.magician.utils;

public class UpdateManager {
	public static void checkUpdate(UpdateCallback callback) {
		HttpTaskExecutor.executeHttpTask(new VersionRequestTask(callback));
	}

	public interface UpdateCallback {
		public void onSuccess(String url,String description);

		public void onError();
	}
}
