package com.huawei.lifeservice.basefunction.controller.corp.bean;

/**
 * OrderItemTag
 * 
 */
public class OrderItemTag
{
    /**
     * Pairs a list position with its date text. Both are set only in the constructor, and the date
     * is not checked for null.
     */
    private int mPosition;

    private String mDate;

    /**
     * OrderItemTag
     * 
     * @param position position
     * @param date date
     *  
     */
    public OrderItemTag(int position, String date)
    {
        mPosition = position;
        mDate = date;
    }

    /**
     * getDate
     * 
     * @return String
     */
    public String getDate()
    {
        return mDate;
    }

    /**
     * getPosition
     * 
     * @return int
     */
    public int getPosition()
    {
        return mPosition;
    }

}
