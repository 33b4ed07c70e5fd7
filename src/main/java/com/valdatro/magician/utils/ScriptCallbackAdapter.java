/*
 * AIDL callback handed to the printer script service. Only onReturnString is forwarded, to the
 * ResultCallback, while print results, raised exceptions and run results are dropped.
 */
package com.valdatro.magician.utils;

import android.os.RemoteException;

import printer.aidl.service.ScriptCallback;

class ScriptCallbackAdapter extends ScriptCallback.ScriptCallbackStub {
  final ResultCallback callback;
  final PrinterManager owner;

  ScriptCallbackAdapter(PrinterManager printerManager, ResultCallback resultCallback) {
    owner = printerManager;
    callback = resultCallback;
  }

  @Override
  public void onPrintResult(int type, String description) throws RemoteException {}

  @Override
  public void onRaiseException(int type, String description) throws RemoteException {}

  @Override
  public void onReturnString(String value) throws RemoteException {
    // There is no null check, so the adapter relies on a non-null ResultCallback.
    callback.onReturnString(value);
  }

  @Override
  public void onRunResult(boolean success) throws RemoteException {}
}
