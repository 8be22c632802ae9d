package com.ixneren.readerapi.entity;

/**
 * A channel of the old book store: an id and a name, as a BookbaseType.
 */
public class Channel extends BookbaseType {
}
