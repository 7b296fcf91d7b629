/*
 * Schedules delayed actions on a worker from Schedulers.from over a single-thread executor. A 200
 * ms action must run no sooner than its delay, a 50 ms action cancelled at once must never run,
 * and the worker's task set must empty afterwards. Work scheduled just before the worker itself is
 * unsubscribed must not run either.
 */
package rx.internal.schedulers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Delayed work on the app's copy of ExecutorScheduler, which Schedulers.from(executor) hands out
 * (RealmApi's transactions run on one).
 */
@RunWith(RobolectricTestRunner.class)
public class ExecutorSchedulerTest {

    @Test
    public void delayedWorkRunsAfterItsDelayAndNotAtAllWhenUnsubscribed() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Scheduler.Worker worker = Schedulers.from(executor).createWorker();
            // The start time is taken before scheduling, so the measured delay can only overstate
            // the true one.
            long start = System.nanoTime();
            AtomicLong ranAfter = new AtomicLong();
            CountDownLatch ran = new CountDownLatch(1);
            AtomicBoolean cancelledRan = new AtomicBoolean();

            worker.schedule(() -> {
                ranAfter.set(System.nanoTime() - start);
                ran.countDown();
            }, 200, TimeUnit.MILLISECONDS);
            worker.schedule(() -> cancelledRan.set(true), 50, TimeUnit.MILLISECONDS).unsubscribe();

            // The cancelled action was due first on the same single thread, so it would have run
            // by now.
            assertTrue(ran.await(5, TimeUnit.SECONDS));
            // 200 ms is 200,000,000 ns, the lower bound on the measured delay.
            assertTrue(ranAfter.get() >= TimeUnit.MILLISECONDS.toNanos(200));
            assertFalse(cancelledRan.get());
            // The cast reaches the package-private tasks field, which is why the test sits in
            // rx.internal.schedulers.
            ExecutorScheduler.ExecutorSchedulerWorker executorWorker = (ExecutorScheduler.ExecutorSchedulerWorker) worker;
            long end = System.currentTimeMillis() + 5_000;
            // Polls for up to 5 s, since the finished task may leave the set only after the action
            // returns on the executor thread.
            while (executorWorker.tasks.hasSubscriptions() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertFalse(executorWorker.tasks.hasSubscriptions());

            AtomicBoolean afterWorkerUnsubscribed = new AtomicBoolean();
            worker.schedule(() -> afterWorkerUnsubscribed.set(true), 50, TimeUnit.MILLISECONDS);
            worker.unsubscribe();
            // 300 ms is six times the 50 ms delay, long enough for the action to have run if it
            // was still scheduled.
            Thread.sleep(300);
            assertFalse(afterWorkerUnsubscribed.get());
        } finally {
            // shutdownNow stops the executor thread even when an assertion fails.
            executor.shutdownNow();
        }
    }
}
