/*
 * REST client interface with a single POST call that sends a request body to a caller-supplied
 * URL. The call returns an Observable of the HTTP response, which wraps the route plan ticket
 * result.
 */
package com.huawei.maps.businessbase.routeplanservice;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;
import com.huawei.maps.businessbase.routeplanservice.bean.RoutePlanTicketResEntity;

import io.reactivex.rxjava3.core.Observable;

public interface RoutePlanService {
    /**
     * request ticket info
     *
     * @param url url string
     * @param message request body
     * @return data
     */
    @POST
    Observable<Response<RoutePlanTicketResEntity>> requestRoutePlanTicket(@Url String url, @Body RequestBody message);
}
