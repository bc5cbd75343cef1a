// Stand-in for the Bukkit API: a scheduled task.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {

    private final Plugin owner;
    private final Runnable task;
    private final long dueTick;
    private boolean cancelled;

    public BukkitTask(Plugin owner, Runnable task, long dueTick) {
        this.owner = owner;
        this.task = task;
        this.dueTick = dueTick;
    }

    public Plugin getOwner() {
        return owner;
    }

    public long getDueTick() {
        return dueTick;
    }

    public Runnable getTask() {
        return task;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Only sets the flag; Bukkit's cancel also removes the task from the scheduler.
     */
    public void cancel() {
        cancelled = true;
    }
}
