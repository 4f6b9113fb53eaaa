/*
 * Loads images into ImageViews through Glide, prefixing any path that does not start with http,
 * which also covers https, with Constant.imgBaseUrl. Null or empty paths are skipped and leave the
 * view unchanged. loadImage also percent-encodes Chinese characters in the URL, loadRoundImage
 * applies a circle crop without that encoding, and loadLocalImage passes its path through as
 * given.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils;

import android.content.Context;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlideUtils {
    public static void   loadRoundImage( Context context, String imgUrl,ImageView img) {
        if (!TextUtils.isEmpty(imgUrl)) {
            if (!imgUrl.startsWith("http")) {
                imgUrl =  Constant.imgBaseUrl + imgUrl;
            }
            RequestOptions options = RequestOptions.circleCropTransform();
            Glide.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(img);
        }
    }
    public static void loadImage(Context context, String imgUrl, ImageView img) {
        if (!TextUtils.isEmpty(imgUrl)) {
            if (!imgUrl.startsWith("http")) {
                imgUrl = Constant.imgBaseUrl + imgUrl;
            }

            Glide.with(context)
                    .load(UTF(imgUrl))
                    .into(img);

        }

    }
    public static void loadLocalImage(Context context, String imgUrl, ImageView img) {
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(context)
                    .load(imgUrl)
                    .into(img);
        }
    }
    /**
     * Loads an int, which Glide treats as a drawable resource id.
     */
    public static void loadImage(Context context, int imgUrl, ImageView img) {
            Glide.with(context)
                    .load(imgUrl)
                    .into(img);


    }
    public static String UTF(String str){
        // Each matched character is URL-encoded as UTF-8 and replaces its first remaining
        // occurrence, so 中 becomes %E4%B8%AD and repeats are handled in turn; other characters,
        // such as spaces, stay as they are. If encoding throws, that character is left unchanged.
        Pattern compile = Pattern.compile("[\\u4e00-\\u9fa5]");//匹配中文字符
        Matcher matcher = compile.matcher(str);
        while (matcher.find()){
            String group = matcher.group();
            try {
                //重新编码为utf-8
                String encode = URLEncoder.encode(group, "utf-8");
                //从新格式化字符串
                str = str.replaceFirst(group,encode);
            }catch(Exception e){
            }
        }
        return str;
    }

}
