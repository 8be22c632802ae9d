/*
 * Callback that receives two int values and a String position and returns nothing.
 */
package reader.callbacks;

public interface PageChangeListener {

    void onPageChange(int container, int action, String position);
}
