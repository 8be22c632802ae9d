/*
 * Empty class with only the implicit no-argument constructor.
 */
package com.ixneren.reader.support;

public class ReadbookEndSendVipEvent {
}
