/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.huawei.maps.businessbase.comments;

public class CustomCommentData {
}
