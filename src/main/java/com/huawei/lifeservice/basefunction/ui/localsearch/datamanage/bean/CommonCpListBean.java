/*
 * A logic-free holder for one entry, made of an image string, a title, a title image, an intro,
 * detailObj, specialDesc and an fn value. It also has a display flag and its own titleName,
 * moreText and moreFn. Every String starts as null and isShow starts as false.
 */
package com.huawei.lifeservice.basefunction.ui.localsearch.datamanage.bean;

/**
 * 瀑布流内部标题
 * 
 */
public class CommonCpListBean
{
    private String img;

    private String title;

    private String titleImg;

    private String intro;

    /**
     * Kept as a raw String; nothing here parses or checks it.
     */
    private String detailObj;

    private String specialDesc;

    private String fn;

    /**
     * Its accessors are named isShow and setShow, not getIsShow and setIsShow.
     */
    private boolean isShow;

    /**
     * Separate from title, so an entry can carry both a title and a titleName.
     */
    private String titleName;

    /**
     * Repeats the moreText and moreFn pair of CommonCpBean at the level of a single entry.
     */
    private String moreText;

    private String moreFn;

    public String getImg()
    {
        return img;
    }

    public void setImg(String img)
    {
        this.img = img;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getTitleImg()
    {
        return titleImg;
    }

    public void setTitleImg(String titleImg)
    {
        this.titleImg = titleImg;
    }

    public String getIntro()
    {
        return intro;
    }

    public void setIntro(String intro)
    {
        this.intro = intro;
    }

    public String getDetailObj()
    {
        return detailObj;
    }

    public void setDetailObj(String detailObj)
    {
        this.detailObj = detailObj;
    }

    public String getSpecialDesc()
    {
        return specialDesc;
    }

    public void setSpecialDesc(String specialDesc)
    {
        this.specialDesc = specialDesc;
    }

    public String getFn()
    {
        return fn;
    }

    public void setFn(String fn)
    {
        this.fn = fn;
    }

    public boolean isShow()
    {
        return isShow;
    }

    public void setShow(boolean isShow)
    {
        this.isShow = isShow;
    }

    public String getTitleName()
    {
        return titleName;
    }

    public void setTitleName(String titleName)
    {
        this.titleName = titleName;
    }

    public String getMoreText()
    {
        return moreText;
    }

    public void setMoreText(String moreText)
    {
        this.moreText = moreText;
    }

    public String getMoreFn()
    {
        return moreFn;
    }

    public void setMoreFn(String moreFn)
    {
        this.moreFn = moreFn;
    }

}
