package app.mapoverlay;

import h2.c_2;

/**
 * Declares no members; concrete subclasses supply everything c_2.b_2 requires.
 */
public abstract class MapOverlayBase implements c_2.b_2 {
}
