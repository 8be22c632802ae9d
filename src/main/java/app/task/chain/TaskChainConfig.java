package app.task.chain;

/**
 * The action that a {@link TaskChain} runs once all its conditions hold.
 */
public interface TaskChainConfig {
    void run();
}
