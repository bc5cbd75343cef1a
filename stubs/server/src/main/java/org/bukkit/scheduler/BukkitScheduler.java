// Stand-in for the Bukkit API: the tick scheduler. Delayed tasks run on the main thread when the
// host's tick loop reaches their tick; asynchronous tasks run on a worker thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<BukkitTask> pending = new ArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "Scheduler async worker");
        t.setDaemon(true);
        return t;
    });
    private final List<Future<?>> asyncRuns = new ArrayList<>();
    private long currentTick;

    public synchronized BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        BukkitTask scheduled = new BukkitTask(plugin, task, currentTick + Math.max(1, delay));
        pending.add(scheduled);
        return scheduled;
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        BukkitTask scheduled = new BukkitTask(plugin, task, currentTick);
        Future<?> run = async.submit(() -> {
            if (!scheduled.isCancelled()) task.run();
        });
        synchronized (asyncRuns) {
            asyncRuns.add(run);
        }
        return scheduled;
    }

    public synchronized void cancelTasks(Plugin plugin) {
        pending.removeIf(t -> {
            if (t.getOwner() == plugin) t.cancel();
            return t.getOwner() == plugin;
        });
    }

    public synchronized int pendingCount(Plugin plugin) {
        return (int) pending.stream().filter(t -> t.getOwner() == plugin).count();
    }

    /** Advances one tick and runs the tasks due by then, in the order they were scheduled. */
    public void tick() {
        List<BukkitTask> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            pending.removeIf(t -> {
                if (t.getDueTick() <= currentTick) due.add(t);
                return t.getDueTick() <= currentTick;
            });
        }
        for (BukkitTask t : due) {
            if (!t.isCancelled()) t.getTask().run();
        }
    }

    /** Waits for the asynchronous tasks started so far, for a host or test that needs their result. */
    public void awaitAsync(long millis) throws Exception {
        List<Future<?>> runs;
        synchronized (asyncRuns) {
            runs = new ArrayList<>(asyncRuns);
            asyncRuns.clear();
        }
        for (Future<?> run : runs) run.get(millis, TimeUnit.MILLISECONDS);
    }

    public void shutdown() throws InterruptedException {
        async.shutdown();
        async.awaitTermination(5, TimeUnit.SECONDS);
    }
}
