// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode): a reverse-geocoding
// answer. The stand-in GeoCoder never reverse-geocodes.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
