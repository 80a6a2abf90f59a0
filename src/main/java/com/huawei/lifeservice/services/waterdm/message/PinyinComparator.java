package com.huawei.lifeservice.services.waterdm.message;

import java.io.Serializable;
import java.util.Comparator;

import yedemo.CompanyItem;

/**
 * 按首字母排序，"#" 排在最后
 */
public class PinyinComparator implements Serializable, Comparator<CompanyItem>
{
    private static final long serialVersionUID = 1L;
    
    @Override
    public int compare(CompanyItem first, CompanyItem second)
    {
        // The second item's "#" is checked first, and two "#" items compare as 0. A null
        // sort letter throws NullPointerException.
        if (second.getSortLetters().equals("#"))
        {
            return first.getSortLetters().equals("#") ? 0 : -1;
        }
        else if (first.getSortLetters().equals("#"))
        {
            return 1;
        }
        else
        {
            return first.getSortLetters().compareTo(second.getSortLetters());
        }
        
    }
    
}
