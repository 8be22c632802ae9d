package app.util2;

import android.app.Activity;
import android.view.ViewGroup;

import com.belsara.gluepudding.ad.interfaces.ADListener;
import com.belsara.gluepudding.ad.ADProxy;
import com.belsara.gluepudding.ad.ADProxyFactory;
import com.belsara.gluepudding.ad.RetryStrategy;
import com.lordalio.config.ADSwitcher;

import java.util.List;

/**
 * When the splash ad of one channel fails, tries the location's other channels in their configured
 * order (the failed one left out), each through a new proxy in the same container; the callback
 * gets the proxy that is tried.
 */
public class AdRetryStrategy implements RetryStrategy {

    /** Told of the proxy that a retry loads. */
    public interface Callback {
        void onSuccess(ADProxy adProxy);
    }

    private static final String LOCATION = "location_splash";

    private final Activity activity;
    private final ADListener listener;
    private final Callback callback;
    private final ViewGroup container;
    private final List<String> channels;
    private int next;

    public AdRetryStrategy(Activity activity, ADListener listener, Callback callback, ViewGroup container, String failedChannel) {
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
        this.container = container;
        this.channels = ADSwitcher.getRetryList(LOCATION, failedChannel);
    }

    @Override
    public boolean hasNext() {
        return next < channels.size() && !activity.isFinishing();
    }

    @Override
    public String nextChannel() {
        return hasNext() ? channels.get(next) : null;
    }

    @Override
    public void retry() {
        while (hasNext()) {
            String channel = channels.get(next++);
            ADProxy proxy = ADProxyFactory.create(LOCATION, channel, ADSwitcher.getSplashAdIDByChannel(channel),
                    ADSwitcher.getAppID(channel));
            if (proxy == null) continue;
            proxy.setParentView(container);
            proxy.setRetryStrategy(this);
            proxy.setListener(listener);
            if (callback != null) callback.onSuccess(proxy);
            proxy.loadAD(activity);
            return;
        }
    }
}
