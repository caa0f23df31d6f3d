/*
 * Stand-in for NewbieGuide's OnGuideChangedListener (com.app.hubert.guide.listener): told when a guide
 * has been shown and when it has been removed.
 */
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
