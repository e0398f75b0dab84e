/*
 * Loads remote images into ImageViews through Glide, with one drawable shown both while loading
 * and on failure. A load can pass through RoundTransformation, which either crops the bitmap to a
 * centred circle or rounds its corners. The class also reports and clears Glide's caches:
 * getCacheSize sums the photo cache directory recursively with folderSize and formats the total,
 * and clearImageAllCache empties the memory cache on the caller's thread and the disk cache on a
 * new thread. Callers share one eagerly created instance that holds no state.
 */
package com.norbetro.yundingwangxiao.utils.glideUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.norbetro.yundingwangxiao.utils.DensityUtils;

import java.io.File;

/**
 * Glide 图片加载
 */
public class GlideUtils {
    private static final GlideUtils instance = new GlideUtils();

    public static GlideUtils getInstance() {
        return instance;
    }

    public void showImageView(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 圆形图片
     */
    public void showImageViewRound(Context context, String url, ImageView imageView, int placeholder) {
        // The -1 is the negative radius that RoundTransformation treats as "crop to a circle"
        // rather than as a corner radius in pixels.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .bitmapTransform(new RoundTransformation(context, -1)).into(imageView);
    }

    /**
     * 圆角图片, radius 单位 dp
     */
    public void showImageViewRoundedCorners(Context context, String url, ImageView imageView, int radius, int placeholder) {
        // The radius is converted from dp to pixels here, so the transformation works only in
        // pixels, and that pixel value becomes part of its getId.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .bitmapTransform(new RoundTransformation(context, DensityUtils.dp2px(context, radius))).into(imageView);
    }

    public void showRoundImg(Context context, String url, ImageView imageView, int placeholder) {
        // Shorthand for rounded corners with a fixed radius of 5 dp.
        showImageViewRoundedCorners(context, url, imageView, 5, placeholder);
    }

    /**
     * 图片缓存大小
     */
    public String getCacheSize(Context context) {
        double size = folderSize(Glide.getPhotoCacheDir(context));
        // The switch happens at 1024 × 1024 bytes: 524288 bytes gives "512.00KB", and 3145728
        // bytes gives "3.00MB".
        if (size < 1024 * 1024) {
            return String.format("%.2fKB", size / 1024);
        }
        return String.format("%.2fMB", size / 1024 / 1024);
    }

    /**
     * Glide requires clearMemory on the main thread and clearDiskCache off it, so only the disk
     * step runs on a new thread. The method returns before the disk is cleared, so a getCacheSize
     * call made straight afterwards can still count the old files.
     */
    public void clearImageAllCache(final Context context) {
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    /**
     * Recursive byte total: a null or missing path counts 0, a file counts its length, and a
     * directory counts the sum of its entries. A directory whose listFiles returns null adds
     * nothing.
     */
    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    /**
     * 圆角裁剪, radius 小于0时裁成圆形
     */
    private static class RoundTransformation extends BitmapTransformation {
        private final int radius;

        RoundTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (radius < 0) {// 圆形: 先取居中的正方形
                int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
                // Keeps the middle of the longer side: a 400×300 bitmap gives size 300, an x
                // offset of 50 and a y offset of 0.
                toTransform = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2, (toTransform.getHeight() - size) / 2, size, size);
            }
            // ARGB_8888 keeps an alpha channel, so the pixels outside the rounded shape stay
            // transparent.
            Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader maps the source 1:1 onto the canvas from its origin, and rect has the
            // same size as the source, so the round rect is painted with the image cut to that
            // shape.
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            RectF rect = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());
            // For a circle, r is half the square's side, which makes the rounded rectangle a full
            // circle; a 300-pixel square gives r = 150.
            float r = radius < 0 ? Math.min(rect.width(), rect.height()) / 2 : radius;
            new Canvas(result).drawRoundRect(rect, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id to tell transformations apart, so the circle (-1) and each pixel
            // radius need distinct ids.
            return "RoundTransformation" + radius;
        }
    }
}
