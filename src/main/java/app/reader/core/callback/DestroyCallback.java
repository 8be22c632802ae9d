package app.reader.core.callback;

/**
 * Run once when the activity that holds it is destroyed.
 */
public interface DestroyCallback {
    void run();
}
