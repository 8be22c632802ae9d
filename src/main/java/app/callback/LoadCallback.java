/*
 * Callback pair that receives loaded string data, then signals completion.
 */
package app.callback;

public interface LoadCallback {
    void onResult(String data);

    void onComplete();
}
