/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.maps.app.common.upload;

public class UploadOption {

}
