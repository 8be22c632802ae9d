// Stand-in for com.google.devtools.build.android.desugar.runtime.ThrowableExtension (the desugar
// runtime, not served): on this platform Throwable has what desugaring added, so it hands on to it.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
