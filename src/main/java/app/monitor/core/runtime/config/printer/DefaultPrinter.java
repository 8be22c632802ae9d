package app.monitor.core.runtime.config.printer;

public class DefaultPrinter {
}
