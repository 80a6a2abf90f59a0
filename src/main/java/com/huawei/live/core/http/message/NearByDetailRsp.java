package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.distribute.LinkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * NearBy Detail Response
 *
 */
@Keep
public class NearByDetailRsp extends ServerResponse {

    /**
     * data
     */
    @JSONField(name = "data")
    private DataDetail data;

    /**
     * constructor
     */
    public NearByDetailRsp() {
        // data starts as an empty DataDetail, so getData on a fresh instance is non-null. setData
        // or deserialization can still replace it, including with null.
        data = new DataDetail();
    }

    /**
     * Get data
     *
     * @return {@link DataDetail}
     */
    public DataDetail getData() {
        return data;
    }

    /**
     * Set data
     *
     * @param data {@link DataDetail}
     */
    public void setData(DataDetail data) {
        // Passing null here makes getData return null, undoing the default set in the constructor.
        this.data = data;
    }

    /**
     * NearBy Review Body
     *
     */
    @Keep
    public static class NearByReviewBody {
        /**
         * content
         */
        @JSONField(name = "content")
        private String content;

        /**
         * content star
         */
        @JSONField(name = "contentStar")
        private String contentStar;

        /**
         * content time
         */
        @JSONField(name = "contentTime")
        private String contentTime;

        /**
         * icon url
         */
        @JSONField(name = "iconUrl")
        private String iconUrl;

        /**
         * title
         */
        @JSONField(name = "title")
        private String title;

        /**
         * get content
         *
         * @return content
         */
        public String getContent() {
            // All review fields are plain strings kept as parsed, with no checks or defaults, and
            // any of them may be null.
            return content;
        }

        /**
         * get contentStar
         *
         * @return contentStar
         */
        public String getContentStar() {
            // The star rating is kept as a string, so callers parse it themselves if they need a
            // number.
            return contentStar;
        }

        /**
         * get contentTime
         *
         * @return contentTime
         */
        public String getContentTime() {
            // contentTime is the server's raw string, with no parsing or time zone handling here.
            return contentTime;
        }

        /**
         * get iconUrl
         *
         * @return iconUrl
         */
        public String getIconUrl() {
            // iconUrl is stored as given. Nothing here checks its form.
            return iconUrl;
        }

        /**
         * get title
         *
         * @return title
         */
        public String getTitle() {
            return title;
        }

        /**
         * set content
         *
         * @param content content
         */
        public void setContent(String content) {
            this.content = content;
        }

        /**
         * set contentStar
         *
         * @param contentStar contentStar
         */
        public void setContentStar(String contentStar) {
            this.contentStar = contentStar;
        }

        /**
         * set contentTime
         *
         * @param contentTime contentTime
         */
        public void setContentTime(String contentTime) {
            this.contentTime = contentTime;
        }

        /**
         * set icon url
         *
         * @param iconUrl icon url
         */
        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        /**
         * set title
         *
         * @param title title
         */
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Data Detail
     *
     */
    @Keep
    public static class DataDetail {

        /**
         * DataDetail holds the top-level detail of one nearby item. Each field is bound to its
         * JSON key through JSONField, so renaming a Java field leaves the wire format alone, but
         * changing a name value does not.
         */
        @JSONField(name = "address")
        private String address;

        /**
         * body groups the preference, recommendation and review lists. It has no default and is
         * null when the response omits it.
         */
        @JSONField(name = "body")
        private BodyInfo body;

        /**
         * cpIconUrl, cpId and cpName are separate plain strings. Nothing here ties the icon or
         * name to the id.
         */
        @JSONField(name = "cpIconUrl")
        private String cpIconUrl;

        @JSONField(name = "cpId")
        private String cpId;

        @JSONField(name = "cpName")
        private String cpName;

        /**
         * label defaults to an empty list, so it is non-null unless the response or setLabel
         * supplies null. NearByRecommondBody.label, by contrast, is a single string.
         */
        @JSONField(name = "label")
        private List<String> label = new ArrayList<>();

        /**
         * Coordinates are strings, not numbers, and keep whatever format the server sends. Callers
         * must parse them, together with locationSystem, before use.
         */
        @JSONField(name = "latitude")
        private String latitude;

        @JSONField(name = "locationSystem")
        private String locationSystem;

        @JSONField(name = "longitude")
        private String longitude;

        /**
         * The three more-links come in pairs: a LinkInfo to open and a separate display name.
         * Either half can be present without the other.
         */
        @JSONField(name = "morePreferenceLink")
        private LinkInfo morePreferenceLink;

