package yedemo;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading veil a legacy web page shows on request ("loading":1/0): a full-size layer over the
 * page's content with a spinner in the middle, hidden until shown.
 */
public class LoadingView {
    /**
     * The layer over the page.
     */
    public FrameLayout containerView;

    /**
     * The spinner.
     */
    public ProgressBar progressView;

    /**
     * Whether the veil is shown.
     */
    public boolean showing;

    private Object tag;

    public LoadingView(Context context) {
        containerView = new FrameLayout(context);
        containerView.setClickable(true);
        containerView.setVisibility(View.GONE);
        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        containerView.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (context instanceof Activity) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            if (content != null) {
                content.addView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * The request that showed the veil (its JSON), or null once hidden.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
