// Replacement for com.sendtion.xrichtext.EditData (XRichText library, not served; the app's R8 name
// c.w.a.e.a_2): one piece of a post, either text or an image path (R8 fields a and b).
package com.sendtion.xrichtext;

public class EditData {
    public String inputStr;
    public String imagePath;
}
