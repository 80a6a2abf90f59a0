/*
 * Builds the order-query body from two paging ints and four strings. The constructor always turns
 * on the session flags, with no login check. Fields can be filled directly or through the setters,
 * and encode reads the fields at call time.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order Bean Request
 *
 */
public class OrderBeanReq extends ServerRequest {

    /**
     * start
     */
    public int start;

    /**
     * length
     */
    public int length;

    /**
     * type
     */
    public String type;

    /**
     * version
     */
    public String version;

    /**
     * dealType
     */
    public String dealType;

    /**
     * clientId
     */
    public String clientId;

    /**
     * constructor
     */
    public OrderBeanReq() {
        super(Urls.getOrderQueryUrl(), "OrderBeanReq");
        // Unlike the login-gated requests here, these flags are set on every instance.
        setNeedSessionKey(true);
        setHandleSessionError(true);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();

            // start and length are always written, as 0 when unset. For example, start 20 and
            // length 10 gives "start":20 and "length":10.
            jsonObject.put("start", start);
            jsonObject.put("length", length);
            // A null string field is left out of the JSON because org.json removes null-valued
            // keys.
            jsonObject.put("type", type);
            jsonObject.put("version", version);
            // The wire keys differ from the field names: dealType goes out as "dealtype" and
            // clientId as "client_id". Renaming them would break the server contract.
            jsonObject.put("dealtype", dealType);
            jsonObject.put("client_id", clientId);

            return super.encode(jsonObject);
        } catch (JSONException ignored) {
            // On JSONException the message is logged at debug level and encode returns null.
            Logger.debugObject("OrderBeanReq", "encode catch JSONException:" + ignored.getMessage());
            return null;
        }
    }

    /**
     * Set clientId
     *
     * @param clientId clientId
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Set dealType
     *
     * @param dealType dealType
     */
    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    /**
     * Set length
     *
     * @param length length
     */
    public void setLength(int length) {
        this.length = length;
    }

    /**
     * Set start
     *
     * @param start start
     */
    public void setStart(int start) {
        this.start = start;
    }

    /**
     * Set type
     *
     * @param type type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Set version
     *
     * @param version version
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
