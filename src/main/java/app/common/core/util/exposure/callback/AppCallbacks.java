package app.common.core.util.exposure.callback;

public interface AppCallbacks {
}
