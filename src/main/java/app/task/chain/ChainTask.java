package app.task.chain;

/**
 * One condition of a {@link TaskChain}: {@link #a()} tells whether it holds (e.g. the user is
 * logged in), and {@link #b()} starts what makes it hold (e.g. opens the login screen).
 */
public interface ChainTask {
    /** Whether the condition holds now. */
    boolean a();

    /** Starts what makes the condition hold; the chain waits until it is resumed. */
    void b();
}
