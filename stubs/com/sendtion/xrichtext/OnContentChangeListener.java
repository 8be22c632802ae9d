// Replacement for the XRichText content listener (library not served): told how many images and
// how many characters the editor holds.
package com.sendtion.xrichtext;

public interface OnContentChangeListener {
    void onImageCountChange(int count);

    void onTextCountChange(int count, int imgCount);
}
