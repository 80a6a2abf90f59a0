package com.huawei.maps.businessbase.cloudspace.dropbox.repository;

/**
 * dropbox service interface
 */
public interface DropboxService {
}
