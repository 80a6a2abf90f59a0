/*
 * Turns an HTML string into styled text: it parses the string, finds the link spans, and restyles
 * each link range on a copy of the parsed text. Two entry points share that loop.
 * linkifyHtmlWithUrlAction applies one color, underline flag and optional URL callback to all
 * links, while applyTextPaintArgs looks up per-link settings by exact URL through
 * findTextPaintArg. When a callback is present, the link span is swapped for a clickable span
 * built by the factory methods; otherwise the link stays and an underline span controls how it
 * draws. Each restyled link also gets a typeface span, and colors pass through ResUtils.getColor
 * at draw time.
 */
package com.huawei.skytone.framework.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;

/**
 * SpanUtils class
 * 用于处理SpannableString相关，采用ClickableSpan实现
 * html中的链接(URLSpan)将被设置颜色、下划线及点击事件
 */
public class SpanUtils {
    /**
     * enable click html link
     *
     * @param html         html string
     * @param urlAction    action1, if null; will no click event, else will trigger url with string html
     *                     <br>if action1 is null, will return CharSequence origin;
     *                     <br>if not null, the CharSequence will be set span
     * @param color        color
     * @param isUnderLined if have underline
     * @return return text sequence
     */

    public static CharSequence linkifyHtmlWithUrlAction(String html, Action1<String> urlAction,
                                                        int color, boolean isUnderLined) {
        // Html.fromHtml turns anchor tags into URLSpan ranges, which the loop below collects.
        Spanned spanned = Html.fromHtml(html);
        int length = spanned.length();
        // Parsed text that isn't Spannable is returned without any styling.
        Spannable sp = ClassCastUtils.cast(spanned, Spannable.class);
        if (sp == null) {
            Logger.error("SpanUtils", "sp is null");
            return spanned;
        }
        // Edits go to this copy, while positions are read from sp, because once a URLSpan is
        // removed from msp, msp can no longer report where it was.
        SpannableStringBuilder msp = new SpannableStringBuilder(spanned);
        URLSpan[] urls = sp.getSpans(0, length, URLSpan.class);
        // With no links, the parsed text itself is returned, not the builder copy.
        if (urls == null || urls.length <= 0) {
            Logger.error("SpanUtils", "urls is null");
            return spanned;
        }

        for (URLSpan url : urls) {
            if (url == null) {
                Logger.error("SpanUtils", "url is null, do nothing");
            } else {
                if (urlAction != null) {
                    // Removing the URLSpan leaves the new clickable span as the only click handler
                    // on that range.
                    msp.removeSpan(url);
                    // SPAN_INCLUSIVE_EXCLUSIVE makes text later inserted at the range start join
                    // the span, but not text inserted at its end.
                    msp.setSpan(createUrlClickableSpan(urlAction, url.getURL(), color, isUnderLined),
                            sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // Without a callback the URLSpan stays in place and keeps its own click
                    // behavior; the added span only changes color and underline.
                    msp.setSpan(createUnderlineSpan(color, isUnderLined),
                            sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // Applied in both branches, so every handled link gets the same font family.
                msp.setSpan(new TypefaceSpan("HwChinese-medium"), sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        return msp;
    }

    /**
     * apply text paint args
     *
     * @param html html string
     * @param args paint args
     * @return text sequence
     */
    public static CharSequence applyTextPaintArgs(String html, TextPaintArg... args) {
        Spanned spanned = Html.fromHtml(html);
        int length = spanned.length();
        Spannable sp = ClassCastUtils.cast(spanned, Spannable.class);
        if (sp == null) {
            Logger.error("SpanUtils", "sp is null");
            return spanned;
        }
        SpannableStringBuilder msp = new SpannableStringBuilder(spanned);
        URLSpan[] urls = sp.getSpans(0, length, URLSpan.class);
        if (urls == null || urls.length <= 0) {
            Logger.error("SpanUtils", "urls is null");
            return spanned;
        }

        for (URLSpan url : urls) {
            if (url == null) {
                Logger.error("SpanUtils", "url is null, do nothing");
            } else {
                String ur = url.getURL();
                final TextPaintArg arg = findTextPaintArg(ur, args);
                // A link with no matching arg keeps its plain URLSpan and gets no typeface span.
                if (arg == null) {
                    Logger.error("SpanUtils", "arg is null, do nothing, ur:" + ur);
                } else {
                    // Whether the arg has an action, not its URL, decides between a callback span
                    // and keeping the URLSpan.
                    if (TextPaintArg.getAction(arg) != null) {
                        Logger.debugObject("SpanUtils", "set action ur " + ur);
                        msp.removeSpan(url);
                        msp.setSpan(createActionClickableSpan(TextPaintArg.getAction(arg), ur,
                                        TextPaintArg.getColor(arg), TextPaintArg.isUnderline(arg)),
                                sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        msp.setSpan(createUnderlineSpan(TextPaintArg.getColor(arg),
                                        TextPaintArg.isUnderline(arg)),
                                sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    msp.setSpan(new TypefaceSpan("HwChinese-medium"), sp.getSpanStart(url),
                            sp.getSpanEnd(url), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return msp;
    }

    /**
     * Returns the first arg whose url equals the link's URL exactly, so with duplicates the
     * earliest one wins. For example, args for "a" and "b" with a link to "b" return the second
     * arg. Empty args or a null URL give null.
     */
    public static TextPaintArg findTextPaintArg(String ur, TextPaintArg... args) {
        if (ArrayUtils.isEmptyArray(args)) {
            Logger.debugObject("SpanUtils", "args is empty.");
            return null;
        }
        if (ur == null) {
            Logger.debugObject("SpanUtils", "getTextPaintArg url is null.");
            return null;
        }
        for (TextPaintArg arg : args) {
            if (ur.equals(TextPaintArg.getUrl(arg))) {
                return arg;
            }
        }
        return null;
    }

    /**
     * text paint args
     */
    public static class TextPaintArg {
        /**
         * url is the match key for findTextPaintArg and is fixed at construction; the other fields
         * default to no action, color 0 and no underline.
         */
        public final String url;
        public Action0 action;
        public int color;
        /**
         * There is no chained setter for this flag, so it stays false unless the public field is
         * assigned directly.
         */
        public boolean isUnderline = false;

        public TextPaintArg(String url) {
            this.url = url;
        }

        /**
         * Setters return this so an arg can be built in one expression, for example new
         * TextPaintArg(url).setAction(a).setColor(c).
         */
        public TextPaintArg setAction(Action0 ac) {
            this.action = ac;
            return this;
        }

        public TextPaintArg setColor(int mColor) {
            this.color = mColor;
            return this;
        }

        public static Action0 getAction(TextPaintArg arg) {
            return arg.action;
        }

        public static int getColor(TextPaintArg self) {
            return self.color;
        }

        public static boolean isUnderline(TextPaintArg self) {
            return self.isUnderline;
        }

        public static String getUrl(TextPaintArg self) {
            return self.url;
        }
    }

    public static ClickableSpan createActionClickableSpan(final Action0 action, final String url,
                                                          final int color, final boolean isUnderline) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A null action is logged and the tap is otherwise ignored.
                if (action == null) {
                    Logger.error("SpanUtils", "getDatasrvClickableSpan action is null");
                } else {
                    action.call();
                }
            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                // super first applies the paint's link color and an underline; the next two lines
                // then replace both with the given values.
                super.updateDrawState(ds);
                ds.setColor(ResUtils.getColor(color));
                ds.setUnderlineText(isUnderline);
            }
        };
    }

    /**
     * Works like createActionClickableSpan, except that the captured URL is handed to the callback
     * on tap.
     */
    public static ClickableSpan createUrlClickableSpan(final Action1<String> action, final String url,
                                                        final int color, final boolean isUnderline) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (action == null) {
                    Logger.error("SpanUtils", "getDatasrvClickableSpan action is null");
                } else {
                    action.call(url);
                }
            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ResUtils.getColor(color));
                ds.setUnderlineText(isUnderline);
            }
        };
    }

    /**
     * super is not called, so nothing else sets the underline; with isUnderline false this span
     * only recolors the text.
     */
    public static UnderlineSpan createUnderlineSpan(final int color, final boolean isUnderline) {
        return new UnderlineSpan() {
            @Override
            public void updateDrawState(final TextPaint ds) {
                ds.setColor(ResUtils.getColor(color));
                ds.setUnderlineText(isUnderline);
            }
        };
    }
}
