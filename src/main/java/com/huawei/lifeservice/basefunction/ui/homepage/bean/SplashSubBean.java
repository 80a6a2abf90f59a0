package com.huawei.lifeservice.basefunction.ui.homepage.bean;

/**
 * 启动页广告信息
 */

public class SplashSubBean {

    /**
     * 上线时间
     */
    public String onlinetime;
    /**
     * 下线时间
     */
    public String offtime;
    /**
     * 创建时间
     */
    public String advert_ctime;
    /**
     * 广告标题
     */
    public String title;
    /**
     * 目标Activity
     */
    public String extend_name;
    /**
     * 打开方式
     */
    public String advert_tab;
    /**
     * 显示等级
     */
    public String display_level;
    /**
     * 图片类型
     */
    public String img_type;
    /**
     * 图片url
     */
    public String img_url;

    /**
     * 文件名
     */
    public String fn;

    /**
     * onlineTime
     * @return onlineTime
     */
    public String getOnlinetime() {
        // Returned exactly as stored. No date parsing happens in this bean, so callers parse or
        // compare the raw string themselves, and null passes through.
        return onlinetime;
    }

    /**
     * 上线时间
     * @param onlinetime onlinetime
     */
    public void setOnlinetime(String onlinetime) {
        this.onlinetime = onlinetime;
    }

    /**
     * 获取下线时间
     * @return getOfftime
     */
    public String getOfftime() {
        // Same raw string handling as the online time. Nothing here checks that it falls after the
        // online time.
        return offtime;
    }

    /**
     * 设置下线照时间
     * @param offtime offtime
     */
    public void setOfftime(String offtime) {
        this.offtime = offtime;
    }

    /**
     * 获取广告创建时间
     *
     * @return getAdvert_ctime
     */
    public String getAdvert_ctime() {
        // Raw creation-time string, kept unparsed like the online and offline times.
        return advert_ctime;
    }

    /**
     * 设置广告创建时间
     *
     * @param advert_ctime 广告创建时间
     */
    public void setAdvert_ctime(String advert_ctime) {
        this.advert_ctime = advert_ctime;
    }

    /**
     * 获取广告标题
     *
     * @return getTitle
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置广告标题
     *
     * @param title 广告标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取目标Activity
     *
     * @return extend_name
     */
    public String getExtend_name() {
        // Plain string. Nothing in this bean resolves or checks it against an existing screen.
        return extend_name;
    }

    /**
     * 设置目标Activity
     * @param extend_name extend_name
     */
    public void setExtend_name(String extend_name) {
        this.extend_name = extend_name;
    }

    /**
     * 获取打开方式
     *
     * @return advert_tab
     */
    public String getAdvert_tab() {
        return advert_tab;
    }

    /**
     * 设置打开方式
     * @param advert_tab advert_tab
     */
    public void setAdvert_tab(String advert_tab) {
        this.advert_tab = advert_tab;
    }

    /**
     * 获取显示等级
     * @return display_level
     */
    public String getDisplay_level() {
        return display_level;
    }

    /**
     * 设置显示等级
     *
     * @param display_level display_level
     */
    public void setDisplay_level(String display_level) {
        this.display_level = display_level;
    }

    /**
     * 获取显示图片类型
     * @return img_type
     */
    public String getImg_type() {
        return img_type;
    }

    /**
     * 设置图片类型
     * @param img_type img_type
     */
    public void setImg_type(String img_type) {
        this.img_type = img_type;
    }

    /**
     * 图片Url
     * @return 图片url
     */
    public String getImg_url() {
        return img_url;
    }

    /**
     * 设置图片url
     * @param img_url 图片url
     */
    public void setImg_url(String img_url) {
        // Stored unchecked. Null, empty or malformed URLs are all accepted here.
        this.img_url = img_url;
    }

    /**
     * 获取文件名称
     * @return fn
     */
    public String getFn() {
        return fn;
    }

    /**
     * 设置文件名
     * @param fn fn
     */
    public void setFn(String fn) {
        // Fields are public, so direct assignment bypasses these setters, and both routes leave
        // the same state.
        this.fn = fn;
    }
}
