/*
 * Sends a POST through HttpClient with the app context and turns each low-level failure into a
 * typed exception. Connectivity is checked first, so no request starts offline. Network I/O errors
 * are split into bad-Wi-Fi and general network cases by checking the connection type at the moment
 * of failure. TLS and key-store setup errors become a LivesException. A server error is rethrown
 * with its message and error code kept.
 */
package com.huawei.live.core.http.utils;

import com.huawei.live.core.http.exception.BadWifiException;
import com.huawei.live.core.http.exception.LivesUnknownHostException;
import com.huawei.live.core.http.exception.NetworkException;
import com.huawei.live.core.http.exception.NoNetworkException;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.restclient.HttpClient;
import com.huawei.live.core.restclient.exception.LivesException;
import com.huawei.live.core.restclient.exception.LivesServerException;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.io.IOException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Map;

public abstract class BaseHttpUtil {

    public static String postSSL(String cpId, String srcUrl, Map<String, String> paramMap)
        throws ServerException {
        // This fails fast with NoNetworkException instead of waiting for a socket timeout when
        // there is no connection at all.
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.warn("HttpUtil", "network disconnect, stop requesting.");
            throw new NoNetworkException("Network not connected.");
        }
        try {
            return HttpClient.post(ContextUtils.getAppContext(), srcUrl, cpId, paramMap);
        } catch (UnknownHostException e) {
            Logger.info("HttpUtil", "occur UnknownHostException while postSSL");
            throw new LivesUnknownHostException(e);
        } catch (IOException e) {
            Logger.info("HttpUtil", "occur error while postSSL");
            // The connection is checked again after the failure. If Wi-Fi is up, the I/O error is
            // blamed on the Wi-Fi link. Otherwise, for example on mobile data, it becomes a
            // NetworkException.
            if (NetworkUtils.isWifiConnected()) {
                throw new BadWifiException(e.toString());
            }
            throw new NetworkException(e.toString());
        } catch (CertificateException | NoSuchAlgorithmException | IllegalAccessException | KeyStoreException
            | KeyManagementException e) {
            // Only the message is passed on, so the original stack trace is not kept in the new
            // exception.
            throw new LivesException(e.getMessage());
        } catch (LivesServerException e) {
            // A new instance carries the same message and error code, so callers see the server's
            // code unchanged.
            throw new LivesServerException(e.getMessage(), e.getErrorCode());
        }
    }
}
