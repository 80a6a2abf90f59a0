package yedemo;

import android.content.Context;
import android.widget.ImageView;

/**
 * Picture loading of the legacy screens: hands on to the app's own loader
 * ({@link com.huawei.lives.utils.ImageLoader#loadImageWithResources}), a placeholder while loading and
 * an error picture when the address gives none.
 */
public final class ImageLoader {
    private static ImageLoader instance;

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Makes sure the loader exists before a list starts loading its pictures.
     */
    public static ImageLoader prepare() {
        return getInstance(null);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholderRes, int errorRes) {
        com.huawei.lives.utils.ImageLoader.loadImageWithResources(view, url, placeholderRes, errorRes);
    }

    /**
     * Shows a picture stored on this device.
     */
    public static void loadFile(Context context, java.io.File file, ImageView view) {
        view.setImageURI(android.net.Uri.fromFile(file));
    }
}
