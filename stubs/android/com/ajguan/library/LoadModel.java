// Stand-in for EasyRefreshLayout's LoadModel (com.ajguan.library), written from the app's callers.
package com.ajguan.library;

public enum LoadModel {
    NONE, COMMON_MODEL, ADVANCE_MODEL
}
