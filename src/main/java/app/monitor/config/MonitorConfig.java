/*
 * Holds the monitor's settings in a mutable object whose setters return this, so calls can be
 * chained. The constructor seeds the printer list with a DefaultPrinter, and later addPrinter or
 * addPrinters calls append after it. The enabled, sampleEnabled and paused flags are volatile, so
 * a write on one thread is seen by reads on other threads. getProcessResultFileName combines
 * resultFileName with the current process name, taken from the Application held by
 * MonitorManager.Holder, so each non-main process gets its own file.
 */
package app.monitor.config;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import app.monitor.core.runtime.config.printer.BasePrinter;
import app.monitor.core.runtime.config.printer.DefaultPrinter;
import app.monitor.core.runtime.config.process.ProcessUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class MonitorConfig {

    /**
     * Starts false, so monitoring stays off until withEnabled(true) or setEnabled(true) is called.
     */
    public volatile boolean enabled;

    /**
     * Null only before the constructor's addPrinter call. Afterwards it holds at least the
     * DefaultPrinter, unless the public field is reassigned directly.
     */
    public ArrayList<BasePrinter> printers;

    public String resultFileName;

    /**
     * The default of 180000 ms is three minutes. setTimeoutMillis stores any value unchecked,
     * including zero or a negative number.
     */
    public long timeoutMillis = 180000L;

    public ResultListener resultListener;

    public boolean logEnabled = true;

    public volatile boolean sampleEnabled = true;

    public volatile boolean paused = false;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Nullable
    public final Long getTimeoutMillis() {
        return timeoutMillis;
    }

    @Nullable
    public final ArrayList<BasePrinter> getPrinters() {
        return this.printers;
    }

    public final boolean getLogEnabled() {
        return this.logEnabled;
    }

    public final boolean getSampleEnabled() {
        return this.sampleEnabled;
    }

    public final boolean getPaused() {
        return this.paused;
    }

    /**
     * 主进程直接使用结果文件名，其他进程在文件名前加上进程名
     */
    @Nullable
    public final String getProcessResultFileName() {
        String fileName;
        // Example: resultFileName "result.txt" in process "app:remote" gives
        // "app:remote_result.txt". With no Application or no resolvable name, the prefix is empty
        // and the result is "_result.txt". The main process gets resultFileName unchanged, which
        // is null if it was never set.
        if (ProcessUtils.ProcessNameResolver.INSTANCE.isMainProcess(MonitorManager.Holder.INSTANCE.getApplication())) {
            fileName = resultFileName;
        } else {
            String processName;
            if (MonitorManager.Holder.INSTANCE.getApplication() != null) {
                ProcessUtils.ProcessNameResolver resolver = ProcessUtils.ProcessNameResolver.INSTANCE;
                Application application = MonitorManager.Holder.INSTANCE.getApplication();
                // Reads the Application a second time and throws if it is null at this point.
                Intrinsics.checkNotNull(application);
                processName = resolver.getProcessName(application);
                if (processName == null) {
                    processName = "";
                }
            } else {
                processName = "";
            }
            fileName = processName + "_" + resultFileName;
        }
        return fileName;
    }

    @Nullable
    public final ResultListener getResultListener() {
        return this.resultListener;
    }

    public MonitorConfig() {
        super();
        // Every new config starts with one DefaultPrinter, so added printers go after it rather
        // than replacing it.
        this.addPrinter(new DefaultPrinter());
    }

    @NotNull
    public final MonitorConfig withEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @NotNull
    public final MonitorConfig addPrinter(@NotNull BasePrinter basePrinter) {
        Intrinsics.checkNotNullParameter(basePrinter, "basePrinter");
        if (this.printers == null) {
            this.printers = new ArrayList<>();
        }

        ArrayList<BasePrinter> printerList = this.printers;
        if (printerList != null) {
            // There is no duplicate check, so adding the same printer twice stores it twice.
            printerList.add(basePrinter);
        }

        return this;
    }

    @NotNull
    public final MonitorConfig addPrinters(@NotNull List<? extends BasePrinter> basePrinter) {
        Intrinsics.checkNotNullParameter(basePrinter, "basePrinter");
        if (this.printers == null) {
            this.printers = new ArrayList<>();
        }

        ArrayList<BasePrinter> printerList = this.printers;
        if (printerList != null) {
            // Elements are appended in the given list's iteration order.
            printerList.addAll(basePrinter);
        }

        return this;
    }

    @NotNull
    public final MonitorConfig setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    @NotNull
    public final MonitorConfig setResultListener(@Nullable ResultListener resultListener) {
        // Passing null clears any listener set earlier.
        this.resultListener = resultListener;
        return this;
    }

    @NotNull
    public final MonitorConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    @NotNull
    public final MonitorConfig setResultFileName(@NotNull String resultFileName) {
        // A null name fails here, before it reaches the field.
        Intrinsics.checkNotNullParameter(resultFileName, "resultFileName");
        this.resultFileName = resultFileName;
        return this;
    }

    @NotNull
    public final MonitorConfig setSampleEnabled(boolean sampleEnabled) {
        this.sampleEnabled = sampleEnabled;
        return this;
    }

    @NotNull
    public final MonitorConfig setPaused(boolean paused) {
        this.paused = paused;
        return this;
    }
}
