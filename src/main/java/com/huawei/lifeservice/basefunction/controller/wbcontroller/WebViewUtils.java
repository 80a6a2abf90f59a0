/*
 * Static helpers for a WebView screen: slide animations that show or hide a bottom bar, opening a
 * URL in an external app, a share chooser, and URL string checks. The nested DownloadListener vets
 * a download by size and network, asks before using mobile data, then hands the request to the
 * system DownloadManager and stores the target path and download id in PreferenceStore.
 * decodeURIComponent splits a query on '&', rebuilds the redirect_uri value and returns it only
 * when its host matches the given one. jsInterceptKey is static state shared by every caller of
 * this class.
 */
package com.huawei.lifeservice.basefunction.controller.wbcontroller;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.DownloadListener;

import com.huawei.lives.R;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import yedemo.AppUtils;
import yedemo.DialogClickListener;
import yedemo.LocationPermissionUtil;
import yedemo.Logger;
import yedemo.PreferenceStore;

public class WebViewUtils {

    /**
     * Download size ceiling in bytes: 80 * 1024 * 1024 = 83,886,080, i.e. 80 MiB; onDownloadStart
     * ignores anything larger.
     */
    private static final int IO_SOURCES_MAX_VALUE = 80 * 1024 * 1024;

    /**
     * MOBILETYPE and WIFITYPE are passed as networkState to initDonwloadData; only WIFITYPE
     * restricts the request to Wi-Fi, and any other value allows mobile and Wi-Fi.
     */
    private static final int MOBILETYPE = 2;

    private static final int WIFITYPE = 1;

    protected static final String TAG = "WebViewUtils";

    /**
     * Process-wide static value; unRegistInterceptKey resets it to the empty string and
     * getInterceptKey returns whatever it currently holds.
     */
    private static String jsInterceptKey = "";

    public static final int ACTIVITY_CITY_BOX = 101;

    public static void unRegistInterceptKey() {
        jsInterceptKey = "";
    }

    public static String getInterceptKey() {
        return jsInterceptKey;
    }

