/*
 * Callback that receives the data object of a clicked item.
 */
package filter.listener;

public interface OnItemClickListener<DATA> {
    void onItemClick(DATA data);
}
