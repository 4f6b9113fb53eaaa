/*
 * Reads and writes values in the app's default SharedPreferences, plus a login list stored as JSON
 * under the key logindata. setLogin serializes the list with Gson and getLogin rebuilds it with a
 * TypeToken so the element type survives erasure. Most setters write with apply, which saves to
 * disk in the background; setLogin and removePregerence use commit, which writes before returning.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmelin.huanggangmiddleschoolparent.network.entity.LoginEntity;

import java.lang.reflect.Type;
import java.util.List;

public class PreferenceUtils {

    public static void setLogin(List<LoginEntity.ListBean> logindata, Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = gson.toJson(logindata);
        sp.edit().putString("logindata", json).commit();
    }

    /**
     * 取得json
     */
    public static List<LoginEntity.ListBean> getLogin(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();//实例化
        // With nothing stored json is null and Gson returns null, so callers must handle a null
        // list.
        String json = sp.getString("logindata", null);
        // The anonymous TypeToken subclass captures List<LoginEntity.ListBean>, letting Gson build
        // ListBean elements instead of generic maps.
        Type type = new TypeToken<List<LoginEntity.ListBean>>() {
        }.getType();
        List<LoginEntity.ListBean> student = gson.fromJson(json, type);
        return student;
    }

    public static String getPrefString(Context context, String key, final String defaultValue) {
        // A null context returns an empty string, not defaultValue.
        if (context != null) {
            final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            return settings.getString(key, defaultValue);
        }
        return "";
    }

    public static void setPrefString(Context context, final String key, final String value) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // apply updates the in-memory values at once, so a following getPrefString sees the new
        // value before the disk write finishes.
        settings.edit().putString(key, value).apply();
        settings.edit().commit();
    }

    public static boolean getPrefBoolean(Context context, final String key, final boolean defaultValue) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean(key, defaultValue);
    }

    public static boolean hasKey(Context context, final String key) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // True for any stored key regardless of its value type.
        return settings.contains(key);
    }

    public static void setPrefBoolean(Context context, final String key, final boolean value) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putBoolean(key, value).apply();
    }

    public static void setPrefInt(Context context, final String key, final int value) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putInt(key, value).apply();
        settings.edit().commit();
    }

    public static int getPrefInt(Context context, final String key, final int defaultValue) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getInt(key, defaultValue);
    }

    public static void setPrefFloat(Context context, final String key, final float value) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putFloat(key, value).apply();
        settings.edit().commit();
    }

    public static float getPrefFloat(Context context, final String key, final float defaultValue) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getFloat(key, defaultValue);
    }

    public static void setSettingLong(Context context, String key, long value) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putLong(key, value).apply();
        settings.edit().commit();
    }

    public static long getPrefLong(Context context, String key, long defaultValue) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getLong(key, defaultValue);
    }

    /**
     * Clears whichever SharedPreferences is passed in; context is not used.
     */
    public static void clearPreference(Context context, final SharedPreferences p) {
        final SharedPreferences.Editor editor = p.edit();
        editor.clear();
        editor.apply();
    }

    public static void removePregerence(Context context, String key){
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // commit removes the key and writes before returning.
        settings.edit().remove(key).commit();
        settings.edit().commit();
    }
}
