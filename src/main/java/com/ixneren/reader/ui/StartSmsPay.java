/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixneren.reader.ui;

public class StartSmsPay {
}
