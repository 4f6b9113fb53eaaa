/*
 * Fluent holder for one request's service class, URL, form parameters and headers. Every setter
 * returns this so calls can chain, and both constructors go through setParams, so the maps are
 * never null.
 */
package com.melmelin.huanggangmiddleschoolparent.network.api;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class ApiBuilder {
    //请求接口的类
    public Class aClass;
    //请求参数
    public Map<String, String> params;
    Map<String, String> headers;
    public String url;

    public Class getaClass() {
        return aClass;
    }

    public ApiBuilder setaClass(Class aClass) {
        this.aClass = aClass;
        return this;
    }

    //多个参数
    public ApiBuilder Params(Map<String, String> values){
        params.putAll(values);
        return this;
    }
    //一个参数
    public ApiBuilder Params(String key, String value){
        params.put(key, value);
        return this;
    }
    //多个Head
    public ApiBuilder Headers(Map<String, String> values){
        headers.putAll(values);
        return this;
    }
    //一个Head
    public ApiBuilder Headers(String key, String value){
        headers.put(key, value);
        return this;
    }
    public ApiBuilder Url(String url){
        this.url = url;
        return this;
    }

    public ApiBuilder(String url) {
        setParams(url);
    }
    public ApiBuilder() {
        setParams(null);
    }

    private void setParams(String url) {
        this.url = url;
        // IdentityHashMap matches keys by reference, so equal keys held in distinct String objects
        // stay as separate entries, while reusing one interned literal still replaces the earlier
        // value.
        this.params = new IdentityHashMap<>();/*hashMap 在重复实体调用的时候会覆盖原来的值*/
        // Headers use equals-based keys, so a repeated header name replaces the earlier value.
        this.headers = new HashMap<>();
    }
}
