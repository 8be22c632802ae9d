package app.task.chain;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs an action once a list of conditions hold (check then act). {@link #start()} checks the
 * conditions in order; at the first that fails it starts that condition's remedy (a login or
 * info screen) and waits. The screen, once done, calls {@link #start()} again, which checks from
 * the first condition once more and runs the action when all hold. One chain is pending at a
 * time: {@link #with} replaces it.
 */
public final class TaskChain {

    private static final TaskChain INSTANCE = new TaskChain();

    private TaskChainConfig action;
    private final List<ChainTask> tasks = new ArrayList<>();

    private TaskChain() {
    }

    public static TaskChain getInstance() {
        return INSTANCE;
    }

    /** Starts a new chain for {@code action}, dropping any pending one. */
    public synchronized TaskChain with(TaskChainConfig action) {
        this.action = action;
        tasks.clear();
        return this;
    }

    public synchronized TaskChain addTask(ChainTask task) {
        tasks.add(task);
        return this;
    }

    /** Checks the conditions; runs the action when all hold, else starts the first failing one's remedy. */
    public void start() {
        TaskChainConfig ready;
        synchronized (this) {
            if (action == null) return;
            for (ChainTask task : tasks) {
                if (!task.isSatisfied()) {
                    task.resolve();
                    return;
                }
            }
            ready = action;
            action = null;
            tasks.clear();
        }
        ready.run();
    }

    /** Drops the pending chain. */
    public synchronized void pause() {
        action = null;
        tasks.clear();
    }
}
