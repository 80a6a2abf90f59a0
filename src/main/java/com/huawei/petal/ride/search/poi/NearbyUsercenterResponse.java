/*
 * Holds a nested, mutable response tree: an envelope with timing, request id, return code,
 * description and sid that wraps one ResultBean, which carries region fields plus four sections
 * (search bar, shortcut, top list and feed list). Each section wraps a List of item beans and an
 * int sort or scrolling value; the top list also has a link and a title. Every class has only
 * private fields with plain getters and setters, no validation and no declared constructor, so
 * unset references stay null and unset ints stay 0. Callers walk the tree top-down, checking
 * result, then each section, then its data list, before reading any item.
 */
package com.huawei.petal.ride.search.poi;

import java.util.List;

/**
 * Top-level envelope with only the default constructor, so every field starts unset and is filled
 * one setter at a time; no field is checked against another.
 */
public class NearbyUsercenterResponse {

    /**
     * Plain int, so an absent value reads 0 and cannot be told apart from a real 0; this class
     * fixes no unit for it.
     */
    private int costTime;

    /**
     * reqId and sid are both opaque strings kept as given and null until set; nothing here relates
     * one to the other.
     */
    private String reqId;

    /**
     * The only link from the envelope to the payload; it stays null until setResult runs, so a
     * chain such as getResult().getTopList() needs a null check first.
     */
    private ResultBean result;

    /**
     * Int return code whose default 0 matches an explicitly sent 0, so an envelope built without
     * calling setRtnCode looks like one that carried 0.
     */
    private int rtnCode;

    /**
     * Free text stored beside rtnCode; no check ties the two together or makes them agree.
     */
    private String rtnDesc;

    private String sid;

    public int getCostTime() {
        return costTime;
    }

    public String getReqId() {
        return reqId;
    }

    /**
     * Hands back the stored instance itself, so edits made through it change this response.
     */
    public ResultBean getResult() {
        return result;
    }

    public int getRtnCode() {
        return rtnCode;
    }

    public String getRtnDesc() {
        return rtnDesc;
    }

    public String getSid() {
        return sid;
    }

    /**
     * Accepts any int, negatives included, with no range check.
     */
    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    /**
     * Replaces the reference without copying the object; passing null detaches the whole payload
     * at once.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }

    public void setRtnDesc(String rtnDesc) {
        this.rtnDesc = rtnDesc;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Static nested, so it holds no hidden reference to an envelope and can be built alone with
     * new NearbyUsercenterResponse.ResultBean(); the same holds for every nested bean below.
     */
    public static class ResultBean {
        /**
         * 区域code
         */
        private String cityCode;
        /**
         * 区域名称
         */
        private String cityName;
        /**
         * 国家名称
         */
        private String countryName;
        /**
         * 数据流
         */
        private FeedListBean feedList;
        /**
         * 是否是gps在线灰度国家
         */
        private int isGpsOnlineCountry;
        /**
         * 是否是灰度国家
         */
        private int isOnlineCountry;

        /**
         * Each of the four section fields can be null on its own, and a present section may still
         * hold a null or empty data list, so checks are needed at both levels.
         */
        private SearchbarBean searchbar;

        private ShortcutBean shortcut;

        private TopListBean topList;

        /**
         * cityCode and cityName are independent strings; setting one never updates the other.
         */
        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountryName() {
            return countryName;
        }

        public FeedListBean getFeedList() {
            return feedList;
        }

        /**
         * Returns the raw int with no boolean view; a never-set field reads 0, and which values
         * count as set is left to callers.
         */
        public int getIsGpsOnlineCountry() {
            return isGpsOnlineCountry;
        }

        public int getIsOnlineCountry() {
            return isOnlineCountry;
        }

        public SearchbarBean getSearchbar() {
            return searchbar;
        }

        public ShortcutBean getShortcut() {
            return shortcut;
        }

