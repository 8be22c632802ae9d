/*
 * Single-method callback that receives a RecyclerView view holder through onHolderReady.
 */
package app.ellafen.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderListener {

	void onHolderReady(final RecyclerView.ViewHolder holder);
}
