/*
 * Lets the user replace an avatar image. A dialog offers the image sources from
 * R.array.img_source, and picking one requests camera and/or storage permission before launching
 * the camera or the gallery. Either result goes to the system crop activity, which writes a
 * 300×300 JPEG square to the caller's file. On success it posts an UploadUserAvatarEvent on
 * EventBus carrying the context's hash code. Activity results come back through RxActivityResult,
 * and LoadingHelper's shared indicator is shown before each launch. On Android N and later, file
 * URIs are turned into FileProvider content URIs before other apps receive them.
 */
package c.h.b.H.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.swipe.reveal.DividerItemDecoration;
import app.ui.dialog.ActionDialog;
import app.ui.dialog.MessageDialog;
import app.util.AvatarLoader;
import app.util.IoUtils2;
import app.util.LoadingHelper;
import app.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.UploadUserAvatarEvent;
import com.ixneren.reader.ui.adapter.CustomerDialogAdapter;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

public class AvatarPicker {
    /**
     * Receives the chosen source index. In showAvatarPicker's callback, 0 means camera and any
     * other value means gallery.
     */
    public interface ResultCallback {
        void onResult(int which);
    }

    /**
     * Used after the camera permission is granted, so storage is checked next with the same
     * callback and index.
     */
    public static void checkStoragePermissionAndRun(
            Context context, final ResultCallback callback, final int which, BaseActivity activity) {
        checkStoragePermission(context, callback, which, activity);
    }

