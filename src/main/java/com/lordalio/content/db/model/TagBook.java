package com.lordalio.content.db.model;

import java.io.Serializable;

/**
 * The base of a stored book.
 */
public class TagBook implements Serializable {
	public static final long serialVersionUID = 1L;
}
