/*
 * Runs the subclass's run() on a new daemon thread per successful start; the thread field doubles
 * as the running flag. start returns false while a thread is recorded, checking once without the
 * lock and again inside it. stop interrupts and clears the field, so a new start may begin while
 * the old run is still finishing.
 */
package batterysaver.ipower.com.myapplication.util;

import java.util.List;

/**
 * Runs this task once on a daemon background thread.
 */
public abstract class BackgroundTask implements Runnable {
    /**
     * Volatile so the unlocked checks in start and stop see writes made under the lock.
     */
    private volatile Thread thread;
    private final Object lock = new Object();
    private List<Object> arguments;

    public boolean start() {
        return start(null);
    }

    public boolean start(List<Object> arguments) {
        if (thread != null) {
            return false;
        }

        synchronized (lock) {
            // Rechecked under the lock because another caller may have started a thread after the
            // unlocked check.
            if (thread == null) {
                thread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            BackgroundTask.this.run();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Clearing the thread in finally lets start succeed again after run
                            // ends, even if it threw; a thread from a later start stays.
                            synchronized (BackgroundTask.this.lock) {
                                if (BackgroundTask.this.thread == this) {
                                    BackgroundTask.this.thread = null;
                                }
                            }
                        }
                    }
                };

                if (this.arguments != null) {
                    // The previous list is emptied in place, so a caller still holding it sees it
                    // cleared.
                    this.arguments.clear();
                    this.arguments = null;
                }
                this.arguments = arguments;
                // A daemon thread does not keep the JVM alive.
                thread.setDaemon(true);
                thread.start();
            } else {
                return false;
            }
        }

        return true;
    }

    public void stop() {
        if (thread != null) {
            synchronized (lock) {
                if (thread != null) {
                    // Interrupt only sets a flag; run keeps going until it checks the flag or
                    // returns.
                    thread.interrupt();
                    thread = null;
                }
            }
        }
    }
}
