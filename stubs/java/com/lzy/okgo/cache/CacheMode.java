// Stand-in for OkGo's com.lzy.okgo.cache.CacheMode; DEFAULT means no caching of its own.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
