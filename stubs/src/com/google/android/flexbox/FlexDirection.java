// Stand-in for flexbox 1.0.x (com.google.android.flexbox): FlexDirection constants (only ROW is used).
package com.google.android.flexbox;

public final class FlexDirection {

    public static final int ROW = 0;

    private FlexDirection() {
    }
}
