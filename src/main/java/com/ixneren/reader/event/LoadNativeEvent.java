/*
 * Empty marker event; receivers react to its type alone, with no payload.
 */
package com.ixneren.reader.event;

public class LoadNativeEvent {
}
