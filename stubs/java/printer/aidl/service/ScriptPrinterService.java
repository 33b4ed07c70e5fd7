// Stand-in for the POS terminal's receipt printer service (vendor service behind printer.aidl.service, not served).
// It accepts each print job, keeps what it was sent (getJobs(), and the log), and reports success to the callback.
// Bind it with new Intent(context, ScriptPrinterService.class) (declared in the app's manifest).
package printer.aidl.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScriptPrinterService extends Service {

    private static final List<Object> JOBS = Collections.synchronizedList(new ArrayList<Object>());

    /** What was printed so far, in order: byte[] for raw data, Bitmap for images. */
    public static List<Object> getJobs() {
        synchronized (JOBS) {
            return new ArrayList<Object>(JOBS);
        }
    }

    private final ScriptServiceInterface.ScriptService binder = new ScriptServiceInterface.ScriptService() {
        @Override
        public void sendRAWData(byte[] data, ScriptCallback callback) throws RemoteException {
            JOBS.add(data);
            Log.i("ScriptPrinterService", "print raw " + data.length + " bytes: " + new String(data, Charset.forName("GBK")));
            done(callback);
        }

        @Override
        public void printBitmap(Bitmap bitmap, int type, ScriptCallback callback) throws RemoteException {
            JOBS.add(bitmap);
            Log.i("ScriptPrinterService", "print bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
            done(callback);
        }
    };

    private static void done(ScriptCallback callback) throws RemoteException {
        if (callback != null) {
            callback.onRunResult(true);
            callback.onPrintResult(0, "ok");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
