// Stand-in for com.romandanylyk:pageindicatorview (not served by the registry): the members the app calls.
package com.rd.animation.type;

/** Indicator animation styles (stand-in for the page indicator library). */
public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
