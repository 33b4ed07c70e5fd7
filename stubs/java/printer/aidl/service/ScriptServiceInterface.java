// Stand-in for the receipt printer's AIDL service interface printer.aidl.service.ScriptServiceInterface
// (vendor POS printer service, not served). ScriptService.asInterface(IBinder) gives the interface of the bound
// service; the stand-in service is ScriptPrinterService in this package (same process).
package printer.aidl.service;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ScriptServiceInterface extends IInterface {

    /** Sends raw printer bytes (ESC/POS commands and text). */
    void sendRAWData(byte[] data, ScriptCallback callback) throws RemoteException;

    /** Prints a bitmap; type 0 = as it is. */
    void printBitmap(Bitmap bitmap, int type, ScriptCallback callback) throws RemoteException;

    abstract class ScriptService extends Binder implements ScriptServiceInterface {

        static final String DESCRIPTOR = "printer.aidl.service.ScriptServiceInterface";

        public ScriptService() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ScriptServiceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ScriptServiceInterface ? (ScriptServiceInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
