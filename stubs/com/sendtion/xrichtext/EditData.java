// Replacement for com.sendtion.xrichtext.EditData (XRichText library, not served): one piece of a
// post, either text or an image path.
package com.sendtion.xrichtext;

public class EditData {
    public String inputStr;
    public String imagePath;
}
