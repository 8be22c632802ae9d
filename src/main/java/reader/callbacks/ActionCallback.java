/*
 * Callback with a single method that takes no arguments and returns nothing.
 */
package reader.callbacks;

public interface ActionCallback {

    void trigger();
}
