package app.monitor.core.runtime.config.process;

public class ProcessUtils {
}
