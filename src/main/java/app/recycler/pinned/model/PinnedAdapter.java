package app.recycler.pinned.model;

public class PinnedAdapter {
}
