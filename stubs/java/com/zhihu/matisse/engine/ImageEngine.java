// A small replacement of the Matisse library (not served by any registry), written from the app's
// calls (imageEngine(new Glide4Engine())): how the picker loads its thumbnails.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    /** Loads the image at uri into imageView, scaled to about resize x resize px (0: unknown size). */
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
