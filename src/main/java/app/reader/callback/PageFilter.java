/*
 * Single-method predicate that accepts or rejects a long value.
 */
package app.reader.callback;

public interface PageFilter {
    boolean accept(long i);
}
