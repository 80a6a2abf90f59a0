/*
 * Groups seven empty nested interfaces under one type; none declares any constants or methods.
 */
package com.huawei.maps.businessbase.cloudspace.dropbox;

public interface DropboxNetConstants {

    interface DropboxUrl {
    }

    interface Oauth2Token {
    }

    interface Authorize {
    }

    interface RefreshToken {
    }

    interface CommonParam {
    }

    interface DropboxCode {
    }

    interface DropboxErrorSummary {
    }
}