        @JSONField(name = "morePreferenceLinkName")
        private String morePreferenceLinkName;

        @JSONField(name = "moreRecommendLink")
        private LinkInfo moreRecommendLink;

        @JSONField(name = "moreRecommendLinkName")
        private String moreRecommendLinkName;

        @JSONField(name = "moreReviewLink")
        private LinkInfo moreReviewLink;

        @JSONField(name = "moreReviewLinkName")
        private String moreReviewLinkName;

        /**
         * The JSON key is subtitle while the Java field is nearDetailSubtitle. The getter and
         * setter names follow the field, not the key.
         */
        @JSONField(name = "subtitle")
        private String nearDetailSubtitle;

        /**
         * openHours and openStatus are raw strings. No time checking is done here.
         */
        @JSONField(name = "openHours")
        private String openHours;

        @JSONField(name = "openStatus")
        private String openStatus;

        /**
         * price and score are strings as well, so currency, decimals and other formatting come
         * from the server.
         */
        @JSONField(name = "price")
        private String price;

        @JSONField(name = "score")
        private String score;

        @JSONField(name = "title")
        private String title;

        /**
         * This type is the detail response's own field, separate from the type sent in
         * NearByDetailReq. Nothing in this class compares the two.
         */
        @JSONField(name = "type")
        private String type;

        /**
         * get address
         *
         * @return address
         */
        public String getAddress() {
            return address;
        }

        /**
         * get body
         *
         * @return body
         */
        public BodyInfo getBody() {
            return body;
        }

        /**
         * get cpIconUrl
         *
         * @return cpIconUrl
         */
        public String getCpIconUrl() {
            return cpIconUrl;
        }

        /**
         * get cpId
         *
         * @return cpId
         */
        public String getCpId() {
            return cpId;
        }

        /**
         * get cpName
         *
         * @return cpName
         */
        public String getCpName() {
            return cpName;
        }

        /**
         * get label
         *
         * @return label string list
         */
        public List<String> getLabel() {
            // Returns the stored list itself, so adding to it changes this object.
            return label;
        }

        /**
         * get latitude
         *
         * @return latitude
         */
        public String getLatitude() {
            return latitude;
        }

        /**
         * get locationSystem
         *
         * @return locationSystem
         */
        public String getLocationSystem() {
            return locationSystem;
        }

        /**
         * get longitude
         *
         * @return longitude
         */
        public String getLongitude() {
            return longitude;
        }

        /**
         * get morePreferenceLink
         *
         * @return {@link LinkInfo}
         */
        public LinkInfo getMorePreferenceLink() {
            return morePreferenceLink;
        }

        /**
         * get morePreferenceLinkName
         *
         * @return morePreferenceLinkName
         */
        public String getMorePreferenceLinkName() {
            return morePreferenceLinkName;
        }

        /**
         * get moreRecommendLink
         *
         * @return {@link LinkInfo}
         */
        public LinkInfo getMoreRecommendLink() {
            return moreRecommendLink;
        }

        /**
         * get moreRecommendLinkName
         *
         * @return moreRecommendLinkName
         */
        public String getMoreRecommendLinkName() {
            return moreRecommendLinkName;
        }

        /**
         * get moreReviewLink
         *
         * @return {@link LinkInfo}
         */
        public LinkInfo getMoreReviewLink() {
            return moreReviewLink;
        }

        /**
         * get moreReviewLinkName
         *
         * @return moreReviewLinkName
         */
        public String getMoreReviewLinkName() {
            return moreReviewLinkName;
        }

        /**
         * get nearDetailSubtitle
         *
         * @return nearDetailSubtitle
         */
        public String getNearDetailSubtitle() {
            return nearDetailSubtitle;
        }

        /**
         * get openHours
         *
         * @return openHours
         */
        public String getOpenHours() {
            return openHours;
        }

        /**
         * get openStatus
         *
         * @return openStatus
         */
        public String getOpenStatus() {
            return openStatus;
        }

        /**
         * get price
         *
         * @return price
         */
        public String getPrice() {
            return price;
        }

        /**
         * get score
         *
         * @return score
         */
        public String getScore() {
            return score;
        }

        /**
         * get title
         *
         * @return title
         */
        public String getTitle() {
            return title;
        }

        /**
         * get type
         *
         * @return type
         */
        public String getType() {
            return type;
        }

        /**
         * set address
         *
         * @param address address
         */
        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * set body
         *
         * @param body body
         */
        public void setBody(BodyInfo body) {
            this.body = body;
        }

