// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the base of what can be added to a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
