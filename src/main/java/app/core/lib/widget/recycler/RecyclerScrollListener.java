package app.core.lib.widget.recycler;

public class RecyclerScrollListener {
}
