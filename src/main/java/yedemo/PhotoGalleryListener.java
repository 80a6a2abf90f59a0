package yedemo;

/**
 * Taps and page turns of the movie photo gallery.
 */
public interface PhotoGalleryListener {
    void onTap();

    void onShowPrevious();

    void onShowNext();
}
