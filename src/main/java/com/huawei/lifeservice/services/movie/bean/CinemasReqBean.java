/*
 * Request bean for a cinema query. It adds a movie id, a selected city id, a cityOrMovie string
 * and a latitude/longitude pair to the common fields it inherits from BaseCommReqBean. Every
 * accessor just reads or stores its field.
 */
package com.huawei.lifeservice.services.movie.bean;

import com.huawei.lifeservice.basefunction.controller.corp.bean.BaseCommReqBean;

public class CinemasReqBean extends BaseCommReqBean
{
    /**
     * The string fields stay null until set, and no setter validates or trims its argument.
     */
    private String movieId;
    
    private String selectedCityId;
    
    private String cityOrMovie;
    
    /**
     * Coordinates are primitive doubles, so an unset lat or lng reads as 0.0 rather than null.
     */
    private double lat;
    
    private double lng;

    public String getMovieId()
    {
        return movieId;
    }

    public void setMovieId(String movieId)
    {
        this.movieId = movieId;
    }

    public String getSelectedCityId()
    {
        return selectedCityId;
    }

    public void setSelectedCityId(String selectedCityId)
    {
        this.selectedCityId = selectedCityId;
    }

    public String getCityOrMovie()
    {
        return cityOrMovie;
    }

    public void setCityOrMovie(String cityOrMovie)
    {
        this.cityOrMovie = cityOrMovie;
    }

    public double getLat()
    {
        return lat;
    }

    public void setLat(double lat)
    {
        this.lat = lat;
    }

    public double getLng()
    {
        return lng;
    }

    public void setLng(double lng)
    {
        this.lng = lng;
    }
    
    
    
}
