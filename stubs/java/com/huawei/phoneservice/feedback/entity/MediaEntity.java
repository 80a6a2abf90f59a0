// Stand-in for the feedback SDK's local media record (com.huawei.phoneservice.feedback.entity.MediaEntity):
// the file path, its cached copy and its content URI.
package com.huawei.phoneservice.feedback.entity;

public class MediaEntity {
    public String path;
    public String cache;
    public String strUri;
}
