package com.huawei.lives.share.model;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.huawei.lives.R;
import com.huawei.lives.share.api.IShareHandler;
import com.huawei.lives.share.impl.MoreShareHandler;
import com.huawei.lives.share.impl.QQShareHandler;
import com.huawei.lives.share.impl.SinaWeiboShareHandler;
import com.huawei.lives.share.impl.WeChatShareHandler;

/**
 * Channel entity.
 *
 */
public enum ChannelEntity {
    /**
     * Wechat.
     */
    WEIXIN(1, R.drawable.wechat, R.string.share_channel_weixin, "com.tencent.mm") {
        /**
         * Create channel handler.
         *
         * @param activityContext Activity context.
         *
         * @return Handler {@link WeChatShareHandler}
         */
        @Override
        @NonNull
        public IShareHandler createShareHandler(Context activityContext) {
            // WEIXIN and WEIXIN_CIRCLE share one handler class. The handler reads this constant to
            // choose the send scene.
            return new WeChatShareHandler(activityContext, this);
        }
    },

    /**
     * Wechat moment.
     */
    WEIXIN_CIRCLE(2, R.drawable.pengyouquan, R.string.share_channel_friend_circle, "com.tencent.mm") {
        /**
         * Create channel handler.
         *
         * @param activityContext Activity context.
         *
         * @return Handler {@link WeChatShareHandler}
         */
        @Override
        @NonNull
        public IShareHandler createShareHandler(Context activityContext) {
            return new WeChatShareHandler(activityContext, this);
        }
    },

    /**
     * Weibo.
     */
    WEIBO(3, R.drawable.sina, R.string.share_channel_weibo, "com.sina.weibo") {
        /**
         * Create channel handler.
         *
         * @param activityContext Activity context.
         *
         * @return Handler {@link SinaWeiboShareHandler}
         */
        @Override
        @NonNull
        public IShareHandler createShareHandler(Context activityContext) {
            // Weibo, QQ and OTHER handlers are not given the channel constant.
            return new SinaWeiboShareHandler(activityContext);
        }
    },

    /**
     * QQ.
     */
    QQ(4, R.drawable.qq, R.string.share_channel_qq, "com.tencent.mobileqq") {
        /**
         * Create channel handler.
         *
         * @param activityContext Activity context.
         *
         * @return Handler {@link QQShareHandler}
         */
        @Override
        @NonNull
        public IShareHandler createShareHandler(Context activityContext) {
            return new QQShareHandler(activityContext);
        }
    },

    /**
     * Other.
     */
    OTHER(5, R.drawable.ic_share_more, R.string.hw_more, "") {
        /**
         * Create channel handler.
         *
         * @param activityContext Activity context.
         *
         * @return Handler {@link MoreShareHandler}
         */
        @Override
        @NonNull
        public IShareHandler createShareHandler(Context activityContext) {
            // OTHER has an empty package name, so it names no specific app.
            return new MoreShareHandler(activityContext);
        }
    };

    /**
     * Channel type.
     */
    public final int type;

    /**
     * Channel icon.
     */
    @DrawableRes
    public final int icon;

    /**
     * Channel name.
     */
    @StringRes
    public final int nameRes;

    /**
     * Channel package name.
     */
    public final String packageName;

    /**
     * Constructor.
     *
     * @param type Channel type.
     * @param icon Channel icon.
     * @param nameRes Channel name.
     * @param packageName Channel package name.
     */
    ChannelEntity(int type, int icon, int nameRes, String packageName) {
        // Type values run from 1 to 5 in declaration order. WEIXIN and WEIXIN_CIRCLE share the
        // same package name, so a lookup by package alone cannot tell them apart.
        this.type = type;
        this.icon = icon;
        this.nameRes = nameRes;
        this.packageName = packageName;
    }

    /**
     * Create Channel handler.
     *
     * @param activityContext Activity context.
     * @return ShareHandler
     */
    @NonNull
    public abstract IShareHandler createShareHandler(Context activityContext);

    /**
     * Get Channel icon.
     *
     * @return Channel icon.
     */
    public int getIcon() {
        // Each getter returns a final field set in the constructor, so the values never change
        // after the enum is loaded.
        return icon;
    }

    /**
     * Get channel name.
     *
     * @return Channel name.
     */
    public int getNameRes() {
        return nameRes;
    }

    /**
     * Get channel package name.
     *
     * @return Channel package name.
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Get channel type.
     *
     * @return Channel type.
     */
    public int getType() {
        return type;
    }
}
