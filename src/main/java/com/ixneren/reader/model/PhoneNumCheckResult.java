/*
 * Response type that adds no fields of its own, so only BaseBean's inherited fields get filled.
 */
package com.ixneren.reader.model;

public class PhoneNumCheckResult extends BaseBean {
}