        /**
         * set cpIconUrl
         *
         * @param cpIconUrl cpIconUrl
         */
        public void setCpIconUrl(String cpIconUrl) {
            this.cpIconUrl = cpIconUrl;
        }

        /**
         * set cpId
         *
         * @param cpId cpId
         */
        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        /**
         * set cpName
         *
         * @param cpName cpName
         */
        public void setCpName(String cpName) {
            this.cpName = cpName;
        }

        /**
         * set label
         *
         * @param label label
         */
        public void setLabel(List<String> label) {
            // A null argument removes the empty-list default.
            this.label = label;
        }

        /**
         * set latitude
         *
         * @param latitude latitude
         */
        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        /**
         * set locationSystem
         *
         * @param locationSystem locationSystem
         */
        public void setLocationSystem(String locationSystem) {
            this.locationSystem = locationSystem;
        }

        /**
         * set longitude
         *
         * @param longitude longitude
         */
        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        /**
         * set morePreferenceLink
         *
         * @param morePreferenceLink {@link LinkInfo}
         */
        public void setMorePreferenceLink(LinkInfo morePreferenceLink) {
            this.morePreferenceLink = morePreferenceLink;
        }

        /**
         * set morePreferenceLinkName
         *
         * @param morePreferenceLinkName morePreferenceLinkName
         */
        public void setMorePreferenceLinkName(String morePreferenceLinkName) {
            this.morePreferenceLinkName = morePreferenceLinkName;
        }

        /**
         * set moreRecommendLink
         *
         * @param moreRecommendLink {@link LinkInfo}
         */
        public void setMoreRecommendLink(LinkInfo moreRecommendLink) {
            this.moreRecommendLink = moreRecommendLink;
        }

        /**
         * set moreRecommendLinkName
         *
         * @param moreRecommendLinkName moreRecommendLinkName
         */
        public void setMoreRecommendLinkName(String moreRecommendLinkName) {
            this.moreRecommendLinkName = moreRecommendLinkName;
        }

        /**
         * set moreReviewLink
         *
         * @param moreReviewLink {@link LinkInfo}
         */
        public void setMoreReviewLink(LinkInfo moreReviewLink) {
            this.moreReviewLink = moreReviewLink;
        }

        /**
         * set moreReviewLinkName
         *
         * @param moreReviewLinkName moreReviewLinkName
         */
        public void setMoreReviewLinkName(String moreReviewLinkName) {
            this.moreReviewLinkName = moreReviewLinkName;
        }

        /**
         * set nearDetailSubtitle
         *
         * @param nearDetailSubtitle nearDetailSubtitle
         */
        public void setNearDetailSubtitle(String nearDetailSubtitle) {
            this.nearDetailSubtitle = nearDetailSubtitle;
        }

        /**
         * set openHours
         *
         * @param openHours openHours
         */
        public void setOpenHours(String openHours) {
            this.openHours = openHours;
        }

        /**
         * set openStatus
         *
         * @param openStatus openStatus
         */
        public void setOpenStatus(String openStatus) {
            this.openStatus = openStatus;
        }

        /**
         * set price
         *
         * @param price price
         */
        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * set score
         *
         * @param score score
         */
        public void setScore(String score) {
            this.score = score;
        }

        /**
         * set title
         *
         * @param title title
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * set type
         *
         * @param type type
         */
        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * NearBy Recommond Body
     *
     */
    @Keep
    public static class NearByRecommondBody {

        /**
         * NearByRecommondBody is one entry of preContents or recContents.
         */
        @JSONField(name = "cpId")
        private String cpId;

        /**
         * detailLink is the LinkInfo for this entry and is null when the server omits it.
         */
        @JSONField(name = "detailLink")
        private LinkInfo detailLink;

        /**
         * The three price strings are kept side by side. Nothing here checks how discountPrice
         * relates to originalPrice, or which one is shown.
         */
        @JSONField(name = "discountPrice")
        private String discountPrice;

        @JSONField(name = "imageUrl")
        private String imageUrl;

        @JSONField(name = "label")
        private String label;

        @JSONField(name = "originalPrice")
        private String originalPrice;

        @JSONField(name = "price")
        private String price;

        /**
         * recommendId stays a string even if it looks numeric.
         */
        @JSONField(name = "recommendId")
        private String recommendId;

        @JSONField(name = "score")
        private String score;

        @JSONField(name = "title")
        private String title;

