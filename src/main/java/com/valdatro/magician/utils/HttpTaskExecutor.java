package com.valdatro.magician.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work off the main thread: network requests on one pool, other background work (files,
 * downloads, uploads) on another, so long jobs do not hold up requests.
 */
public class HttpTaskExecutor {

	private static final ExecutorService httpExecutor = Executors.newFixedThreadPool(6, new NamedThreadFactory("http"));
	private static final ExecutorService normalExecutor = Executors.newCachedThreadPool(new NamedThreadFactory("task"));

	public static void executeHttpTask(Runnable task) {
		if (task != null) {
			httpExecutor.execute(task);
		}
	}

	public static void executeNormalTask(Runnable task) {
		if (task != null) {
			normalExecutor.execute(task);
		}
	}

	private static class NamedThreadFactory implements ThreadFactory {
		private final String prefix;
		private final AtomicInteger count = new AtomicInteger(1);

		NamedThreadFactory(String prefix) {
			this.prefix = prefix;
		}

		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, prefix + "-" + count.getAndIncrement());
			thread.setDaemon(true);
			return thread;
		}
	}
}
