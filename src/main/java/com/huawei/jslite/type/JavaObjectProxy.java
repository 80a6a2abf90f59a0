package com.huawei.jslite.type;

/**
 * A Java object whose fields scripts read and write by name.
 */
public interface JavaObjectProxy {
    Object getFieldValue(String javaFieldName);

    void setFieldValue(String javaFieldName, Object javaFieldValue);
}
