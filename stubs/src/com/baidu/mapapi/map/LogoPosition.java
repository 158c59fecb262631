// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): where the map logo goes.
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionRightTop
}
