// Stand-in for the receipt printer's AIDL callback printer.aidl.service.ScriptCallback (vendor POS printer
// service, not served). Same shape as the AIDL-generated interface: the printer service reports back through it.
package printer.aidl.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ScriptCallback extends IInterface {

    void onPrintResult(int type, String description) throws RemoteException;

    void onRaiseException(int type, String description) throws RemoteException;

    void onReturnString(String value) throws RemoteException;

    void onRunResult(boolean success) throws RemoteException;

    /** The receiving side, as the AIDL Stub; the stand-in service calls it in-process. */
    abstract class ScriptCallbackStub extends Binder implements ScriptCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
