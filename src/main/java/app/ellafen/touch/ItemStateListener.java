/*
 * Implemented by view holders that react when a drag or swipe starts and ends.
 */
package app.ellafen.touch;

public interface ItemStateListener {

    void onItemSelected();

    void onItemCleared();
}
