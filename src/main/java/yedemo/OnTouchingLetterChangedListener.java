package yedemo;

/**
 * Told by the letter side bar which index letter the finger is on.
 */
public interface OnTouchingLetterChangedListener {
    void onTouchingLetterChanged(String letter);
}
