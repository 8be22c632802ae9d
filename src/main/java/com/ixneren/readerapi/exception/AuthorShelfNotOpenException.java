/*
 * Checked exception with no message, signalling only the condition its doc comment names.
 */
package com.ixneren.readerapi.exception;

/**
 * 作者专区功能尚未开通
 */
public class AuthorShelfNotOpenException extends Exception {
    private static final long serialVersionUID = -4896832308983213584L;
}
