package app.core.base.widget.recycler.layout;

/**
 * Settings of the free-channel carousel layout: how much smaller the items behind the front one
 * are, how fast they move, how many show, the front item's alpha, the gap between items and the
 * side the front item stands at.
 */
public class FreeChannelConfig {
    public float scaleFactor = 1f;
    public float moveSpeedFactor = 1f;
    public int itemCount = 1;
    public float selectedAlpha = 1f;
    public int itemSpace;
    public Alignment alignment = Alignment.LEFT;
}
