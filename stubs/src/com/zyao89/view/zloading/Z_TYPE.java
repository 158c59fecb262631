// Stand-in for ZLoading 1.x (com.zyao89.view.zloading): Z_TYPE, the animation styles (only the one used).
package com.zyao89.view.zloading;

public enum Z_TYPE {
    DOUBLE_CIRCLE
}
