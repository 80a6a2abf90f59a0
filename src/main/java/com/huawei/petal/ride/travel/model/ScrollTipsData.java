/*
 * Plain holder for one scroll tip: an icon string, a label and an optional nested action. Setters
 * store values as given and getters return them, with null for anything not set.
 */
package com.huawei.petal.ride.travel.model;

public class ScrollTipsData {
    private String icon;

    private String label;

    private ScrollTipsAction action;

    public ScrollTipsAction getAction() {
        return action;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public void setAction(ScrollTipsAction action) {
        this.action = action;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Action attached to a tip. Every field is a String, including isOutLink and withlogin, so
     * callers compare text values rather than booleans. The withLogin accessors read and write the
     * field spelled withlogin, so anything that maps by field name sees that lowercase spelling.
     */
    public static class ScrollTipsAction {
        private String confirmText;

        private String dialogContent;

        private String isOutLink;

        private String link;

        private String type;

        private String withlogin;

        public String getConfirmText() {
            return confirmText;
        }

        public String getDialogContent() {
            return dialogContent;
        }

        public String getIsOutLink() {
            return isOutLink;
        }

        public String getLink() {
            return link;
        }

        public String getType() {
            return type;
        }

        public String getWithLogin() {
            return withlogin;
        }

        public void setConfirmText(String confirmText) {
            this.confirmText = confirmText;
        }

        public void setDialogContent(String dialogContent) {
            this.dialogContent = dialogContent;
        }

        public void setIsOutLink(String isOutLink) {
            this.isOutLink = isOutLink;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Stores into the lowercase field withlogin.
         */
        public void setWithLogin(String withLogin) {
            this.withlogin = withLogin;
        }
    }
}
