// Replacement for skin.support.widget.SkinCompatSupportable (skin-support library, not served):
// a view that re-reads its skinnable resources.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
