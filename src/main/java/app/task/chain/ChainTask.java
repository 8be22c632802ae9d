package app.task.chain;

/**
 * One condition of a {@link TaskChain}: {@link #isSatisfied()} tells whether it holds (e.g. the
 * user is logged in), and {@link #resolve()} starts what makes it hold (e.g. opens the login
 * screen).
 */
public interface ChainTask {
    /** Whether the condition holds now. */
    boolean isSatisfied();

    /** Starts what makes the condition hold; the chain waits until it is resumed. */
    void resolve();
}
