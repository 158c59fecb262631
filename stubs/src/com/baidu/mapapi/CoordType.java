// Stand-in for the Baidu map SDK (com.baidu.mapapi): coordinate systems. The stand-ins report
// coordinates as they are given, whatever system is named.
package com.baidu.mapapi;

public enum CoordType {
    GCJ02
}
