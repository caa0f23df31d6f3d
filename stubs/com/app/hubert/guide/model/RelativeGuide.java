/*
 * Stand-in for NewbieGuide's RelativeGuide (com.app.hubert.guide.model): a layout shown next to a
 * highlighted view, on the side given by gravity (Gravity.TOP: above, Gravity.BOTTOM: below), padding
 * pixels away from it.
 */
package com.app.hubert.guide.model;

public class RelativeGuide {
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
