// Stand-in for Firebase Messaging's intent service base (handles each delivered intent on a worker thread).
package messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands each started intent to handleIntent on one worker thread, in arrival order, and stops the
 * service once every started intent has been handled.
 */
public abstract class IntentServiceBase extends Service {
    /** Intents being handled in this process, over all services of this kind. */
    public static int serviceState;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "messaging-intent");
        thread.setDaemon(true);
        return thread;
    });
    private int pending;
    private int lastStartId;

    /** Does the work for one delivered intent; runs on the worker thread. */
    protected abstract void handleIntent(Intent intent);

    /**
     * Gives no binder, unlike Firebase Messaging's intent service, which binds for delivery within
     * the app.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            lastStartId = startId;
            pending++;
        }
        synchronized (IntentServiceBase.class) {
            serviceState++;
        }
        if (intent == null) {
            finishTask(null);
            return START_NOT_STICKY;
        }
        worker.execute(() -> {
            try {
                handleIntent(intent);
            } finally {
                finishTask(intent);
            }
        });
        return START_REDELIVER_INTENT;
    }

    /** Marks one started intent as handled; the service stops when none is left. */
    public void finishTask(Intent intent) {
        synchronized (IntentServiceBase.class) {
            serviceState--;
        }
        synchronized (this) {
            pending--;
            if (pending == 0) {
                stopSelfResult(lastStartId);
            }
        }
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
