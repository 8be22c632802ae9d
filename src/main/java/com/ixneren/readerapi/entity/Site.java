package com.ixneren.readerapi.entity;

/**
 * A site (channel group) of the old book store: an id and a name, as a BookbaseType.
 */
public class Site extends BookbaseType {
}
