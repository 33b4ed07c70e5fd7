package com.valdatro.magician.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import printer.aidl.service.ScriptPrinterService;
import printer.aidl.service.ScriptServiceInterface;

/**
 * The terminal's receipt printer, reached through its bound printer service.
 */
public class PrinterManager {

	private static final String TAG = "PrinterManager";
	private static PrinterManager instance;

	/** Set while the printer service is bound (ScriptServiceConnection). */
	volatile ScriptServiceInterface scriptService;
	private ScriptServiceConnection connection;

	private PrinterManager() {
	}

	public static synchronized PrinterManager getInstance() {
		if (instance == null) {
			instance = new PrinterManager();
		}
		return instance;
	}

	public void connectPrinterService(Context context) {
		if (connection != null) {
			return;
		}
		connection = new ScriptServiceConnection(this);
		Intent intent = new Intent(context, ScriptPrinterService.class);
		try {
			context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			connection = null;
			AppLog.e(TAG, "bind printer service: " + e);
		}
	}

	/**
	 * Sends raw printer bytes (ESC/POS commands and text); nothing happens while no printer is bound.
	 */
	public void sendRawData(byte[] data) {
		ScriptServiceInterface service = scriptService;
		if (service == null || data == null) {
			AppLog.e(TAG, "no printer service");
			return;
		}
		try {
			service.sendRAWData(data, null);
		} catch (Exception e) {
			AppLog.e(TAG, "sendRawData: " + e);
		}
	}

	/**
	 * Prints a bitmap; type 0 prints it as it is.
	 */
	public void printBitmap(Bitmap bitmap, int type) {
		ScriptServiceInterface service = scriptService;
		if (service == null || bitmap == null) {
			AppLog.e(TAG, "no printer service");
			return;
		}
		try {
			service.printBitmap(bitmap, type, null);
		} catch (Exception e) {
			AppLog.e(TAG, "printBitmap: " + e);
		}
	}
}
