/*
 * Serves as OkHttp's cookie jar: it keeps received cookies in memory and mirrors them into the
 * app's disk cache as one "name=value;" string under the key Set-Cookie, which RetrofitManager
 * copies into a Cookie header. Both callbacks rewrite that cache entry only when the rebuilt
 * string differs from the stored one.
 */
package com.melmelin.huanggangmiddleschoolparent.network.manager;

import android.text.TextUtils;

import com.melmelin.huanggangmiddleschoolparent.network.InitRetrofit;
import com.melmelin.huanggangmiddleschoolparent.network.utils.acache.ACache;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * cookie缓存操作类
 */
public class CookieManger implements CookieJar {
    /**
     * Static, so every instance shares one cache, obtained from the context InitRetrofit holds
     * when this class is first loaded.
     */
    private static ACache aCache= ACache.get(InitRetrofit.getmContext());
    private final List<Cookie> allCookies = new ArrayList<>();
    /**
     * Passed as the lifetime argument of every put, so a change takes effect from the next write.
     */
    private int saveTime=86400;

    public int getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(int saveTime) {
        this.saveTime = saveTime;
    }
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookies != null && cookies.size() > 0) {
            // Cookies are only appended and nothing here removes them, so loadForRequest filters
            // the whole history seen by this instance.
            allCookies.addAll(cookies);
            StringBuilder builder=new StringBuilder();
            for (Cookie item : cookies) {
                if (!TextUtils.isEmpty(item.name()) && !TextUtils.isEmpty(item.value())) {
                    builder.append(item.name()+"=");
                    builder.append(item.value()+";");
                }
            }
            String value=aCache.getAsString("Set-Cookie");
            if (TextUtils.isEmpty(value)||!value.equals(builder.toString())) {
                // clear() empties the whole cache, not only this key, before the new string is
                // written.
                aCache.clear();
                aCache.put("Set-Cookie",builder.toString(),getSaveTime());
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        if (allCookies != null && allCookies.size() > 0) {
            StringBuilder builder=new StringBuilder();
            for (Cookie c : allCookies) {
                if (c.matches(url)) {
                    result.add(c);
                    if (!TextUtils.isEmpty(c.name()) && !TextUtils.isEmpty(c.value())) {
                        builder.append(c.name()+"=");
                        builder.append(c.value()+";");
                    }
                }
            }
            String value=aCache.getAsString("Set-Cookie");
            // Here the string holds only cookies matching this URL. With a=1 from host A and b=2
            // from host B, a request to A stores "a=1;", so the cached value follows the last
            // request.
            if (TextUtils.isEmpty(value)||!value.equals(builder.toString())) {
                aCache.clear();
                aCache.put("Set-Cookie",builder.toString(),getSaveTime());
            }

        }
        return result;
    }
}
