/*
 * Callback that receives one of four positions, top, bottom, left or right, as the target of a
 * click.
 */
package com.lorlatia.halallookapp.util;

public interface DrawableClickListener {

    public static enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT };
    public void onClick(DrawablePosition target);
}
