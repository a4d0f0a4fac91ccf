/*
 * Plain JUnit checks of BackgroundTask's run-once rule, using latches to hold run open. start
 * reports true only when no run is active. Stopping and then restarting must not let the earlier
 * run's end clear the newer run.
 */
package batterysaver.ipower.com.myapplication.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;

public class BackgroundTaskTest {

    @Test
    public void startsOnceWhileRunningAndAgainWhenDone() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void run() {
                try {
                    release.await();
                } catch (InterruptedException e) {
                }
            }
        };
        assertTrue(task.start());
        assertFalse(task.start());

        release.countDown();
        boolean again = false;
        // Polls for up to about 5 s for the finished run to free the task.
        for (int i = 0; i < 500 && !again; i++) {
            Thread.sleep(10);
            again = task.start();
        }
        assertTrue(again);
    }

    @Test
    public void anEarlierRunEndingLeavesTheRestartedRunInPlace() throws Exception {
        CountDownLatch running = new CountDownLatch(1);
        CountDownLatch endFirst = new CountDownLatch(1);
        CountDownLatch endSecond = new CountDownLatch(1);
        Thread[] first = new Thread[1];
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void run() {
                // The first run, and only it, records its thread and opens running; later runs
                // wait on endSecond.
                CountDownLatch end = endSecond;
                if (first[0] == null) {
                    first[0] = Thread.currentThread();
                    end = endFirst;
                    running.countDown();
                }
                // Waits out interrupts, so the run ends only when its latch opens.
                while (end.getCount() > 0) {
                    try {
                        end.await();
                    } catch (InterruptedException e) {
                    }
                }
            }
        };
        assertTrue(task.start());
        running.await();
        task.stop();
        assertTrue(task.start());

        endFirst.countDown();
        first[0].join();
        // The first run has ended but the restarted one still waits, so start must still be
        // refused.
        assertFalse(task.start());
        endSecond.countDown();
    }
}
