/*
 * Declares an empty class, so an instance carries nothing but its type.
 */
package com.belsara.gluepudding.ad;

public class ADHomeTabDialogMessage {
}
