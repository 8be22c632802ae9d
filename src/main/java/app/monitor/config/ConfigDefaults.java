/*
 * Empty final class that declares no fields or methods.
 */
package app.monitor.config;

public final class ConfigDefaults {
}
