/*
 * Holds one broadcast entry: spoken text, template text, type, TTS type, speed limit, distances to
 * the event and to the start, and replay flags. The copy constructor carries over only the type,
 * TTS type, speed limit and template text, leaving everything else at its defaults. Equality and
 * hashing use the same six fields: type, TTS type, speed limit, distance to event, distance to
 * start and text. The id, template texts, play distance and replay flags do not affect equality.
 */
package com.huawei.hms.navi.navibase.model;

import java.util.Objects;

public class NaviBroadInfo {
    private int myId;
    private int myType;
    private String myText;
    private String myTemplateText;
    private int myTtsType;
    private int myLimitSpeed;
    private int myDist2Event;
    private float myDist2Start;
    private float myPlay2Start;
    private boolean needE1Replay;
    private boolean needE2Replay;
    private String templateSpeech;
    private boolean needInduceReplay;


    public NaviBroadInfo() {
        // The id starts at -1 until setId is called, and the strings start empty so that equals
        // can read the text.
        this.myId = -1;
        myType = 0;
        myText = "";
        myTemplateText = "";
        myTtsType = 0;
        myLimitSpeed = 0;
        myDist2Event = 0;
        myDist2Start = 0.0f;
        myPlay2Start = 0.0f;
        // All three replay flags start as true.
        needE1Replay = true;
        needE2Replay = true;
        needInduceReplay = true;
        templateSpeech = "";
    }

    /**
     * Applies the same defaults as the no-argument constructor, then copies only four fields. A
     * null source leaves the defaults, and the text, distances, flags, template speech and id are
     * never copied.
     */
    public NaviBroadInfo(NaviBroadInfo broadInfo) {
        this.myId = -1;
        myType = 0;
        myText = "";
        myTemplateText = "";
        myTtsType = 0;
        myLimitSpeed = 0;
        myDist2Event = 0;
        myDist2Start = 0.0f;
        myPlay2Start = 0.0f;
        needE1Replay = true;
        needE2Replay = true;
        needInduceReplay = true;
        templateSpeech = "";
        if (broadInfo == null) {
            return;
        }
        myType = broadInfo.getType();
        myTtsType = broadInfo.getTtsType();
        myLimitSpeed = broadInfo.getLimitSpeed();
        myTemplateText = broadInfo.getMyTemplateText();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NaviBroadInfo broadInfo = (NaviBroadInfo) object;
        // This instance's text must be non-null, because it is dereferenced here. Float.compare
        // treats NaN as equal to NaN and separates 0.0 from -0.0.
        return this.myType == broadInfo.myType && this.myTtsType == broadInfo.myTtsType && this.myLimitSpeed == broadInfo.myLimitSpeed && this.myDist2Event == broadInfo.myDist2Event && Float.compare(broadInfo.myDist2Start, this.myDist2Start) == 0 && this.myText.equals(broadInfo.myText);
    }

    public String getBroadString() {
        return this.myText;
    }

    public int getId() {
        return this.myId;
    }

    public int getLimitSpeed() {
        return this.myLimitSpeed;
    }

    public int getMyDist2Event() {
        return this.myDist2Event;
    }

    public float getMyDist2Start() {
        return this.myDist2Start;
    }

    public float getMyPlay2Start() {
        return this.myPlay2Start;
    }

    public String getMyTemplateText() {
        return this.myTemplateText;
    }

    public String getTemplateSpeech() {
        return this.templateSpeech;
    }

    public int getTtsType() {
        return this.myTtsType;
    }

    public int getType() {
        return this.myType;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects get equal hash codes.
        return Objects.hash(this.myType, this.myText, this.myTtsType, this.myLimitSpeed, this.myDist2Event, this.myDist2Start);
    }

    public boolean needE2Replay() {
        return this.needE2Replay;
    }

    public boolean needInduceReplay() {
        return this.needInduceReplay;
    }

    /**
     * Reports the E1 replay flag, which is set through setNeedE1Replay.
     */
    public boolean needReplay() {
        return this.needE1Replay;
    }

    public void setBroadString(String string) {
        this.myText = string;
    }

    public void setId(int id) {
        this.myId = id;
    }

    public void setLimitSpeed(int limitSpeed) {
        this.myLimitSpeed = limitSpeed;
    }

    public void setMyDist2Event(int myDist2Event) {
        this.myDist2Event = myDist2Event;
    }

    public void setMyDist2Start(float myDist2Start) {
        this.myDist2Start = myDist2Start;
    }

    public void setMyPlay2Start(float myPlay2Start) {
        this.myPlay2Start = myPlay2Start;
    }

    public void setMyTemplateText(String string) {
        this.myTemplateText = string;
    }

    public void setNeedE1Replay(boolean bl) {
        this.needE1Replay = bl;
    }

    public void setNeedE2Replay(boolean bl) {
        this.needE2Replay = bl;
    }

    public void setNeedInduceReplay(boolean bl) {
        this.needInduceReplay = bl;
    }

    public void setTemplateSpeech(String templateSpeech) {
        this.templateSpeech = templateSpeech;
    }

    public void setTtsType(int ttsType) {
        this.myTtsType = ttsType;
    }

    public void setType(int type) {
        this.myType = type;
    }

    /**
     * Includes only the id, type, TTS type and the two distances, leaving out every text field and
     * the speed limit.
     */
    public String toProductString() {
        return "NaviBroadInfo{myId=" + this.myId + ", myType=" + this.myType + ", myTtsType=" + this.myTtsType + ", myDist2Event=" + this.myDist2Event + ", myDist2Start=" + this.myDist2Start + '}';
    }
}
