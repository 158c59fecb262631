// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.core): the base of search results.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;
}
