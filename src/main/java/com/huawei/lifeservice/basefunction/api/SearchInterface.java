/*
 * Static entry points for the search history: each call fetches the HwDataInfoManager instance for
 * the given context and forwards to it, so the history itself is kept in that manager and not
 * here.
 */
package com.huawei.lifeservice.basefunction.api;

import android.content.Context;

import com.huawei.lifeservice.basefunction.controller.yptab.HwDataInfoManager;

import java.util.List;

/**
 * SearchInterface
 *
 */
public class SearchInterface
{
    /**
     * clearSearchHistory 
     * 
     * @param context
     */
    public static void clearSearchHistory(Context context)
    {
        HwDataInfoManager.getInstance(context).clearSearchHistory();        
    }
    
    /**
     * getSearchHistory 
     * 
     * @param context
     * @return
     */
    public static List<String> getSearchHistory(Context context)
    {
        return HwDataInfoManager.getInstance(context).getSearchHistory();
    }
    
    /**
     * addSearchHistory 
     * 
     * @param context
     * @param newCity
     */
    public static void addSearchHistory(Context context, String newCity)
    {
        // Adding goes through updateSearchHistory, and the passed string is handed on unchanged.
        HwDataInfoManager.getInstance(context).updateSearchHistory(newCity);
    }
}
