package yedemo;

import com.huawei.lives.R;

/**
 * Attribute sets read by the legacy custom views. {@code RatingBarView}: star count (0), empty
 * star (1), filled star (2), filled odd star (3), empty odd star (4).
 */
public final class Styleable {
    public static final int[] RatingBarView = R.styleable.RatingBarView;

    private Styleable() {
    }
}
