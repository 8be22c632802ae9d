/*
 * Completion callback with no arguments; implementers react in complete.
 */
package app.reader.callback;

public interface ReadyListener {
    void complete();
}
