/*
 * Callback that receives one ItemRow through onHitTarget and returns nothing.
 */
package reader.callbacks;

import app.reader.layout.text.ItemRow;

public interface HitTargetListener {

    void onHitTarget(ItemRow itemRow);
}
