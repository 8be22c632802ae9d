package app.util;

import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.DataOutputStream;
import java.io.IOException;

public class RootShell {

    /**
     * 获取ROOT权限，并执行指令
     *
     * @param cmd 指令内容
     * @return 进程退出码，出错时返回-1
     */
    public static int runAsRoot(String cmd) {
        // Returns su's exit code, or -1 if su cannot start, the write fails or the wait is
        // interrupted.
        Process process = null;
        DataOutputStream outputStream = null;
        int i = -1;
        try {
            process = Runtime.getRuntime().exec("su");
            outputStream = new DataOutputStream(process.getOutputStream());
            outputStream.writeBytes(cmd + "\n");
            // "exit" ends the su shell. Without it, waitFor would keep waiting for more input.
            outputStream.writeBytes("exit\n");
            outputStream.flush();
            i = process.waitFor();
            Log.d("SystemManager", "i:" + i);
        } catch (Exception e) {
            Log.d("SystemManager", e.getMessage());
            i = -1;
        } finally {
            // Errors during cleanup are ignored, so the exit code above is kept.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }
        return i;
    }

    /**
     * 给文件赋予755权限
     *
     * @param path 文件路径
     */
    public static void grantFullPermission(String path) {
        // Runs without su and does not wait or check the result. The path is one argument,
        // spaces and all; other apps may read the file but not change it.
        String[] command = {"chmod", "755", path}; // 给文件755权限
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            Logger.e(e, "");
        }
    }
}
