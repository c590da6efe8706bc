/*
 * Viewport change listener whose callback does nothing, so viewport changes are ignored.
 */
package unnamed;

import lecho.lib.hellocharts.listener.ViewportChangeListener;

import lecho.lib.hellocharts.model.Viewport;

public class ViewportListenerNoOp implements ViewportChangeListener {

    @Override public void onViewportChanged(Viewport viewport) {}

}
