/*
 * Boolean test applied to a single long id, returning its verdict.
 */
package reader.callbacks;

public interface IdFilter {

    boolean accept(long id);
}
