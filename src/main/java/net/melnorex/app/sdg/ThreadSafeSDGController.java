/*
 * Moves all work on the shared SDGController onto one dedicated looper thread, where its client,
 * connections and pending-call maps are set up and used. Fire-and-forget methods post a Callable
 * and return at once. callForBoolean, callOrDefault and callForString wrap the work in a
 * FutureTask and block the calling thread until it finishes. Each entry point runs the work inline
 * when it is already on that thread, so nested calls neither wait behind themselves nor deadlock.
 */
package net.melnorex.app.sdg;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;


import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import net.melnorex.app.MainApplication;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.protocol.PBBasic;

public class ThreadSafeSDGController implements SDGControllerInterface {
    /**
     * Created when the class is first loaded, which starts the thread; INSTANCE is the same object
     * under a second name.
     */
    public static final ThreadSafeSDGController instance = new ThreadSafeSDGController();
    public static final ThreadSafeSDGController INSTANCE = instance;

    public final Handler handler;
    public final Looper looper;

    public ThreadSafeSDGController() {
        HandlerThread sdgCommunicationThread = new HandlerThread("sdgCommunicationThread");
        // The thread must be started before getLooper, which waits until the looper exists.
        sdgCommunicationThread.start();
        this.looper = sdgCommunicationThread.getLooper();
        this.handler = new Handler(this.looper);
        // The controller's state is made on this thread, so its handler runs on the SDG looper.
        runOnSdgThread(() -> {
            // This is the first post to the queue, so it runs before any task posted later, and
            // those tasks find the client and maps already set.
            SDGController controller = SDGController.INSTANCE;
            controller.handler = new Handler(Looper.myLooper());
            controller.client = new SdgLibMelnorexClient(MainApplication.appContext);
            controller.connections = new HashSet<>();
            controller.pendingLocalCalls = new HashMap<>();
            controller.pendingRemoteCalls = new HashMap<>();
            controller.discoveryDelegate = new MdnsDiscoveryDelegate();
            return null;
        });
    }

    public final void runOnSdgThread(Callable callable) {
        // On the SDG thread the callable runs at once instead of going to the back of the queue.
        // Exceptions are logged and swallowed on both paths, so callers never learn of a failure.
        if (this.looper.equals(Looper.myLooper())) {
            try {
                callable.call();
                return;
            } catch (Exception e) {
                LogHelper.logException(e);
                return;
            }
        }
        Handler handler = this.handler;
        handler.post(() -> {
            try {
                callable.call();
            } catch (Exception e) {
                LogHelper.logException(e);
            }
        });
    }

    public final boolean callForBoolean(Callable callable) {
        if (this.looper.equals(Looper.myLooper())) {
            try {
                return (Boolean) callable.call();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        // get blocks the caller until the SDG thread has run every earlier task and then this one.
        FutureTask task = new FutureTask(callable);
        this.handler.post(task);
        Boolean result = null;
        try {
            result = (Boolean) task.get();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        } catch (ExecutionException e3) {
            e3.printStackTrace();
        }
        // A null answer, an exception or an interrupt all come out as false, so false means either
        // a real no or a failure.
        if (result == null || !result) {
            return false;
        } else {
            return true;
        }
    }

    /** Runs callable on the SDG thread and waits for its answer; defaultValue if it fails or answers null. */
    public final Object callOrDefault(Callable callable, Object defaultValue) {
        Object result = null;
        try {
            if (this.looper.equals(Looper.myLooper())) {
                result = callable.call();
            } else {
                FutureTask task = new FutureTask(callable);
                this.handler.post(task);
                result = task.get();
            }
        } catch (Exception e) {
            LogHelper.logException(e);
        }
        return result != null ? result : defaultValue;
    }

    public final String callForString() {
        // Asks MdgLib for this device's own peer id; null is returned on any failure.
        Callable<String> whoAmI = () -> SDGController.INSTANCE.client.mdgLib.whoAmI();
        String result = null;
        if (this.looper.equals(Looper.myLooper())) {
            try {
                return whoAmI.call();
            } catch (Exception e) {
                LogHelper.logException(e);
                return null;
            }
        }
        FutureTask task = new FutureTask(whoAmI);
        this.handler.post(task);
        try {
            result = (String) task.get();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        } catch (ExecutionException e3) {
            e3.printStackTrace();
        }
        return result;
    }

    public final boolean isPeerConnected(String peerId) {
        return callForBoolean(new PeerConnectedCallable(peerId));
    }

    public final boolean sendMessage(String peerId, int type, byte[] data, SDGController.CONNECTION_TYPE connectionType) {
        // The boolean result of sendMessage2 is passed back to the caller, and failures become
        // false.
        return callForBoolean(() -> SDGController.INSTANCE.sendMessage2(peerId, type, data, connectionType));
    }

    /** Asks the frame for a permission: a PermissionRequest (message 27) of the one type. */
    public final boolean requestPermission(String peerId, PBBasic.PermissionType type) {
        return sendMessage(peerId, 27, PBBasic.PermissionRequest.newBuilder().setType(type).build().toByteArray(), SDGController.CONNECTION_TYPE.ANY);
    }

    /**
     * execute, submit and enqueue behave the same way: each posts or inlines the callable and
     * drops its result.
     */
    public final void execute(Callable callable) {
        runOnSdgThread(callable);
    }

    public final void submit(Callable callable) {
        runOnSdgThread(callable);
    }

    public final void enqueue(Callable callable) {
        runOnSdgThread(callable);
    }

    public final void post(Runnable runnable) {
        // Executors.callable wraps the Runnable in a Callable that returns null.
        runOnSdgThread(Executors.callable(runnable));
    }

    public final String getPeerId() {
        return callForString();
    }
}
