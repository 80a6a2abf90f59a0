package yedemo;

import com.huawei.lifeservice.services.movie.HorizontalListView;

/**
 * Posted while a fling of a {@link HorizontalListView} runs: lays the list out again for the next
 * step.
 */
public class PostLayoutRunnable implements Runnable {
    private final HorizontalListView listView;

    public PostLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
