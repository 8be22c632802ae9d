/*
 * Stand-in for the crash catcher library that the application installs once its third-party SDKs
 * may start (an unknown library, named here as the code names it). It hands each uncaught
 * exception to the given handler and then on to the handler that was installed before.
 */
package c.o.a.a;

public class b_2 {

    public static void c(final Thread.UncaughtExceptionHandler handler) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            handler.uncaughtException(thread, ex);
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        });
    }
}
