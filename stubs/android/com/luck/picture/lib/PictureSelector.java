// Stand-in for PictureSelector (com.luck.picture.lib), written from the app's callers.
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Hands picking to the platform: the system picker (ACTION_GET_CONTENT) for the gallery and
 * MediaStore.ACTION_IMAGE_CAPTURE for the camera. The result reaches the Activity given to
 * create(); obtainMultipleResult turns it into LocalMedia whose paths are copies in the cache dir.
 */
public class PictureSelector {
    /** What the last launched pick needs to build its result. */
    private static Pending pending;

    private final Activity activity;
    private boolean camera;
    private int selectionMode = PictureConfig.MULTIPLE, maxSelectNum = 9;
    private List<LocalMedia> selection;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** The style would skin the library's own screens; the platform's pickers have their own. */
    public PictureSelector themeStyle(int styleId) {
        return this;
    }

    /**
     * The mime type is ignored, and the system picker is always asked for images. The library
     * lists images, videos, audio or all of them, as the mime type asks.
     */
    public PictureSelector openGallery(int mimeType) {
        camera = false;
        return this;
    }

    /**
     * The mime type is ignored, and only a photo is taken. The library records a video when it is
     * asked for video.
     */
    public PictureSelector openCamera(int mimeType) {
        camera = true;
        return this;
    }

    public PictureSelector selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    /** Earlier picks; a multiple-choice result keeps them ahead of the new ones. */
    public PictureSelector selectionMedia(List<LocalMedia> list) {
        selection = list == null ? null : new ArrayList<>(list);
        return this;
    }

    /** The system picker shows no camera tile of its own. */
    public PictureSelector isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelector maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public void forResult(final int requestCode) {
        List<String> perms = new ArrayList<>();
        if (camera) {
            if (declared(Manifest.permission.CAMERA)) perms.add(Manifest.permission.CAMERA);
            if (Build.VERSION.SDK_INT < 29 && declared(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        new RxPermissions(activity).request(perms.toArray(new String[0])).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) launch(requestCode);
                else Toast.makeText(activity, "请打开相关权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean declared(String permission) {
        try {
            String[] requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return requested != null && Arrays.asList(requested).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void launch(int requestCode) {
        Pending p = new Pending();
        p.context = activity.getApplicationContext();
        p.camera = camera;
        p.max = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        if (!camera && selectionMode != PictureConfig.SINGLE && selection != null) p.kept = selection;
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                p.output = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                p.output = null; // the camera then returns a thumbnail in the "data" extra
            }
            if (p.output != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, p.output);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            if (p.max > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        pending = p;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            pending = null;
            Toast.makeText(activity, camera ? "无法打开相机" : "无法打开相册", Toast.LENGTH_SHORT).show();
        }
    }

    /** The picks of the last launch: earlier kept picks, then the new images. Never null. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The intent is read only for the picked Uris or the camera thumbnail, not for a result
        // list. The library instead returns the selection that its own screen put in the intent.
        // Because pending is cleared here, a second call for the same pick gives an empty list.
        List<LocalMedia> result = new ArrayList<>();
        Pending p = pending;
        pending = null;
        if (p == null) return result;
        result.addAll(p.kept);
        List<Uri> uris = new ArrayList<>();
        if (p.camera && p.output != null) {
            uris.add(p.output);
        } else if (p.camera) {
            Object thumb = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
            if (thumb instanceof Bitmap) add(result, saveBitmap(p.context, (Bitmap) thumb));
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        for (Uri uri : uris) {
            // The system picker sets no limit of its own, so extra picks are dropped only here,
            // after the user has chosen them. The library's own picker stops the user at the
            // maximum.
            if (result.size() >= p.max) break;
            add(result, copy(p.context, uri));
        }
        return result;
    }

    private static void add(List<LocalMedia> list, String path) {
        if (path == null) return;
        // Only the path is filled in. The library also sets other details of each pick, such as
        // its mime type.
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        list.add(media);
    }

    private static File newFile(Context context, String ext) {
        return new File(context.getCacheDir(), "picture_" + System.nanoTime() + "." + ext);
    }

    private static String copy(Context context, Uri uri) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = newFile(context, ext == null ? "jpg" : ext);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return file.getAbsolutePath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    private static String saveBitmap(Context context, Bitmap bitmap) {
        File file = newFile(context, "jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** A full-screen, swipeable viewer of the given images, starting at position; a tap closes it. */
    public void openExternalPreview(int position, final List<LocalMedia> medias) {
        if (medias == null || medias.isEmpty()) return;
        // The preview is a full-screen Dialog over the given Activity. The library opens its own
        // preview Activity instead.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        ViewPager pager = new ViewPager(activity);
        final TextView index = new TextView(activity);
        index.setTextColor(0xFFFFFFFF);
        index.setTextSize(16);
        index.setPadding(0, 40, 0, 0);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(activity).load(medias.get(i).getPath()).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                index.setText((i + 1) + "/" + medias.size());
            }
        });
        int start = Math.max(0, Math.min(position, medias.size() - 1));
        pager.setCurrentItem(start, false);
        index.setText((start + 1) + "/" + medias.size());
        root.addView(pager);
        root.addView(index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        dialog.setContentView(root);
        dialog.show();
    }

    private static class Pending {
        Context context;
        boolean camera;
        int max;
        Uri output;
        List<LocalMedia> kept = new ArrayList<>();
    }
}