    /**
     * Runs the callback with which at once if WRITE_EXTERNAL_STORAGE is already granted. Otherwise
     * it shows an explanation dialog and requests the permission through RxPermissions, dismissing
     * the dialog when the answer arrives. The callback runs only on a grant; a denial shows a
     * toast instead.
     */
    public static void checkStoragePermission(
            Context context, final AvatarPicker.ResultCallback callback, final int which, final BaseActivity activity) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            final MessageDialog messageDialog = new MessageDialog(context, activity.getString(R.string.request_permission_storage_title), activity.getString(R.string.request_permission_storage));
            messageDialog.show();
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new BaseObserver<Boolean>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                    messageDialog.dismiss();
                    if (aBoolean) {
                        callback.onResult(which);
                    } else {
                        ToastUtils.show("请开启相机权限和访问内存权限,否则无法更换头像！");
                    }
                }
            });
        } else {
            callback.onResult(which);
        }
    }


    /**
     * @param filePath 图片保存路径
     */
    public static void showAvatarPicker(final Context context, String title, final File filePath) {
        // Builds the chooser list inside an ActionDialog. The radio buttons are hidden so rows act
        // as plain actions: position 0 is camera and position 1 is album.
        View contentView = View.inflate(context, R.layout.recycleview, null);
        final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(context);
        builder.setTitle(title);
        final CustomerDialogAdapter adapter = new CustomerDialogAdapter(context, Arrays.asList(context.getResources().getStringArray(R.array.img_source)));
        adapter.setRadioButtonVisible(false);/*隐藏掉radio*/
        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context.getResources().getColor(R.color.divide), 2, 0, 0);
        itemDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(itemDecoration);
        builder.setCustomView(contentView);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        final ActionDialog actionDialog = builder.create();
        adapter.setItemClickListener((view, position) -> {
            // Creates the folder of the target file before any capture or pick, so the crop step
            // can later write filePath.
            if (!filePath.getParentFile().exists()) {
                filePath.getParentFile().mkdirs();
            }
            // The context must be a BaseActivity, since RxPermissions and the string lookups are
            // given this activity.
            final BaseActivity activity = (BaseActivity) context;
            final ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(int which) {
                    if (which == 0) {
                        openCamera(context, filePath);
                    } else {
                        pickImage(context, filePath);
                    }
                }
            };
            // When CAMERA is missing, two grants are asked in sequence: CAMERA first, then storage
            // through checkStoragePermissionAndRun. When CAMERA is already granted, the callback
            // runs directly without a storage check.
            if (position == 0) {/*照片*/
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    final RxPermissions rxPermissions = new RxPermissions(activity);
                    final MessageDialog messageDialog = new MessageDialog(context, activity.getString(R.string.request_permission_camera_title), activity.getString(R.string.request_permission_camera));
                    messageDialog.show();
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(new BaseObserver<Boolean>() {
                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                            messageDialog.dismiss();
                            if (aBoolean) {
                                checkStoragePermissionAndRun(context, callback, position, activity);
                            } else {
                                ToastUtils.show("请开启相机权限和访问内存权限,否则无法更换头像！");
                            }
                        }
                    });
                } else {
                    callback.onResult(position);
                }
            } else if (position == 1) {/*相册*/
                // The album path needs only the storage permission.
                AvatarPicker.checkStoragePermission(context, callback, position, activity);
            }

            // The chooser closes right after the tap, while any permission request carries on in
            // its own dialog.
            actionDialog.dismiss();
        });
        actionDialog.show();
    }

    /**
     * Captures into a new file named from the current milliseconds plus tmp.jpg inside
     * getPictureDir, then crops that shot into filePath. Nothing is launched unless the context is
     * an Activity.
     */
    public static void openCamera(final Context context, final File filePath) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = getPictureDir();
        final File outImg = new File(dir.getAbsolutePath(), System.currentTimeMillis() + "tmp.jpg");
        // From Android N on, a file URI cannot be handed to another app. The output therefore goes
        // through the FileProvider authority, and the camera gets read and write grants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context,
                    "com.ixneren.reader.ImgProvider",
                    outImg);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outImg));/*保存拍摄的小图*/
        }
        /*拍摄照片*/
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            LoadingHelper.getInstance().show();
            RxActivityResult.on(activity).startIntent(intent)
                    .subscribeWith(new SampleProgressObserver<Result<Activity>>() {
                        @Override
                        public void onNext(Result<Activity> activityIntentResult) {
                            // Only RESULT_OK continues to the crop. The content URI is rebuilt
                            // from the same outImg, so the crop reads exactly the file the camera
                            // wrote.
                            if (activityIntentResult.resultCode() == Activity.RESULT_OK) {/*拍摄成功*/
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri uri = FileProvider.getUriForFile(context,
                                            "com.ixneren.reader.ImgProvider",
                                            outImg);
                                    AvatarPicker.cropImage(context, uri, filePath);
                                } else {/*用文件原图适合7.0以下系统*/
                                    AvatarPicker.cropImage(context, Uri.fromFile(outImg), filePath);
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Opens the system picker for any image type and sends the chosen URI to the crop step. Like
     * openCamera, it does nothing unless the context is an Activity.
     */
    public static void pickImage(final Context context, final File filePath) {
        /*调转到Gallery 选择图片*/
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");//相片类型
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            LoadingHelper.getInstance().show();
            RxActivityResult.on(activity).startIntent(intent)
                    .subscribeWith(new SampleProgressObserver<Result<Activity>>() {
                        @Override
                        public void onNext(Result<Activity> activityIntentResult) {
                            if (activityIntentResult.resultCode() == Activity.RESULT_OK) {
                                Uri pic = activityIntentResult.data().getData();
                                /*选择了本地照片*/
                                AvatarPicker.cropImage(context, pic, filePath);
                            }
                        }
                    });
        }
    }


    /**
     * Both the camera and gallery paths reach the crop through this forwarder.
     */
    public static void cropImage(Context context, Uri uri, File filePath) {
        startCropIntent(context, uri, filePath);
    }

    /**
     * 剪切图片
     * 剪切成功后，会发送UploadUserAvatarEvent
     */
    public static void startCropIntent(final Context context, Uri uri, File filePath) {
        // Document URIs are resolved to a file path by AvatarLoader and rewritten as file URIs, so
        // they then take the file branch below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String path = AvatarLoader.getPath(context, uri);
                uri = Uri.fromFile(new File(path));
            }
        }
        // A file URI is turned into a File by getFileFromUri and exposed as a FileProvider content
        // URI, which the crop activity can read with the granted flag.
        if (uri.getScheme().equals("file")) {
            File file = getFileFromUri(context, uri);
            uri = FileProvider.getUriForFile(context, "com.ixneren.reader.ImgProvider", file);
        }
        // The output stays a plain file URI at filePath, and the crop activity writes its result
        // there.
        final Uri outputUri = Uri.fromFile(filePath);
        /*创建一个指向输出文件的uri*/
        context.grantUriPermission(context.getPackageName(), outputUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        /*调用系统裁剪*/
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The MIME type is looked up from the resolver for the content URI prepared above.
        intent.setDataAndType(uri, context.getContentResolver().getType(uri));
        intent.putExtra("crop", "true");
        //设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        //是否缩放
        intent.putExtra("scale", true);
        //是否放大
        intent.putExtra("scaleUpIfNeeded", true);
        // Together with the extras above, this asks for a 1:1 square scaled to 300 by 300 pixels,
        // with face detection turned off.
        intent.putExtra("noFaceDetection", true);
        //输出格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //不通过Intent返回bitmap
        intent.putExtra("return-data", false);
        // A non-Activity context fails the cast below; the catch logs the error and shows a toast.
        try {
            //将剪切的图片保存到目标Uri中
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            Activity activity = (Activity) context;
            LoadingHelper.getInstance().show();
            RxActivityResult.on(activity).startIntent(intent)
                    .subscribeWith(new SampleProgressObserver<Result<Activity>>() {
                        @Override
                        public void onNext(Result<Activity> activityIntentResult) {
                            if (activityIntentResult.resultCode() == Activity.RESULT_OK) {
                                // The event is posted only for a RESULT_OK crop, and it carries
                                // context.hashCode() as its value.
                                EventBus.getDefault().post(new UploadUserAvatarEvent(context.hashCode()));
                            }
                        }
                    });

        } catch (Exception e) {
            Logger.e(e, "");
            Toast.makeText(context, "裁图接口系统异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a File for a file or content URI; file URIs map straight to their path. Content URIs
     * are copied into the external cache dir under a random number from 1000 to 2000 plus the
     * display name. For example, random 0.4567 gives round(1456.7) = 1457, so the file is named
     * 1457photo.jpg. Returns null for other schemes, an empty cursor or a failed copy.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        File dest = null;
        if (scheme.equals("file")) {
            dest = new File(uri.getPath());
        } else if (scheme.equals("content")) {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            String displayName = null;
            if (cursor.moveToFirst()) {
                displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                try {
                    String path = context.getExternalCacheDir().getAbsolutePath();
                    File cacheFile = new File(path, Math.round((Math.random() + 1) * 1000) + displayName);
                    try (InputStream is = contentResolver.openInputStream(uri);
                         FileOutputStream fos = new FileOutputStream(cacheFile)) {
                        IoUtils2.copy(is, fos);
                        dest = cacheFile;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The cursor is closed whichever way moveToFirst went. An IOException is only printed
            // and leaves dest null.
            cursor.close();
        }
        return dest;
    }

    /**
     * Uses 17k/img under DCIM and creates it if needed. If mkdirs fails, the root of external
     * storage is returned instead.
     */
    public static File getPictureDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                , "/17k/img/");
        if (!dir.exists() || !dir.isDirectory()) {
            boolean mkdirs = dir.mkdirs();
            if (!mkdirs) {
                return Environment.getExternalStorageDirectory();
            }
        }
        return dir;
    }
}
