/*
 * Carries the options of a map link: a search coordinate and bounds, route preferences, language
 * and text, and an origin and a destination each held as a coordinate plus a name, with extra
 * multi-address strings and flags. It extends LinkBaseOptions and adds no logic of its own: each
 * getter returns its field and each setter overwrites it without checks, so the Coordinate and
 * CoordinateBounds references passed in are shared with the caller. Strings start as null and
 * booleans as false until set.
 */
package com.huawei.maps.businessbase.model;

public class LinkMapAppOptions extends LinkBaseOptions {
    private Coordinate searchCoordinate;

    private CoordinateBounds coordinateBounds;

    private String type;

    /**
     * avoid is kept as a free string beside the tolls, highways and ferries booleans; nothing here
     * derives one from the others, so any agreement between them is left to whoever sets them.
     */
    private String avoid;

    private boolean tolls;

    private boolean highways;

    private boolean ferries;

    private String language;

    private String matchedLanguage;

    private String text;

    /**
     * The destination's coordinate and name are separate fields with no link between them, so
     * setting one leaves the other unchanged; the origin pair below behaves the same way.
     */
    private Coordinate toAddressCoordinate;

    private String toAddress;

    private Coordinate fromAddressCoordinate;

    private String fromAddress;

    private String multiFromAddressStr;

    private String multiToAddressStr;

    /**
     * The multi-input flags and the pure-address-name flags are plain booleans; nothing in this
     * class ties them to multiFromAddressStr or multiToAddressStr.
     */
    private boolean mIsFromMultiInputParam;

    private boolean mIsToMultiInputParam;

    private boolean mIsFromPureAddressName = false;

    private boolean mIsToPureAddressName = false;

    private boolean isMyLocation = false;

    public String getAvoid() {
        return avoid;
    }

    public CoordinateBounds getCoordinateBounds() {
        return coordinateBounds;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public Coordinate getFromAddressCoordinate() {
        return fromAddressCoordinate;
    }

    public String getLanguage() {
        return language;
    }

    public String getMatchedLanguage() {
        return matchedLanguage;
    }

    public String getMultiFromAddressStr() {
        return multiFromAddressStr;
    }

    public String getMultiToAddressStr() {
        return multiToAddressStr;
    }

    public Coordinate getSearchCoordinate() {
        return searchCoordinate;
    }

    public String getText() {
        return text;
    }

    public String getToAddress() {
        return toAddress;
    }

    public Coordinate getToAddressCoordinate() {
        return toAddressCoordinate;
    }

    public String getType() {
        return type;
    }

    public boolean isFerries() {
        return ferries;
    }

    /**
     * This getter is named isFromIsMultiInputParam while its setter is setIsFromMultiInputParam,
     * so searching by one name will not find the other.
     */
    public boolean isFromIsMultiInputParam() {
        return mIsFromMultiInputParam;
    }

    public boolean isFromPureAddressName() {
        return mIsFromPureAddressName;
    }

    public boolean isHighways() {
        return highways;
    }

    /**
     * The method shares its name with the isMyLocation field; apart from its initializer,
     * setMyLocation is the only place that writes that field.
     */
    public boolean isMyLocation() {
        return isMyLocation;
    }

    public boolean isToMultiInputParam() {
        return mIsToMultiInputParam;
    }

    public boolean isToPureAddressName() {
        return mIsToPureAddressName;
    }

    public boolean isTolls() {
        return tolls;
    }

    public void setAvoid(String avoid) {
        this.avoid = avoid;
    }

    public void setCoordinateBounds(CoordinateBounds coordinateBounds) {
        this.coordinateBounds = coordinateBounds;
    }

    public void setFerries(boolean ferries) {
        this.ferries = ferries;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public void setFromAddressCoordinate(Coordinate fromAddressCoordinate) {
        this.fromAddressCoordinate = fromAddressCoordinate;
    }

    public void setFromPureAddressName(boolean isPureAddressName) {
        mIsFromPureAddressName = isPureAddressName;
    }

    public void setHighways(boolean highways) {
        this.highways = highways;
    }

    public void setIsFromMultiInputParam(boolean isFromMultiInputParam) {
        mIsFromMultiInputParam = isFromMultiInputParam;
    }

    public void setIsToMultiInputParam(boolean isToMultiInputParam) {
        mIsToMultiInputParam = isToMultiInputParam;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMatchedLanguage(String matchedLanguage) {
        this.matchedLanguage = matchedLanguage;
    }

    /**
     * The value is stored exactly as given, null included, with no parsing of its contents.
     */
    public void setMultiFromAddressStr(String mutipFromAddressStr) {
        multiFromAddressStr = mutipFromAddressStr;
    }

    public void setMultiToAddressStr(String mutipToAddressStr) {
        multiToAddressStr = mutipToAddressStr;
    }

    public void setMyLocation(boolean myLocation) {
        isMyLocation = myLocation;
    }

    public void setSearchCoordinate(Coordinate searchCoordinate) {
        this.searchCoordinate = searchCoordinate;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public void setToAddressCoordinate(Coordinate toAddressCoordinate) {
        this.toAddressCoordinate = toAddressCoordinate;
    }

    public void setToPureAddressName(boolean isPureAddressName) {
        mIsToPureAddressName = isPureAddressName;
    }

    public void setTolls(boolean tolls) {
        this.tolls = tolls;
    }

    public void setType(String type) {
        this.type = type;
    }
}
