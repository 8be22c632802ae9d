/*
 * Callback that is handed a Page through onSelect.
 */
package app.reader.callback;

import app.reader.layout.Page;

public interface SelectionListener {
    void onSelect(Page page);
}
