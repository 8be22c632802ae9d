/*
 * Response to setting preferences, adding nothing to BaseBean's fields.
 */
package com.ixneren.reader.model;

public class SetPreferenceResult extends BaseBean {
}
