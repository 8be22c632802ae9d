package com.ixneren.readerapi.entity;

/**
 * A book category of the old book store: an id and a name, as a BookbaseType.
 */
public class Category extends BookbaseType {
}
