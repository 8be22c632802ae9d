/*
 * Offers the update prompt and the download that follows it. showUpdateDialog turns a VersionInfo
 * into the arguments for a dialog built by DialogUtil. DownloadUpdateTask runs as an AsyncTask.
 * onPreExecute shows a cancellable progress dialog, and doInBackground streams the file at mUrl
 * into external storage while publishing percentage text. onPostExecute dismisses the dialog, then
 * either starts the package installer and records the version or shows a failure toast. The
 * progress dialog must exist before the background work publishes, and AsyncTask runs onPreExecute
 * first.
 */
package com.ixneren.reader.ui.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.readerapi.entity.VersionInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateUtil {
    public static interface UpdateCallBack {
        public void doUpdateOk();

        public void doUpdateFailed(String errMsg);
    }

    public static void showUpdateDialog(Activity ctx, VersionInfo versionInfo) {
        String is_force = versionInfo.is_force;
        // The update is forced only when is_force is exactly "1"; null, empty, "0" or any other
        // value gives false. This overload passes no callback.
        showUpdateDialog(ctx, versionInfo.url, versionInfo.log, versionInfo.version, null, (!TextUtils.isEmpty(is_force) && TextUtils.equals(is_force, "1")? true : false));
    }

    public static void showUpdateDialog(Activity ctx, String apkurl,
                                        String tipMsg, String version, UpdateUtil.UpdateCallBack cb, boolean is_force) {
        DialogUtil.createUpdateDialog(ctx, apkurl, tipMsg, version, cb, is_force).show();
    }

    public static class DownloadUpdateTask extends
            AsyncTask<String, String, Boolean> {
        private Context mContext;
        private UpdateCallBack mCallBack;
        private String mUrl;
        private SystemSettingSharedPreferencesUtils sssp;

        public DownloadUpdateTask(Context ctx, String url, UpdateCallBack cb) {
            this.mContext = ctx;
            this.mUrl = url;
            this.mCallBack = cb;
            this.sssp = new SystemSettingSharedPreferencesUtils(mContext);
        }

        ProgressDialog m_progress;
        /**
         * Last percentage shown; the progress text changes only when the new value is at least 5
         * above it.
         */
        int download_precent = 0;
        File tempFile = null;

        @Override
        protected void onPostExecute(Boolean result) {
            // The result is handled only when the task was not cancelled: the dialog is dismissed,
            // then the installer starts or the failure is reported.
            if (!this.isCancelled()) {
                try {
                    // Any exception from dismissing is swallowed so that the result is still
                    // handled.
                    m_progress.dismiss();
                } catch (Exception e) {
                }
                if (result) {
                    Intent intent = new Intent();
                    // NEW_TASK is needed because mContext may not be an Activity, and starting an
                    // activity from a non-Activity context requires this flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(tempFile),
                            "application/vnd.android.package-archive");
                    mContext.startActivity(intent);
                    if (mCallBack != null) {
                        mCallBack.doUpdateOk();
                    }
                    // 下载完成后更新版本号
                    String remoteVersion = sssp.readStr("remoteVersion");
                    // readStr returns "" when remoteVersion was never saved, so in that case
                    // verCode1 is overwritten with an empty string.
                    sssp.saveStr("verCode1", remoteVersion);
                } else {
                    ToastUtil.showToast(mContext, "下载新版本失败,请检查网络及手机扩展卡是否正常。");
                    if (mCallBack != null) {
                        mCallBack.doUpdateFailed("");
                    }

                }
            }
        }

        /**
         * Set on the UI thread by the dialog's cancel listener and read on the worker thread in
         * the download loop, hence volatile.
         */
        private volatile boolean cancelUpdate;

        @Override
        protected Boolean doInBackground(String... params) {
            // Stays false unless the download finishes without being cancelled; every exception
            // caught below leaves it false, which leads to the failure toast.
            boolean bRet = false;
            this.publishProgress("正在下载0%");

            String url = mUrl;
            HttpClient client = new DefaultHttpClient();
            InputStream is = null;
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            BufferedInputStream bis = null;
            try {
                HttpGet get = new HttpGet(url);
                HttpResponse response;

                response = client.execute(get);
                HttpEntity entity = response.getEntity();
                // Negative when the server sends no length; the percentage then stays below zero,
                // so only the 0% and 100% messages appear.
                long length = entity.getContentLength();

                is = entity.getContent();
                if (is != null) {

                    // The file is named after the last URL segment, so .../reader-2.apk becomes
                    // reader-2.apk in the root of external storage; an existing file of that name
                    // is replaced.
                    tempFile = new File(Environment
                            .getExternalStorageDirectory(),
                            "/" + url.substring(url.lastIndexOf("/") + 1));
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    tempFile.createNewFile();
                    // 已读出流作为参数创建一个带有缓冲的输出流
                    bis = new BufferedInputStream(is);
                    // 创建一个新的写入流，将读取到的数据写入到文件中
                    fos = new FileOutputStream(tempFile);
                    // 已写入流作为参数创建一个带有缓冲的写入流
                    bos = new BufferedOutputStream(fos);

                    long count = 0;
                    int precent = 0;
                    byte[] buffer = new byte[1024];
                    int read;
                    // Cancelling does not end this loop; it only stops the progress messages, and
                    // the whole file is still read before it is deleted below.
                    while ((read = bis.read(buffer)) != -1) {
                        bos.write(buffer, 0, read);
                        count += read;
                        // Example: with length 2,000,000 and count 120,000 this gives 6; 6 minus 0
                        // is at least 5, so 6% is shown and the next message needs 11 or more.
                        precent = (int) (((double) count / length) * 100);
                        // 每下载完成5%显示一次
                        if ((precent - download_precent) >= 5
                                && (!this.cancelUpdate)) {
                            download_precent = precent;
                            this.publishProgress("正在下载..." + download_precent
                                    + "%");
                        }
                    }
                    bos.flush();
                    bos.close();
                    fos.flush();
                    fos.close();
                    is.close();
                    bis.close();

                }
                if (!this.cancelUpdate) {
                    bRet = true;
                    this.publishProgress("正在下载...100%");
                } else {
                    tempFile.delete();
                }

            } catch (ClientProtocolException e) {
            } catch (IOException e) {
            } catch (Exception e) {
            } finally {
                // On the success path these streams are already closed and closing them again has
                // no effect; after an exception, this is where they get closed.
                IOUtils.closeQuietly(bos);
                IOUtils.closeQuietly(fos);
                IOUtils.closeQuietly(bis);
                IOUtils.closeQuietly(is);
                // Releases the connections of this client, which is created anew for each
                // download.
                client.getConnectionManager().shutdown();
            }
            return bRet;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            m_progress = new ProgressDialog(mContext);
            m_progress.setMessage("正在下载...0%");// 设置初始进度提示
            // Pressing back cancels the task through the listener below; touching outside the
            // dialog does not.
            m_progress.setCancelable(true);// 设置是否可以通过点击Back键取消
            m_progress.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
            m_progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    // cancel(false) does not interrupt the worker thread, so the download loop
                    // relies on the flag set next.
                    DownloadUpdateTask.this.cancel(false);
                    DownloadUpdateTask.this.cancelUpdate = true;
                }
            });
            m_progress.show();// 让ProgressDialog显示
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // values[0] is the text passed to publishProgress, shown as the dialog message.
            m_progress.setMessage(values[0]);// Updating...
        }

    }

}
