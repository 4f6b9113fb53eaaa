/*
 * Stores strings on disk with an expiry. put writes a file named after the key's hash that holds
 * the deadline and the value. getAsString reads it back and deletes it once the deadline has
 * passed. clear empties the whole folder.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils.acache;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 磁盘缓存：每个key一个文件，放在应用缓存目录的ACache下，内容为 过期时间(毫秒)+换行+值
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /**
     * Each call builds a new instance, but all of them point at the same folder.
     */
    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    //saveTime 保存时间，单位秒
    public void put(String key, String value, int saveTime) {
        // The 1000L keeps the multiplication in long arithmetic; saveTime 60 gives a deadline
        // 60000 ms from now.
        long deadline = System.currentTimeMillis() + saveTime * 1000L;
        // For key "a" the file is named "97", its hashCode. A write error is only printed and
        // leaves no entry.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.valueOf(key.hashCode())))) {
            out.write((deadline + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //不存在或已过期返回null
    public String getAsString(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            String text = new String(bytes, StandardCharsets.UTF_8);
            // Only the first newline splits the text, so the value itself may contain newlines.
            int i = text.indexOf('\n');
            if (System.currentTimeMillis() > Long.parseLong(text.substring(0, i))) {
                file.delete();
                return null;
            }
            return text.substring(i + 1);
        } catch (Exception e) {
            return null;
        }
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
