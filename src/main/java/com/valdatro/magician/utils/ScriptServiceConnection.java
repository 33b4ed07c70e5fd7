/*
 * Service connection that stores the script service proxy in PrinterManager.scriptService when the
 * service is bound.
 */
package com.valdatro.magician.utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ScriptServiceConnection implements ServiceConnection {
  final PrinterManager owner;

  ScriptServiceConnection(PrinterManager printerManager) {
    owner = printerManager;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    owner.scriptService = printer.aidl.service.ScriptServiceInterface.ScriptService.asInterface(service);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    // Cleared on disconnect, so code using scriptService must check for null.
    owner.scriptService = null;
  }
}
