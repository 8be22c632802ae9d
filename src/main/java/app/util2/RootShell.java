/*
 * Runs shell commands for the app. runRootCommand feeds one command to a su shell and returns its
 * exit code, and setPermissions runs chmod 755 on a path as the app's own user. Both wait for the
 * child process to end before returning.
 */
package app.util2;

import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RootShell {


    public static int runRootCommand(String command) {
        Process process = null;
        DataOutputStream os = null;
        // Stays -1 if starting the shell or any later step throws before waitFor returns.
        int i = -1;
        try {


            process = new ProcessBuilder("su").redirectErrorStream(true).start();
            os = new DataOutputStream(process.getOutputStream());

            // The trailing exit makes su end after this one command, so waitFor can return.
            os.writeBytes(command + "\n");
            os.writeBytes("exit\n");//提交命令
            os.flush();
            InputStream in = process.getInputStream();
            byte[] buf = new byte[4096];
            // Output, with stderr merged in, is read and discarded so the shell cannot block on a
            // full pipe before exiting.
            while (in.read(buf) != -1) {
            }
            i = process.waitFor();
            Log.d("SystemManager", "i:" + i);
        } catch (Exception e) {
            Log.d("SystemManager", e.getMessage());

        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }
        return i;
    }


    public static void setPermissions(String filePath) {
        String[] cmd = {"chmod", "755", filePath};
        Runtime runtime = Runtime.getRuntime();
        try {
            // Runs without su, as the app's own user, and waits for chmod. The path is one
            // argument, spaces and all; other apps may read the file but not change it.
            Process p = runtime.exec(cmd);
            try {
                p.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                p.destroy();
            }
        } catch (IOException e) {
            Logger.e(e, "");
        }
    }
}
