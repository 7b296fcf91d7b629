package rx.internal.schedulers;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaPlugins;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.MultipleAssignmentSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Scheduler that wraps an Executor instance and establishes the Scheduler contract upon it.
 * <p>The Executor should not run tasks on the caller thread because a scheduled
 * first-task would run on the current thread, possibly leading to a StackOverflow.</p>
 *
 */
public final class ExecutorScheduler extends Scheduler {
    final Executor executor;

    public ExecutorScheduler(Executor executor) {
        this.executor = executor;
    }
    @Override
    public Worker createWorker() {
        return new ExecutorSchedulerWorker(executor);
    }
    /** Worker that schedules tasks on the executor indirectly through a trampoline mechanism. */
    static final class ExecutorSchedulerWorker extends Worker implements Runnable {
        // TODO can the executor be shared?
        final Executor executor;
        // TODO does the queue have to be unbounded?
        final ConcurrentLinkedQueue<ScheduledAction> queue;
        /**
         * Counts scheduled tasks not yet drained; the caller that raises it from 0 starts the
         * single drain loop.
         */
        final AtomicInteger wip;

        final CompositeSubscription tasks;

        final ScheduledExecutorService service;

        public ExecutorSchedulerWorker(Executor executor) {
            this.executor = executor;
            this.queue = new ConcurrentLinkedQueue<ScheduledAction>();
            this.wip = new AtomicInteger();
            this.tasks = new CompositeSubscription();
            this.service = GenericScheduledExecutorService.getInstance();
        }

        @Override
        public Subscription schedule(final Action0 action) {
            if (isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }

            ScheduledAction ea = new ScheduledAction(action, tasks);

            tasks.add(ea);

            queue.offer(ea);

            // Only one drain runs at a time, so this worker's tasks run in schedule order and
            // never overlap.
            if (wip.getAndIncrement() == 0) {
                try {
                    executor.execute(this);
                } catch (RejectedExecutionException t) {
                    // Undo the registration and count so a later schedule can try to start a drain
                    // again.
                    tasks.remove(ea);
                    wip.decrementAndGet();
                    RxJavaPlugins.getInstance().getErrorHandler().handleError(t);
                    throw t;
                }
            }

            return ea;
        }

        /**
         * Waits on the shared scheduled service, then queues the action on the executor like
         * schedule(action). The returned subscription cancels the wait or the queued run, whichever
         * is pending, and leaves tasks once the action has run or been cancelled.
         */
        @Override
        public Subscription schedule(final Action0 action, long delayTime, TimeUnit unit) {
            if (delayTime <= 0) {
                return schedule(action);
            }
            if (isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }

            // Holds the wait first, then the queued run.
            final MultipleAssignmentSubscription current = new MultipleAssignmentSubscription();
            tasks.add(current);
            // Removing it from tasks also unsubscribes it, and with it whatever it holds.
            final Subscription removeCurrent = Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    tasks.remove(current);
                }
            });

            ScheduledAction wait = new ScheduledAction(new Action0() {
                @Override
                public void call() {
                    if (current.isUnsubscribed()) {
                        return;
                    }
                    Subscription queued = schedule(action);
                    current.set(queued);
                    if (queued instanceof ScheduledAction) {
                        // Runs when the queued action ends or is cancelled.
                        ((ScheduledAction) queued).add(removeCurrent);
                    }
                }
            });
            // Set before the wait starts, so a short delay cannot run first and be overwritten.
            current.set(wait);

            try {
                wait.add(service.schedule(wait, delayTime, unit));
            } catch (RejectedExecutionException t) {
                tasks.remove(current);
                RxJavaPlugins.getInstance().getErrorHandler().handleError(t);
                throw t;
            }

            return removeCurrent;
        }

        @Override
        public void run() {
            for (;;) {
                // Checked before each poll so unsubscribing stops the drain between tasks.
                if (tasks.isUnsubscribed()) {
                    queue.clear();
                    return;
                }

                ScheduledAction sa = queue.poll();
                if (sa == null) {
                    return;
                }

                // A cancelled task is skipped but still counts down below.
                if (!sa.isUnsubscribed()) {
                    if (!tasks.isUnsubscribed()) {
                        sa.run();
                    } else {
                        queue.clear();
                        return;
                    }
                }
                // Exit only when the count reaches zero; a schedule racing this sees 0 and starts
                // a new drain.
                if (wip.decrementAndGet() == 0) {
                    break;
                }
            }
        }

        @Override
        public boolean isUnsubscribed() {
            return tasks.isUnsubscribed();
        }

        @Override
        public void unsubscribe() {
            tasks.unsubscribe();
            // A running drain notices the unsubscribe on its next check and stops.
            queue.clear();
        }
    }
}
