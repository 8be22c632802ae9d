/*
 * Shows one image from a URL in a zoomable PhotoView inside a pager-style page, and lets the user
 * save it to the device. Loading is lazy: onResume and setUserVisibleHint both call loadImage,
 * which loads only when the fragment is resumed and visible and has not loaded before. A tap on
 * the photo, outside it or on the root view triggers the activity's back press. A long press after
 * a successful load offers to save: Glide downloads the original file, it is copied into the
 * public Pictures folder, and a media-scan broadcast is sent. The save subscription is disposed in
 * onDestroy.
 */
package com.ixneren.reader.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import app.util2.CacheRx;
import app.util2.FileUtils2;
import app.util2.MessageUtils;
import app.ui.dialog.BottomSheetDialogs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.brametia.reader.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.observers.DisposableObserver;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class PhotoPreviewFragment extends BaseFragment {

    @Bind(R.id.photo_view)
    public PhotoView photo_view;

    @Bind(R.id.root)
    public View root;

    @Bind(R.id.common_progress)
    public ProgressBar common_progress;

    public String mImageUrl;

    public DisposableObserver<String> mSaveImageDisposable;

    /**
     * mLoaded blocks repeat loads after any outcome, success or failure. mLoadedSuccess gates the
     * save menu.
     */
    public boolean mLoaded = false;
    public boolean mLoadedSuccess = false;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void attachView() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_photo_preview;
    }

    @Override
    public void initDatas() {
        if (getArguments() != null) {
            mImageUrl = getArguments().getString("url");
        }
    }

    /**
     * The URL stored under "url" is read back in initDatas. Without arguments, mImageUrl stays
     * null.
     */
    public static PhotoPreviewFragment getInstance(String imageUrl) {
        PhotoPreviewFragment ppf = new PhotoPreviewFragment();
        Bundle b = new Bundle();
        b.putString("url", imageUrl);
        ppf.setArguments(b);
        return ppf;
    }

    @Override
    public void configViews() {
        root.setOnClickListener(view -> {
            if (getSupportActivity() != null) {
                getSupportActivity().onBackPressed();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        photo_view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                if (getSupportActivity() != null) {
                    getSupportActivity().onBackPressed();
                }
            }

            public void onOutsidePhotoTap() {
                if (getSupportActivity() != null) {
                    getSupportActivity().onBackPressed();
                }
            }
        });

        photo_view.setOnLongClickListener(view -> {
            // The long press is consumed even when the image has not loaded, so the menu only ever
            // appears for a shown image.
            if (mLoadedSuccess) {
                showLongClickDialog();
            }
            return true;
        });
    }

    private void showLongClickDialog() {
        new BottomSheetDialogs.BottomSheetListBuilder(mContext)
                .setItems(new CharSequence[]{"保存到本地"})
                .setOnItemClickListener(position -> {
                    showDialog();

                    mSaveImageDisposable = CacheRx.subscribeWithCache(new Observable<String>() {
                        @Override
                        public void subscribeActual(Observer<? super String> observer) {
                            try {
                                // future.get() blocks until Glide has the original-size file in
                                // its cache, so this work must not run on the main thread.
                                FutureTarget<File> future = Glide.with(getApplicationContext())
                                        .load(mImageUrl)
                                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                                File cacheFile = future.get();
                                // A null cache file emits nothing and goes straight to onComplete,
                                // which only hides the dialog with no message.
                                if (cacheFile != null) {
                                    // The target is the path ensureDir returns for the 17k folder
                                    // under public Pictures, plus the cache file name with .jpg
                                    // appended. For example, a cache file named abc becomes
                                    // .../Pictures/17k/abc.jpg.
                                    String outputPath = FileUtils2.ensureDir(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsoluteFile().getAbsolutePath() +
                                            File.separator + "17k") + File.separator + cacheFile.getName() + ".jpg";

                                    FileUtils.writeFile(outputPath, FileUtils.readFileData(cacheFile), false);
                                    observer.onNext(outputPath);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                observer.onError(e);
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                                observer.onError(e);
                            }
                            observer.onComplete();
                        }
                    }, new DisposableObserver<String>() {
                        @Override
                        public void onComplete() {
                            dismissDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            MessageUtils.showMessage("保存失败");
                            dismissDialog();
                        }

                        @Override
                        public void onNext(String s) {
                            MessageUtils.showMessage(String.format(Locale.getDefault(), "已保存至：%s", s));
                            // The media-scan broadcast lets the gallery index the new file.
                            getSupportActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(s))));
                        }
                    });
                })
                .show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Lazy loading needs both triggers because visibility and resume can arrive in either
        // order, and loadImage ignores whichever comes first.
        loadImage();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadImage();
    }

    private void loadImage() {
        // A failed load also sets mLoaded, so it is not retried when the page becomes visible
        // again.
        if (!isResumed() || !getUserVisibleHint() || mLoaded)
            return;

        Glide.with(getActivity()).load(mImageUrl).error(R.drawable.default_ph).listener(new RequestListener<String,
                GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                       boolean isFirstResource) {
                mLoaded = true;
                mLoadedSuccess = false;
                dismissDialog();
                // Returning false lets Glide go on and put the error drawable or the image into
                // the view.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean
                    isFromMemoryCache, boolean isFirstResource) {
                mLoaded = true;
                mLoadedSuccess = true;
                dismissDialog();
                return false;
            }
        }).into(photo_view);
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // The null check covers calls made before the views are bound or after they are released.
        if (common_progress != null)
            common_progress.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the save callbacks from touching the activity after the fragment is gone.
        if (mSaveImageDisposable != null && !mSaveImageDisposable.isDisposed())
            mSaveImageDisposable.dispose();
    }
}
