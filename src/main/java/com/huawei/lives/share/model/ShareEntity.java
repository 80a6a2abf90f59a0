/*
 * Data holder for one share: title, subtitle, content, drawable and URL. It offers a fluent
 * builder, plus value equality and a hash code that both cover all five fields. Both equals and
 * hashCode read the fields through the getters, which is what keeps them consistent: equal
 * entities always produce the same hash.
 */
package com.huawei.lives.share.model;

import android.graphics.drawable.Drawable;

/**
 * Share Entity
 */
public class ShareEntity {
    /**
     * The fields are public and mutable. Changing one changes equals and hashCode, so an entity
     * must not be modified while it serves as a hash map key or set element.
     */
    public String title;
    public String subTitle;
    public String content;
    public Drawable drawable;
    public String shareUrl;

    public static ShareEntityBuilder builder() {
        return new ShareEntityBuilder();
    }

    /**
     * Stores each argument exactly as given; any of them may be null.
     */
    public ShareEntity(String title, String subTitle, String content, Drawable drawable, String shareUrl) {
        this.title = title;
        this.subTitle = subTitle;
        this.content = content;
        this.drawable = drawable;
        this.shareUrl = shareUrl;
    }

    /**
     * Lets a subclass refuse equality by overriding this method. equals calls it on the other
     * object so that the comparison stays symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof ShareEntity;
    }

    public String getContent() {
        return this.content;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ShareEntity)) {
            return false;
        } else {
            ShareEntity other = (ShareEntity) o;
            // Even when o is a ShareEntity, a subclass instance whose canEqual rejects this object
            // makes the two unequal.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Each field pair is equal when both values are null, or when this side's equals
                // accepts the other. A null on one side only makes the entities unequal.
                Object this$title = this.getTitle();
                Object other$title = other.getTitle();
                if (this$title == null) {
                    if (other$title != null) {
                        return false;
                    }
                } else if (!this$title.equals(other$title)) {
                    return false;
                }

                Object this$subTitle = this.getSubTitle();
                Object other$subTitle = other.getSubTitle();
                if (this$subTitle == null) {
                    if (other$subTitle != null) {
                        return false;
                    }
                } else if (!this$subTitle.equals(other$subTitle)) {
                    return false;
                }

                Object this$content = this.getContent();
                Object other$content = other.getContent();
                if (this$content == null) {
                    if (other$content != null) {
                        return false;
                    }
                } else if (!this$content.equals(other$content)) {
                    return false;
                }

                // The drawable is compared with its own equals method. Two separately loaded
                // drawables therefore match only if that method says so.
                Object this$drawable = this.getDrawable();
                Object other$drawable = other.getDrawable();
                if (this$drawable == null) {
                    if (other$drawable != null) {
                        return false;
                    }
                } else if (!this$drawable.equals(other$drawable)) {
                    return false;
                }

                Object this$shareUrl = this.getShareUrl();
                Object other$shareUrl = other.getShareUrl();
                if (this$shareUrl == null) {
                    if (other$shareUrl != null) {
                        return false;
                    }
                } else if (!this$shareUrl.equals(other$shareUrl)) {
                    return false;
                }

                return true;
            }
        }
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        int result = 1;
        Object $title = this.getTitle();
        // Each field multiplies the running result by 59 and adds the field's hash, or 43 for
        // null. Example: with all five fields null, the result goes 1 → 102 → 6061 → 357642 →
        // 21100921 → 1244954382.
        result = result * 59 + ($title == null ? 43 : $title.hashCode());
        Object $subTitle = this.getSubTitle();
        result = result * 59 + ($subTitle == null ? 43 : $subTitle.hashCode());
        Object $content = this.getContent();
        result = result * 59 + ($content == null ? 43 : $content.hashCode());
        Object $drawable = this.getDrawable();
        result = result * 59 + ($drawable == null ? 43 : $drawable.hashCode());
        Object $shareUrl = this.getShareUrl();
        result = result * 59 + ($shareUrl == null ? 43 : $shareUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the drawable through its own toString.
        return "ShareEntity(title=" + this.getTitle() + ", subTitle=" + this.getSubTitle() + ", content="
                + this.getContent() + ", drawable=" + this.getDrawable() + ", shareUrl=" + this.getShareUrl() + ")";
    }

    /**
     * The builder has no setter for content, so content stays null unless the public field is
     * assigned directly.
     */
    public static class ShareEntityBuilder {
        public String title;
        public String subTitle;
        public String content;
        public Drawable drawable;
        public String shareUrl;

        /**
         * Each call creates a new entity from the current values, so the same builder can produce
         * several entities.
         */
        public ShareEntity build() {
            return new ShareEntity(this.title, this.subTitle, this.content, this.drawable, this.shareUrl);
        }

        public ShareEntityBuilder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public ShareEntityBuilder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public ShareEntityBuilder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public ShareEntityBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public String toString() {
            return "ShareEntity.ShareEntityBuilder(title=" + this.title + ", subTitle=" + this.subTitle + ", content="
                    + this.content + ", drawable=" + this.drawable + ", shareUrl=" + this.shareUrl + ")";
        }
    }
}
