package volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A Future that represents a Volley request.
 *
 * Used by providing as your response and error listeners. For example:
 * <pre>
 * RequestFuture&lt;JSONObject&gt; future = RequestFuture.create();
 * MyRequest request = new MyRequest(URL, future, future);
 *
 * // If you want to be able to cancel the request:
 * future.setRequest(requestQueue.add(request));
 *
 * // Otherwise:
 * requestQueue.add(request);
 *
 * try {
 *   JSONObject response = future.get();
 *   // do something with response
 * } catch (InterruptedException e) {
 *   // handle the error
 * } catch (ExecutionException e) {
 *   // handle the error
 * }
 * </pre>
 *
 */
public class RequestFuture<T> implements Future<T>, Response.Listener<T>, Response.ErrorListener {

    public boolean resultReceived = false;
    public T result;
    public VolleyError error;
    public Request<?> request;

    /**
     * Creates a new RequestFuture for use with a Request pointing at a Response.Listener
     * and Response.ErrorListener that will wait for delivery.
     */
    public static <E> RequestFuture<E> create() {
        return new RequestFuture<E>();
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        // Until setRequest is called, there is nothing to cancel, so this returns false.
        if (request == null) {
            return false;
        }

        if (!isDone()) {
            request.cancel();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            return doGet(null);
        } catch (TimeoutException e) {
            // get() cannot declare TimeoutException, so one from the untimed path is rethrown
            // unchecked.
            throw new AssertionError(e);
        }
    }

    @Override
    public T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // Truncating conversion: 2 SECONDS becomes 2000 ms, but 500 MICROSECONDS becomes 0, which
        // skips waiting.
        return doGet(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    @Override
    public boolean isCancelled() {
        if (request == null) {
            return false;
        }
        return request.isCanceled();
    }

    @Override
    public synchronized boolean isDone() {
        // Cancellation also counts as done, so a second cancel() returns false.
        return resultReceived || error != null || isCancelled();
    }

    @Override
    public synchronized void onResponse(T response) {
        // A separate flag, because a null response still counts as delivered.
        resultReceived = true;
        result = response;
        notifyAll();
    }

    @Override
    public synchronized void onErrorResponse(VolleyError error) {
        this.error = error;
        notifyAll();
    }

    /**
     * Notifies the future of the Request that is being performed.
     * @param request the request being performed
     */
    public void setRequest(Request<?> request) {
        this.request = request;
    }

    /**
     * Holds the monitor across check, wait and recheck, so a delivery cannot slip in between them
     * unseen. An error is checked before the result, so it wins if both are set. A null timeout
     * waits without limit; zero or negative skips the wait and goes straight to the checks.
     */
    private synchronized T doGet(Long timeoutMs)
            throws InterruptedException, ExecutionException, TimeoutException {
        if (error != null) {
            throw new ExecutionException(error);
        }

        if (resultReceived) {
            return result;
        }

        if (timeoutMs == null) {
            wait(0);
        } else if (timeoutMs > 0) {
            wait(timeoutMs);
        }

        if (error != null) {
            throw new ExecutionException(error);
        }

        // Also reached without waiting when the timeout was zero or negative and nothing had
        // arrived.
        if (!resultReceived) {
            throw new TimeoutException();
        }

        return result;
    }
}
