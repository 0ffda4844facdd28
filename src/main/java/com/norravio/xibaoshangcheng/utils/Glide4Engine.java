package com.norravio.xibaoshangcheng.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Loads the image picker's thumbnails with Glide: centre-cropped, at the size the picker asks for.
 */
public class Glide4Engine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions().centerCrop();
        if (resize > 0) {
            options = options.override(resize, resize);
        }
        Glide.with(context).asBitmap().load(uri).apply(options).into(imageView);
    }
}
