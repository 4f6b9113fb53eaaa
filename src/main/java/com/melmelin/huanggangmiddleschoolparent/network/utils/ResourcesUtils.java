/*
 * Maps each weekday label, Monday through Sunday, to a color resource id for that day's chart
 * line; every call builds and returns a new HashMap.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils;

import com.melmelin.huanggangmiddleschoolparent.R;

import java.util.HashMap;
import java.util.Map;

/**
 * desc 资源工具类
 */
public class ResourcesUtils {

    /**
     * 星期折线颜色资源
     */
    public static Map<String, Integer> getLineColors() {
        Map<String, Integer> map = new HashMap<>();
        map.put("周一", R.color.colorPrimary);
        map.put("周二", R.color.yellow_fede00);
        map.put("周三", R.color.blue_5cb4fc);
        map.put("周四", R.color.yellow_ff8e2b);
        map.put("周五", R.color.grenn_15b249);
        // Saturday reuses Thursday's color and Sunday reuses Wednesday's, so those day pairs draw
        // in the same color.
        map.put("周六", R.color.yellow_ff8e2b);
        map.put("周日", R.color.blue_5cb4fc);
        return map;
    }
}
