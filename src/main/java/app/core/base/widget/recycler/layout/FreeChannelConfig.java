package app.core.base.widget.recycler.layout;

public class FreeChannelConfig {
}
