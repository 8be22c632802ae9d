/*
 * Single callback with no arguments and no result, run through execute.
 */
package app.reader.callback;

public interface ReaderAction {
    void execute();
}
