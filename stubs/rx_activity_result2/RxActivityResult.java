// Replacement for rx_activity_result2.RxActivityResult (RxActivityResult library, not served):
// starts an activity for a result from any activity and emits the answer once, through a headless
// fragment that it adds to the asking activity for the time of the request.
package rx_activity_result2;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class RxActivityResult {
    private static final String TAG = "rx_activity_result2";
    private static final int REQUEST_CODE = 0x5ac;
    private static Application sApplication;

    private RxActivityResult() {
    }

    /**
     * Only stores the application, which this class never reads; the library uses it to follow
     * activity lifecycles.
     */
    public static void register(Application application) {
        sApplication = application;
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static final class Builder<T extends Activity> {
        private final T mActivity;

        Builder(T activity) {
            mActivity = activity;
        }

        /**
         * Starts the intent from a fragment added to this activity, so targetUI is always this
         * instance; the library uses its own holder activity and hands over the current instance.
         */
        public Observable<Result<T>> startIntent(final Intent intent) {
            final PublishSubject<Result<T>> subject = PublishSubject.create();
            return subject.doOnSubscribe(disposable -> {
                ResultFragment fragment = new ResultFragment();
                fragment.mIntent = intent;
                fragment.mOnResult = (resultCode, data) -> {
                    subject.onNext(new Result<>(mActivity, resultCode, data));
                    subject.onComplete();
                };
                FragmentManager manager = mActivity.getFragmentManager();
                manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            });
        }
    }

    interface OnResult {
        void onResult(int resultCode, Intent data);
    }

    /** Starts the intent when it is added and removes itself when the answer comes. */
    public static final class ResultFragment extends Fragment {
        Intent mIntent;
        OnResult mOnResult;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mIntent == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(mIntent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            OnResult onResult = mOnResult;
            mOnResult = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (onResult != null) {
                onResult.onResult(resultCode, data);
            }
        }
    }
}
