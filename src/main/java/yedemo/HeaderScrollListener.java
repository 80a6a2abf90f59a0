package yedemo;

/**
 * Told by the legacy home page's content whether its header should be transparent (content at the
 * top) or opaque (content scrolled).
 */
public interface HeaderScrollListener {
    void setHeaderOffset(boolean isTransparent);
}
