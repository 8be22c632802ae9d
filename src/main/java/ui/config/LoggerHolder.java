package ui.config;

public final class LoggerHolder {

	/**
	 * Set at class load, so getInstance is non-null unless setInstance(null) is called.
	 */
	public static Logger2 instance = new DefaultLogger();

	/**
	 * Returns current {@link Logger2} instance
	 */
	public static Logger2 getInstance() {
		return instance;
	}

	/**
	 * Configures current logger.
	 *
	 * @see DefaultLogger
	 */
	public static void setInstance(Logger2 logger) {
		instance = logger;
	}
}
