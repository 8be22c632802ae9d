package app.common.core.util.exposure.callback;

/**
 * Marks the application whose activities the exposure tracker watches.
 */
public interface AppCallbacks {
}
