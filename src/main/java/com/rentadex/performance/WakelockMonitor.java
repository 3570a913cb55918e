package com.rentadex.performance;

import android.content.Context;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches the wake locks this process takes, by standing between PowerManager and its system
 * service, and finds those held longer than a limit.
 */
public class WakelockMonitor {

    /** Each lock held past the limit is reported once. */
    public static final int DEFAULT_MODE = 0;

    /** A wake lock held too long: its tag and how long it has been held. */
    public static class HeldLock {
        public final String tag;
        public final long heldMillis;

        HeldLock(String tag, long heldMillis) {
            this.tag = tag;
            this.heldMillis = heldMillis;
        }
    }

    private static class Lock {
        String tag;
        long since;
        boolean reported;
    }

    private final Map<IBinder, Lock> locks = new HashMap<IBinder, Lock>();

    /**
     * Puts the monitor between the app's PowerManager and its service; false when this Android
     * does not allow it.
     */
    public boolean install(Context context) {
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            Field field = PowerManager.class.getDeclaredField("mService");
            field.setAccessible(true);
            final Object service = field.get(pm);
            if (service == null) {
                return false;
            }
            Class<?> iface = Class.forName("android.os.IPowerManager");
            Object proxy = Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object p, Method method, Object[] args) throws Throwable {
                            record(method.getName(), args);
                            try {
                                return method.invoke(service, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                    });
            field.set(pm, proxy);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    private synchronized void record(String name, Object[] args) {
        if (args == null || args.length == 0 || !(args[0] instanceof IBinder)) {
            return;
        }
        IBinder token = (IBinder) args[0];
        if ("acquireWakeLock".equals(name)) {
            Lock lock = new Lock();
            for (Object arg : args) {
                if (arg instanceof String) {
                    lock.tag = (String) arg;
                    break;
                }
            }
            lock.since = SystemClock.elapsedRealtime();
            locks.put(token, lock);
        } else if ("releaseWakeLock".equals(name)) {
            locks.remove(token);
        }
    }

    /**
     * The locks held longer than limitMillis and not reported yet.
     */
    public synchronized List<HeldLock> check(int mode, long limitMillis) {
        List<HeldLock> result = new ArrayList<HeldLock>();
        long now = SystemClock.elapsedRealtime();
        for (Lock lock : locks.values()) {
            long held = now - lock.since;
            if (held > limitMillis && !lock.reported) {
                lock.reported = true;
                result.add(new HeldLock(lock.tag, held));
            }
        }
        return result;
    }
}
