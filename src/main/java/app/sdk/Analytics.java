package app.sdk;

import com.ixneren.reader.ReaderApplication;
import com.umeng.commonsdk.UMConfigure;

/**
 * The analytics SDK's side of the privacy agreement: once the user accepts it, the SDK is told
 * that it may collect.
 */
public final class Analytics {

    /** The single instance. */
    public static final class Holder {
        public static final Analytics INSTANCE = new Analytics();

        private Holder() {
        }
    }

    private Analytics() {
    }

    public void onAgreementAccepted() {
        UMConfigure.submitPolicyGrantResult(ReaderApplication.getInstance(), true);
    }
}