    /**
     * hideView
     *
     * @param view View
     */
    public static void hideView(final View view, boolean showBottomView) {
        // Does nothing unless showBottomView is true and the view is non-null and currently
        // VISIBLE, so a call on an already hidden view is a no-op.
        if (showBottomView) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                TranslateAnimation translateAnimation = null;
                // Slides the view down by its own height over 1000 ms; both X values equal the
                // left padding, so there is no horizontal movement, and the 0.6 overshoot tension
                // lets it pass the end slightly before settling.
                translateAnimation = new TranslateAnimation(view.getPaddingLeft(), view.getPaddingLeft(), 0,
                        view.getHeight());

                translateAnimation.setDuration(1000);
                translateAnimation.setInterpolator(new OvershootInterpolator(0.6f));
                view.startAnimation(translateAnimation);
                // The listener is attached after startAnimation but still gets the start callback,
                // because the animation begins when the view is next drawn; the view becomes GONE
                // and unclickable at the start of the slide, not at its end.
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        view.setVisibility(View.GONE);
                        view.setClickable(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }
                });

            }
        }
    }

    /**
     * showViews
     *
     * @param view View
     */
    public static void showView(final View view, boolean showBottomView) {
        if (showBottomView) {
            // Mirror of hideView: acts only on a non-null view that is GONE, which first becomes
            // INVISIBLE and then VISIBLE and clickable when the animation starts.
            if (view != null && view.getVisibility() == View.GONE) {
                view.setVisibility(View.INVISIBLE);
                TranslateAnimation translateAnimation;
                // Slides up from an offset of its height to 0 over 500 ms, half the hide duration;
                // getHeight() is read now, so a view never laid out has height 0 and shows no
                // slide.
                translateAnimation = new TranslateAnimation(view.getPaddingLeft(), view.getPaddingLeft(), view.getHeight(),
                        0);

                translateAnimation.setDuration(500);
                translateAnimation.setInterpolator(new OvershootInterpolator(0.6f));
                view.startAnimation(translateAnimation);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        view.setVisibility(View.VISIBLE);
                        view.setClickable(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }
                });
            }
        }
    }

    /**
     * openWithBrowser
     *
     * @param url         address
     * @param context_act Context
     */
    public static void openWithBrowser(String url, Context context_act) {
        // Implicit ACTION_VIEW intent for the parsed URL; if no app can handle it, the
        // ActivityNotFoundException is logged and the method returns normally.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            context_act.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "openWithBrowser ActivityNotFoundException");
        }
    }

    /**
     * share Page
     *
     * @param c          Context
     * @param title      title
     * @param url        address
     * @param favicon    Bitmap
     * @param screenshot Bitmap
     */
    final static void sharePage(final Context c, final String title, final String url, final Bitmap favicon,
                                final Bitmap screenshot) {
        // The URL goes out as EXTRA_TEXT with an empty subject; NEW_TASK is set on the wrapped
        // intent, and the chooser is titled with the isw_shareto string.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(Intent.createChooser(intent, c.getResources().getString(R.string.isw_shareto)));
    }

    /**
     * Holds the Context used for network checks, the confirm dialog, the permission check and the
     * DownloadManager service; the constructor is package-private.
     */
    public static class WebViewDownLoadListener implements DownloadListener {

        Context context_act;

        WebViewDownLoadListener(final Context context) {
            context_act = context;
        }

        /**
         * Detect a downloadable resource, offering to download it.
         *
         * @param url                String : url
         * @param userAgent          String : userAgent
         * @param contentDisposition String : contentDisposition
         * @param mimeType           String : mimeType
         * @param contentLength      long : contentLength
         */
        @Override
        public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
                                    final String mimeType, long contentLength) {
            // Lengths above the 80 MiB ceiling are dropped with no message; a zero or negative
            // length passes this check.
            if (contentLength > IO_SOURCES_MAX_VALUE) {
                return;
            }

            // Nothing happens without a Context or a connection; on Wi-Fi the download starts at
            // once, otherwise a confirm dialog asks before mobile data is used.
            if (context_act != null && AppUtils.isNetworkConnected(context_act)) {
                if (AppUtils.isWifiConnected(context_act)) {
                    initDonwloadData(url, WIFITYPE);
                } else {
                    AppUtils.showDialog(context_act, context_act.getResources().getString(R.string.isw_tip),
                            context_act.getResources().getString(R.string.isw_download_info), null, true, true,
                            context_act.getResources().getString(R.string.isw_cancel),
                            context_act.getResources().getString(R.string.isw_download_confirm), new DialogClickListener() {
                                @Override
                                public void confirmBtnClick(DialogInterface dialog) {
                                    // Confirming starts the download with MOBILETYPE, which lets
                                    // it run over mobile or Wi-Fi, then closes the dialog; cancel
                                    // only closes it.
                                    initDonwloadData(url, MOBILETYPE);
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                public void cancelBtnClick(DialogInterface dialog) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onKeyClick(DialogInterface dialog, int keyCode, KeyEvent event) {

                                }

                            });
                }
            }
        }

        /**
         * Builds and enqueues one DownloadManager request, returning silently at each failed step:
         * no permission, a URL with no '/', a URL the Request rejects, or a path that cannot be
         * resolved. Only a fully prepared request is enqueued, so the saved path and id always
         * belong to the same download. url must be non-null.
         */
        void initDonwloadData(final String url, int networkState) {
            if (!checkPermission(context_act)) {
                return;
            }
            String fileName = "";
            String canonicalPath = "";
            if (url.contains("/")) {
                // Keeps the text from the last '/' inclusive: a URL ending in "/files/app" gives
                // "/app", and a URL ending in '/' gives "/", which is non-empty and goes on. The
                // base name AppUtils.getFileBaseName returns for it gets ".apk" appended whatever
                // the mimeType was.
                fileName = url.substring(url.lastIndexOf("/"));
            }
            if (!TextUtils.isEmpty(fileName)) {
                fileName = AppUtils.getFileBaseName(fileName) + ".apk";
            } else {
                return;
            }
            DownloadManager dManager = (DownloadManager) context_act.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request q;
            try {
                // DownloadManager.Request throws IllegalArgumentException for a URI whose scheme
                // is not http or https; such URLs are logged and skipped.
                q = new DownloadManager.Request(Uri.parse(url));
            } catch (IllegalArgumentException e) {
                Logger.error(TAG, "Unsupported download url");
                return;
            }
            // Wi-Fi only, unless the user confirmed the mobile-data dialog.
            if (WIFITYPE == networkState) {
                q.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            } else {
                q.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            }
            // With shared storage mounted the file goes to the public Downloads directory;
            // otherwise it goes to the app's external files directory, and when that directory is
            // null nothing is enqueued.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                q.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                // canonicalPath mirrors the destination just given to the request, so it can be
                // saved next to the download id.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                try {
                    canonicalPath = file.getCanonicalPath();
                } catch (IOException e) {
                    Logger.error(TAG, "Invalid file path");
                    return;
                }
            } else {
                q.setDestinationInExternalFilesDir(context_act, null, fileName);
                File file = context_act.getExternalFilesDir(null);
                if (file == null) {
                    return;
                }
                try {
                    canonicalPath = new File(file, fileName).getCanonicalPath();
                } catch (IOException e) {
                    Logger.error(TAG, "Invalid file path");
                    return;
                }
            }
            // enqueue returns the id DownloadManager assigns; it and the canonical path are stored
            // under fixed PreferenceStore keys, so each new download overwrites the previous pair.
            long id = dManager.enqueue(q);
            PreferenceStore.putString("downloadpathfromhf", canonicalPath);
            PreferenceStore.putLong("downloadReferencefromhf", id);
        }

        /**
         * True only when the LocationPermissionUtil singleton exists, context is non-null and
         * LocationPermissionUtil.hasPermission reports the permission it checks.
         */
        boolean checkPermission(Context context) {
            return LocationPermissionUtil.getInstance() != null && context != null
                    && LocationPermissionUtil.hasPermission(context);
        }
    }

    /**
     * Extracts the decoded redirect_uri parameter if its host equals the given host.
     */
    public static String decodeURIComponent(String url, String host) {
        // Only the first parameter starting with "redirect_uri=" is used; its value is URL-decoded
        // and every later parameter is appended back raw with '&'. Example: for
        // "a=1&redirect_uri=<encoded target>&b=2" the result is the decoded target followed by
        // "&b=2", and "a=1" is dropped. url must be non-null.
        StringBuilder sb = null;
        int startPosition = 0;
        String[] params = url.split("&");
        for (int i = 0; i < params.length; i++) {
            String s = params[i];
            if (s.startsWith("redirect_uri=")) {
                sb = new StringBuilder();
                sb.append(URLDecoder.decode(s.replaceFirst("redirect_uri=", "")));
                startPosition = i + 1;
                break;
            }
        }
        // Later parameters are re-appended only when the decoded value is non-empty.
        if ((sb != null) && (!AppUtils.isEmpty(sb.toString()))) {
            for (int i = startPosition; i < params.length; i++) {
                sb.append("&" + params[i]);
            }
        }
        boolean isVailedHost = false;
        // Returns "" when no redirect_uri is present, when it decodes to empty, when host is
        // empty, or when the host Uri.parse reads from the rebuilt string differs from host; the
        // comparison is a case-sensitive equals.
        if (sb != null) {
            if (AppUtils.isEmpty(sb.toString())) {
                isVailedHost = false;
            } else {
                if ((!AppUtils.isEmpty(host)) && (host.equals(Uri.parse(sb.toString()).getHost()))) {
                    isVailedHost = true;
                }
            }
            if (isVailedHost) {
                return sb.toString();
            } else {
                return "";
            }

        } else {
            return "";
        }
    }

    /**
     * True only if the whole non-empty string consists of characters from the bracketed class; a
     * null host throws NullPointerException.
     */
    public static boolean isVailedHostMatch(String host) {
        String patString = "^[A-Za-z0-9.-:-/-]+$";
        return host.matches(patString);
    }

    /**
     * Replaces backslashes with slashes and removes '@' characters.
     *
     * @param urlString String
     * @return String
     */
    public static String getUrlFilterSpecialChar(String urlString) {
        // Null or empty input gives "" and an info log. Example: a\b@c becomes a/bc, since the
        // replaceAll pattern is a regex matching one backslash and replace("@", "") removes every
        // '@' literally.
        String filterUrl = "";
        if (TextUtils.isEmpty(urlString)) {
            Logger.info(TAG, "url is null");
            return filterUrl;
        }
        filterUrl = urlString.replaceAll("\\\\", "/");
        filterUrl = filterUrl.replace("@", "");
        return filterUrl;
    }
}
