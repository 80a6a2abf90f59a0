package com.huawei.openalliance.ad.beans.metadata;

import com.huawei.openalliance.ad.annotations.DataKeep;
import com.huawei.openalliance.ad.beans.vast.VastContent;

import java.util.List;

/**
 * The metadata of an ad content (texts, images, video, app). Filled by the ad SDK's JSON reader. The
 * accessors carry the short names their callers use; fields are named by what the callers show, else
 * after their accessor.
 */
@DataKeep
public class MetaData {

    private String title__;

    private String description__;

    private List<ImageInfo> imageInfo;

    private List<ImageInfo> icon;

    private VideoInfo videoInfo;

    /**
     * Video duration; the converter copies it onto the converted video info.
     */
    private Integer duration;

    private String h;

    private int G;

    private long i;

    private String b;

    private int j;

    private String k;

    private String l;

    private String m;

    private String n;

    private String a;

    private String y;

    private boolean K;

    private ApkInfo apkInfo;

    private int r;

    private AudioInfo audioInfo;

    /**
     * The VAST ad this metadata carries, if any.
     */
    private VastContent vast;

    public String e() {
        return title__;
    }

    public String f() {
        return description__;
    }

    public List<ImageInfo> g() {
        return imageInfo;
    }

    public List<ImageInfo> o() {
        return icon;
    }

    public VideoInfo d() {
        return videoInfo;
    }

    public Integer c() {
        return duration;
    }

    public String h() {
        return h;
    }

    public int G() {
        return G;
    }

    public long i() {
        return i;
    }

    public String b() {
        return b;
    }

    public int j() {
        return j;
    }

    public String k() {
        return k;
    }

    public String l() {
        return l;
    }

    public String m() {
        return m;
    }

    public String n() {
        return n;
    }

    public String a() {
        return a;
    }

    public String y() {
        return y;
    }

    public boolean K() {
        return K;
    }

    public ApkInfo q() {
        return apkInfo;
    }

    public int r() {
        return r;
    }

    public AudioInfo E() {
        return audioInfo;
    }

    public VastContent getVast() {
        return vast;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }
}
