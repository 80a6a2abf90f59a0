/*
 * Defines the message codes MSG_EXPRESS_COMMENT through MSG_UI_CALLBACK as 1 to 10, and holds a
 * payload of one object, a string-keyed object map and a params string. Instances have no code
 * field, so a code must be carried alongside them.
 */
package com.huawei.lifeservice.basefunction.controller.wbcontroller;

import java.util.Map;

public class DataBridge {
    public static final int MSG_EXPRESS_COMMENT = 1;
    public static final int MSG_CLEAR_HISTORY = 2;

    public static final int MSG_AUTHENTICATION = 3;

    public static final int MSG_LOADINGVIEW = 4;

    public static final int MSG_NM_GUSSLIKE = 5;

    public static final int MSG_YPSERVICE_AUTH = 6;

    /**
     * 白名单ID身份验证结果回调
     */
    public static final int MSG_HP_AUTH_RESULT = 7;

    /**
     * 白名单是否设置为可用
     */
    public static final int MSG_AUTH_HOST_ENABLE = 8;

    /**
     * javascript 回调
     */
    public static final int MSG_JS_CALLBACK = 9;

    public static final int MSG_UI_CALLBACK = 10;

    private Map<String, Object> objMap;

    private Object obj;

    private String params;

    /**
     * Assigns through the setters, so a subclass overriding them sees the constructor's values.
     */
    public DataBridge(Object obj, Map<String, Object> objMap, String params) {
        super();
        setObj(obj);
        setObjMap(objMap);
        setParams(params);
    }

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public DataBridge() {

    }

    public Map<String, Object> getObjMap() {
        return this.objMap;
    }

    /**
     * Keeps the caller's map rather than a copy, so later changes to that map show through
     * getObjMap.
     */
    public void setObjMap(Map<String, Object> objMap) {
        this.objMap = objMap;
    }

    public Object getObj() {
        return this.obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getParams() {
        return this.params;
    }

    public void setParams(String params) {
        this.params = params;
    }

}