        /**
         * The entry type is a free string, and nothing here restricts its values.
         */
        @JSONField(name = "type")
        private String type;

        /**
         * get cpId
         *
         * @return cpId
         */
        public String getCpId() {
            return cpId;
        }

        /**
         * get detailLink
         *
         * @return {@link LinkInfo}
         */
        public LinkInfo getDetailLink() {
            return detailLink;
        }

        /**
         * get discountPrice
         *
         * @return discountPrice
         */
        public String getDiscountPrice() {
            return discountPrice;
        }

        /**
         * get imageUrl
         *
         * @return imageUrl
         */
        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * get label
         *
         * @return label
         */
        public String getLabel() {
            return label;
        }

        /**
         * get originalPrice
         *
         * @return originalPrice
         */
        public String getOriginalPrice() {
            return originalPrice;
        }

        /**
         * get price
         *
         * @return price
         */
        public String getPrice() {
            return price;
        }

        /**
         * get recommendId
         *
         * @return recommendId
         */
        public String getRecommendId() {
            return recommendId;
        }

        /**
         * get score
         *
         * @return score
         */
        public String getScore() {
            return score;
        }

        /**
         * get title
         *
         * @return title
         */
        public String getTitle() {
            return title;
        }

        /**
         * get type
         *
         * @return type
         */
        public String getType() {
            return type;
        }

        /**
         * set cpId
         *
         * @param cpId cpId
         */
        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        /**
         * set detailLink
         *
         * @param detailLink {@link LinkInfo}
         */
        public void setDetailLink(LinkInfo detailLink) {
            this.detailLink = detailLink;
        }

        /**
         * set discountPrice
         *
         * @param discountPrice discountPrice
         */
        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        /**
         * set imageUrl
         *
         * @param imageUrl imageUrl
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * set label
         *
         * @param label label
         */
        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * set originalPrice
         *
         * @param originalPrice originalPrice
         */
        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        /**
         * set price
         *
         * @param price price
         */
        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * set recommendId
         *
         * @param recommendId recommendId
         */
        public void setRecommendId(String recommendId) {
            this.recommendId = recommendId;
        }

        /**
         * set score
         *
         * @param score score
         */
        public void setScore(String score) {
            this.score = score;
        }

        /**
         * set title
         *
         * @param title title
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * set type
         *
         * @param type type
         */
        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Body Info
     *
     */
    @Keep
    public static class BodyInfo {

        /**
         * Each list starts empty, so the getters return non-null until a setter or the parsed
         * response puts null in place.
         */
        @JSONField(name = "preContents")
        private ArrayList<NearByRecommondBody> preContents = new ArrayList<>();

        /**
         * recContents uses the same entry type as preContents. Only the JSON key tells the two
         * apart.
         */
        @JSONField(name = "recContents")
        private ArrayList<NearByRecommondBody> recContents = new ArrayList<>();

        /**
         * reviews holds NearByReviewBody entries rather than recommendation entries.
         */
        @JSONField(name = "reviews")
        private ArrayList<NearByReviewBody> reviews = new ArrayList<>();

        /**
         * get preContents
         *
         * @return {@link ArrayList<NearByRecommondBody>}
         */
        public ArrayList<NearByRecommondBody> getPreContents() {
            // The getters hand back the live ArrayList, so changes made by a caller are seen by
            // this object.
            return preContents;
        }

        /**
         * get recContents
         *
         * @return {@link ArrayList<NearByRecommondBody>}
         */
        public ArrayList<NearByRecommondBody> getRecContents() {
            return recContents;
        }

        /**
         * get reviews
         *
         * @return {@link ArrayList<NearByReviewBody>}
         */
        public ArrayList<NearByReviewBody> getReviews() {
            return reviews;
        }

        /**
         * set preContents
         *
         * @param preContents {@link ArrayList<NearByRecommondBody>}
         */
        public void setPreContents(ArrayList<NearByRecommondBody> preContents) {
            // This replaces the list reference. A null argument leaves getPreContents returning
            // null.
            this.preContents = preContents;
        }

        /**
         * set recContents
         *
         * @param recContents {@link ArrayList<NearByRecommondBody>}
         */
        public void setRecContents(ArrayList<NearByRecommondBody> recContents) {
            this.recContents = recContents;
        }

        /**
         * set reviews
         *
         * @param reviews {@link ArrayList<NearByReviewBody>}
         */
        public void setReviews(ArrayList<NearByReviewBody> reviews) {
            this.reviews = reviews;
        }
    }
}