        public TopListBean getTopList() {
            return topList;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        /**
         * Stores the given section as is; a later setFeedList replaces it rather than merging the
         * two data lists.
         */
        public void setFeedList(FeedListBean feedList) {
            this.feedList = feedList;
        }

        public void setIsGpsOnlineCountry(int isGpsOnlineCountry) {
            this.isGpsOnlineCountry = isGpsOnlineCountry;
        }

        public void setIsOnlineCountry(int isOnlineCountry) {
            this.isOnlineCountry = isOnlineCountry;
        }

        public void setSearchbar(SearchbarBean searchbar) {
            this.searchbar = searchbar;
        }

        public void setShortcut(ShortcutBean shortcut) {
            this.shortcut = shortcut;
        }

        public void setTopList(TopListBean topList) {
            this.topList = topList;
        }

        /**
         * Section wrapper pairing a data list with link, title and an int sort; the sort value is
         * never applied to the list inside this class.
         */
        public static class TopListBean {

            /**
             * Null until setData; the getter returns whatever list was set, in its original order.
             */
            private List<TopListDataBean> data;

            private String link;

            /**
             * Section-level ordering value; each item carries its own sort as a separate field,
             * and nothing here keeps the two consistent.
             */
            private int sort;

            private String title;

            /**
             * Returns the stored list itself, or null if none was set; there is no empty-list
             * fallback.
             */
            public List<TopListDataBean> getData() {
                return data;
            }

            public String getLink() {
                return link;
            }

            public int getSort() {
                return sort;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Keeps the caller's list object itself, so adds or removes made on that list later
             * show up here too.
             */
            public void setData(List<TopListDataBean> data) {
                this.data = data;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * One top-list entry holding several link strings side by side (appUrl, url) plus
             * display text and an image address; no rule here picks between them.
             */
            public static class TopListDataBean {
                private String appUrl;
                private String bannerName;
                private String channel;
                //行业id
                private String cid;
                private String ctp;
                private String desc;
                private String imageUrl;
                private String key;
                /**
                 * Int label, 0 when unset; its meaning is not defined in this class.
                 */
                private int label;
                private String query;
                private String recallType;
                /**
                 * Per-item ordering value; sorting data by it is left to callers, since getData
                 * returns the list as stored.
                 */
                private int sort;
                private String title;
                private String url;

                public String getAppUrl() {
                    return appUrl;
                }

                public String getBannerName() {
                    return bannerName;
                }

                public String getChannel() {
                    return channel;
                }

                public String getCid() {
                    return cid;
                }

                public String getCtp() {
                    return ctp;
                }

                public String getDesc() {
                    return desc;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getKey() {
                    return key;
                }

                public int getLabel() {
                    return label;
                }

                public String getQuery() {
                    return query;
                }

                public String getRecallType() {
                    return recallType;
                }

                public int getSort() {
                    return sort;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public void setAppUrl(String appUrl) {
                    this.appUrl = appUrl;
                }

                public void setBannerName(String bannerName) {
                    this.bannerName = bannerName;
                }

                public void setChannel(String channel) {
                    this.channel = channel;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public void setCtp(String ctp) {
                    this.ctp = ctp;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public void setLabel(int label) {
                    this.label = label;
                }

                public void setQuery(String query) {
                    this.query = query;
                }

                public void setRecallType(String recallType) {
                    this.recallType = recallType;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Wraps search-bar items with scrollingFrequency, an int taken as given with no unit,
         * lower bound or zero check.
         */
        public static class SearchbarBean {

            private List<SearchbarDataBean> data;

            private int scrollingFrequency;

            /**
             * Items come back in stored order; scrollingFrequency neither reorders nor limits
             * them.
             */
            public List<SearchbarDataBean> getData() {
                return data;
            }

            public int getScrollingFrequency() {
                return scrollingFrequency;
            }

            public void setData(List<SearchbarDataBean> data) {
                this.data = data;
            }

            public void setScrollingFrequency(int scrollingFrequency) {
                this.scrollingFrequency = scrollingFrequency;
            }

            /**
             * Search-bar item with deepLink, url and query strings kept side by side; any of them
             * may be null independently.
             */
            public static class SearchbarDataBean {
                private String deepLink;

                private String channel;

                private String ctp;

                /**
                 * Int, so an unset popularity reads 0, the same as a reported 0.
                 */
                private int popularity;

                private String query;

                private String recallType;

                private String url;

                private String word;

                public String getDeepLink() {
                    return deepLink;
                }

                public void setDeepLink(String deepLink) {
                    this.deepLink = deepLink;
                }

                public String getChannel() {
                    return channel;
                }

                public String getCtp() {
                    return ctp;
                }

                public int getPopularity() {
                    return popularity;
                }

                public String getQuery() {
                    return query;
                }

                public String getRecallType() {
                    return recallType;
                }

                public String getUrl() {
                    return url;
                }

                public String getWord() {
                    return word;
                }

                public void setChannel(String channel) {
                    this.channel = channel;
                }

                public void setCtp(String ctp) {
                    this.ctp = ctp;
                }

                public void setPopularity(int popularity) {
                    this.popularity = popularity;
                }

                public void setQuery(String query) {
                    this.query = query;
                }

                public void setRecallType(String recallType) {
                    this.recallType = recallType;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setWord(String word) {
                    this.word = word;
                }
            }
        }

        /**
         * Same shape as FeedListBean, a data list plus an int sort, but typed to ShortcutDataBean;
         * the two wrappers share no common supertype.
         */
        public static class ShortcutBean {

            private List<ShortcutDataBean> data;

            private int sort;

            public List<ShortcutDataBean> getData() {
                return data;
            }

            public int getSort() {
                return sort;
            }

            public void setData(List<ShortcutDataBean> data) {
                this.data = data;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            /**
             * Has every field of SearchbarDataBean except deepLink, and adds cid, iconUrl,
             * modelType, nameId, originUrl and sort; the two classes share no supertype beyond
             * Object, so code handling both reads them separately.
             */
            public static class ShortcutDataBean {
                private String channel;

                private String cid;

                private String ctp;

                //搜索框标签图标：图标地址或图标的nameId
                private String iconUrl;

                //搜索框tag标签区row
                private String modelType;

                //搜索框tag标签样式字段
                private String nameId;

                //搜索框tag标签样式字段
                private String originUrl;

                private int popularity;

                private String query;

                private String recallType;

                /**
                 * Per-shortcut sort, independent of the sort field on ShortcutBean.
                 */
                private int sort;

                private String url;

                private String word;

                public String getChannel() {
                    return channel;
                }

                public String getCid() {
                    return cid;
                }

                public String getCtp() {
                    return ctp;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getModelType() {
                    return modelType;
                }

                public String getNameId() {
                    return nameId;
                }

                public String getOriginUrl() {
                    return originUrl;
                }

                public int getPopularity() {
                    return popularity;
                }

                public String getQuery() {
                    return query;
                }

                public String getRecallType() {
                    return recallType;
                }

                public int getSort() {
                    return sort;
                }

                public String getUrl() {
                    return url;
                }

                public String getWord() {
                    return word;
                }

                public void setChannel(String channel) {
                    this.channel = channel;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public void setCtp(String ctp) {
                    this.ctp = ctp;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public void setModelType(String modelType) {
                    this.modelType = modelType;
                }

                public void setNameId(String nameId) {
                    this.nameId = nameId;
                }

                public void setOriginUrl(String originUrl) {
                    this.originUrl = originUrl;
                }

                public void setPopularity(int popularity) {
                    this.popularity = popularity;
                }

                public void setQuery(String query) {
                    this.query = query;
                }

                public void setRecallType(String recallType) {
                    this.recallType = recallType;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setWord(String word) {
                    this.word = word;
                }
            }
        }

        /**
         * Feed section wrapper; like the other sections it exposes its list directly through
         * getData and setData.
         */
        public static class FeedListBean {

            private List<DataBean> data;

            private int sort;

            /**
             * May return null; iterating it without a check throws NullPointerException when the
             * feed section had no data.
             */
            public List<DataBean> getData() {
                return data;
            }

            public int getSort() {
                return sort;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            /**
             * Feed entry whose type, pageType and tagType are free strings with no enum or check
             * here, so any value received is kept as is.
             */
            public static class DataBean {
                //行业id
                private String cid;
                /**
                 * Int label with default 0, as in TopListDataBean; the two classes declare it
                 * separately.
                 */
                private int label;
                private String pageType;
                private int sort;
                private String tagType;
                private String title;
                private String type;
                private String url;

                public String getCid() {
                    return cid;
                }

                public int getLabel() {
                    return label;
                }

                public String getPageType() {
                    return pageType;
                }

                public int getSort() {
                    return sort;
                }

                public String getTagType() {
                    return tagType;
                }

                public String getTitle() {
                    return title;
                }

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public void setLabel(int label) {
                    this.label = label;
                }

                public void setPageType(String pageType) {
                    this.pageType = pageType;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setTagType(String tagType) {
                    this.tagType = tagType;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }


    }
}
