package filter.listener;

/**
 * The filter-done callback under the name that the search results implement.
 */
public interface a_2 extends FilterDoneListener {
}
