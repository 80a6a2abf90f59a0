/*
 * Sends JSON bodies by HTTP POST and returns the response body as text. postSSL first checks
 * connectivity, then builds the request with createPost and records it in a bounded static queue.
 * It checks the scheme with getPort, runs the request on a shared client built lazily, and reads
 * the result through parseHttpRspData, which uses decompress to detect gzip. Once a post is built,
 * the finally step takes it off the queue and closes the entity stream. The client, its connection
 * manager and the queue are static and shared by all callers and threads.
 */
package com.huawei.live.core.http.utils;

import com.huawei.live.core.http.exception.BadWifiException;
import com.huawei.live.core.http.exception.HttpServerException;
import com.huawei.live.core.http.exception.LivesUnknownHostException;
import com.huawei.live.core.http.exception.NetworkException;
import com.huawei.live.core.http.exception.NoNetworkException;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.secure.android.common.ssl.SecureApacheSSLSocketFactory;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.CloseUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.UnsupportedCharsetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public abstract class HttpUtil {
    /**
     * Built once by getHttpClient and reused for later requests. connectionManager is created at
     * the same time and pools the client's connections.
     */
    private static HttpClient httpClient;
    private static final String TAG = "HttpUtil";
    private static ClientConnectionManager connectionManager;
    private static final String CHARSET_UTF8 = "utf-8";
    private static final int MAX_LINKEDQUEUE_SIZE = 8;

    private static final int HTTP_PORT = 80;

    private static final int HTTPS_PORT = 443;

    /**
     * Holds the posts in flight, at most MAX_LINKEDQUEUE_SIZE as checked by savePost. Entries are
     * removed in postSSL's finally block.
     */
    private static final ConcurrentLinkedQueue<HttpPost> postQueue = new ConcurrentLinkedQueue<>();

    /**
     * 线程互斥
     */
    private synchronized static HttpClient getHttpClient() {
        // The method is synchronized on the class, so concurrent first calls build only one
        // client. Both timeouts are 25000 ms: 25 s to connect and 25 s of silence while reading.
        Logger.info(TAG, "getHttpClient");
        if (httpClient != null) {
            return httpClient;
        }
        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 25000);
        HttpConnectionParams.setSoTimeout(params, 25000);
        connectionManager = new ThreadSafeClientConnManager(params, createSchemeRegistry());
        httpClient = new DefaultHttpClient(connectionManager, params);
        return httpClient;
    }

    /**
     * Registers http on port 80 and https on 443 with the secure socket factory. If getting that
     * factory throws, the error is logged and the registry is returned with http only; the client
     * cached from it then has no https scheme.
     */
    private static SchemeRegistry createSchemeRegistry() {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), HTTP_PORT));
        try {
            SecureApacheSSLSocketFactory sf = null;
            sf = SecureApacheSSLSocketFactory.getInstance(null, ContextUtils.getAppContext());
            registry.register(new Scheme("https", sf, HTTPS_PORT));
            Logger.info(TAG, "getHttpClient online.");
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException | UnrecoverableKeyException
                | CertificateException | IOException e) {
            Logger.error(TAG, "online server, getHttpClient SecureApacheSSLSocketFactory failed.");
        }
        return registry;

    }

    /**
     * Returns null rather than throwing when the data or URL is blank, the URL does not parse, or
     * the entity cannot be built; postSSL then returns null as well. The body is encoded as UTF-8
     * and sent as application/json.
     */
    private static HttpPost createPost(String pdata, String strUrl) {
        Logger.info(TAG, "createPost");
        if (StringUtils.isEmptyOrBlank(pdata, true) || StringUtils.isEmptyOrBlank(strUrl, true)) {
            Logger.error(TAG, "strUrl or data is empty in postSSL.");
            return null;
        }

        URI uri = null;
        try {
            uri = new URI(strUrl);
        } catch (URISyntaxException e) {
            Logger.error(TAG, "URISyntaxException: " + e.getMessage());
            return null;
        }

        try {
            StringEntity reqEntity = new StringEntity(pdata, CHARSET_UTF8);
            HttpPost httpPost = new HttpPost(uri);
            httpPost.setEntity(reqEntity);
            httpPost.addHeader("Accept-Charset", CHARSET_UTF8);
            httpPost.addHeader("Accept", "*/*");
            // The reply may come back gzipped; decompress detects this from the stream's first
            // bytes, not from the response headers.
            httpPost.addHeader("accept-encoding", "gzip,deflate");
            httpPost.addHeader("Content-Type", "application/json; charset=utf-8");
            return httpPost;
        } catch (UnsupportedCharsetException e) {
            Logger.error(TAG, "UnsupportedEncodingException occurred in PostRequest: " + e.getMessage());
            return null;
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "IllegalArgumentException occurred in PostRequest: " + e.getMessage());
            return null;
        }
    }

    /**
     * Posts the data to the url. The response data is read as UTF-8
     */
    public static String postSSL(String pdata, final String strUrl) throws ServerException {
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.warn(TAG, "network disconnect, stop requesting.");
            throw new NoNetworkException("Network not connected.");
        }

        HttpPost httpPost = createPost(pdata, strUrl);
        HttpResponse rsp = null;
        // A null post comes from bad input to createPost and is reported to the caller as a null
        // result, not as an exception.
        if (httpPost == null) {
            Logger.warn(TAG, "post is null");
            return null;
        }

        try {
            savePost(httpPost, postQueue);
            // getPort refuses a URL without a known scheme; the shared client registers both
            // default ports, and a port written in the URL is used as it stands.
            getPort(httpPost.getURI());
            HttpClient httpClient = getHttpClient();
            rsp = httpClient.execute(httpPost);

            return parseHttpRspData(rsp);
        } catch (UnknownHostException e) {
            Logger.info(TAG, "occur UnknownHostException while postSSL");
            throw new LivesUnknownHostException(e);
        } catch (IOException e) {
            Logger.info(TAG, "occur error while postSSL");
            // Other I/O failures become BadWifiException when Wi-Fi is connected and
            // NetworkException otherwise.
            if (NetworkUtils.isWifiConnected()) {
                // Wi-Fi is connected
                throw new BadWifiException(e.toString());
            }
            throw new NetworkException(e.toString());
        } finally {
            // Runs on success and on every failure. Removing a post that a full queue never took
            // changes nothing. Closing the entity stream also covers the case where a non-200
            // status threw before the body was read.
            removePost(httpPost, postQueue);
            closeQuietly(rsp);
        }
    }

    /**
     * According to the scheme data, get the port data
     */
    private static int getPort(URI uri) throws ServerException {
        Logger.info(TAG, "getPort");
        if (uri == null) {
            Logger.error(TAG, "getPort uri is null");
            throw new ServerException("getPort uri is null");
        }
        if (uri.getPort() >= 0) {
            return uri.getPort();
        }

        if ("http".equals(uri.getScheme())) {
            return HTTP_PORT;
        } else if ("https".equals(uri.getScheme())) {
            return HTTPS_PORT;
        } else {
            Logger.error(TAG, "unknown scheme");
            throw new ServerException("Unknown scheme");
        }
    }

    /**
     * A null response, status line or entity gives null. Any status other than 200, including
     * other 2xx codes such as 204, throws HttpServerException carrying that code.
     */
    private static String parseHttpRspData(HttpResponse rsp) throws HttpServerException {
        Logger.debug(TAG, "In parseHttpRspData");
        if (rsp == null) {
            Logger.error(TAG, "response content is null");
            return null;
        }

        StatusLine rspStatusLine = rsp.getStatusLine();
        if (rspStatusLine == null) {
            Logger.error(TAG, "response statusLine is null");
            return null;
        }

        int rspCode = rspStatusLine.getStatusCode();
        if (rspCode != HttpStatus.SC_OK) {
            Logger.warn(TAG, "response e code:" + rspCode);
            throw new HttpServerException("response is not success", rspCode);
        }

        HttpEntity entity = rsp.getEntity();
        if (entity == null) {
            Logger.warn(TAG, "parseHttpRspData entity is null");
            return null;
        }
        int totalLen = 0;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(decompress(entity.getContent()), CHARSET_UTF8));

            StringBuilder sb = new StringBuilder();
            char[] cbuf = new char[1024];
            int totalCharsReaded;
            // Reads up to 1024 chars per pass and stops at end of stream (-1); a 2500-char body is
            // read as 1024, 1024 and 452. Once the running total passes 104857600 chars (100 ×
            // 1024 × 1024), the text read so far is dropped and null is returned.
            while ((totalCharsReaded = reader.read(cbuf)) > 0) {
                sb.append(new String(cbuf, 0, totalCharsReaded));
                totalLen += totalCharsReaded;
                if (totalLen > 104857600) {
                    Logger.error(TAG, "very big response");
                    return null;
                }
            }
            return sb.toString();
        } catch (IllegalStateException e) {
            Logger.error(TAG, "IllegalStateException: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Logger.error(TAG, "IOException: " + e.getMessage());
            return null;
        } finally {
            // Closing the reader also closes the decoding and entity streams beneath it.
            CloseUtils.close(reader);
        }
    }

    /**
     * 解压缩
     */
    private static InputStream decompress(InputStream in) {
        // Peeks at two bytes and then resets, so the chosen stream still starts at the first byte.
        // The bytes are joined low byte first: 0x1F followed by 0x8B gives 0x8B1F, which equals
        // GZIP_MAGIC, so the stream is wrapped in a GZIPInputStream. An empty stream (read returns
        // -1) or any other header is passed through as the buffered stream.
        InputStream result;
        InputStream downloadNetStream = null;
        byte[] header = new byte[2];
        try {
            downloadNetStream = new BufferedInputStream(in);
            downloadNetStream.mark(2);
            int readBytes = downloadNetStream.read(header);
            downloadNetStream.reset();
            int head = (header[0] & 0xFF) | ((header[1] & 0xFF) << 8);
            boolean useGzip = (readBytes != -1) && (head == GZIPInputStream.GZIP_MAGIC);
            result = useGzip ? new GZIPInputStream(downloadNetStream) : downloadNetStream;
        } catch (IOException e) {
            Logger.warn(TAG, "catch IOException when decompress: " + e.getMessage());
            result = in;
        }

        return result;
    }

    /**
     * Adds the post only while the queue holds fewer than 8. When the queue is full this logs and
     * returns, and postSSL still sends the request.
     */
    private static void savePost(HttpPost httppost, ConcurrentLinkedQueue<HttpPost> linkedQueue) {
        Logger.debug(TAG, "savePost");
        if (httppost == null) {
            Logger.error(TAG, "null post");
            return;
        }

        if (linkedQueue == null) {
            Logger.error(TAG, "null linkedQueue");
            return;
        }

        if (linkedQueue.size() < MAX_LINKEDQUEUE_SIZE) {
            linkedQueue.add(httppost);
        } else {
            Logger.error(TAG, "Max post count reached");
        }
        Logger.debug(TAG, "savePost done");
    }

    /**
     * Removes one element equal to the post if there is one; otherwise the queue is left
     * unchanged.
     */
    private static void removePost(HttpPost httppost, ConcurrentLinkedQueue<HttpPost> linkedQueue) {
        Logger.debug(TAG, "removePost");
        if (httppost == null) {
            Logger.error(TAG, "null post");
            return;
        }
        if (linkedQueue == null) {
            Logger.error(TAG, "null linkedQueue");
            return;
        }
        linkedQueue.remove(httppost);
    }

    /**
     * Logs instead of throwing, so it can run in a finally block without replacing an exception
     * already in flight.
     */
    private static void closeQuietly(HttpResponse response) {
        if (response == null) {
            Logger.warn(TAG, "closeQuietly response is null");
            return;
        }
        final HttpEntity entity = response.getEntity();
        if (entity == null) {
            Logger.warn(TAG, "closeQuietly entity is null");
            return;
        }
        try {
            consume(entity);
        } catch (IOException e) {
            Logger.error(TAG, "IOException in consume");
        }
    }

    /**
     * Only a streaming entity is closed; closing its content stream releases the underlying
     * connection back to the manager. A non-streaming entity does not depend on a stream, so
     * nothing needs closing.
     */
    private static void consume(final HttpEntity entity) throws IOException {
        if (entity == null) {
            return;
        }
        if (entity.isStreaming()) {
            final InputStream inputStream = entity.getContent();
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }
}
