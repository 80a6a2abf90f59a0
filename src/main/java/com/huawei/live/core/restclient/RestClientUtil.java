/*
 * Reads HTTP response bodies as UTF-8 text, inflating gzip payloads when it finds them, compresses
 * byte arrays with gzip, and runs one-time setup of the networking stack. readResponseBody passes
 * the raw body stream to decompressIfGzipped, which peeks at the first two bytes to decide whether
 * to wrap it in a GZIPInputStream. init puts the NetworkKit, DNKeeperManager and HttpClient setup
 * behind the shared volatile initialized flag, so only the first call does the work.
 */
package com.huawei.live.core.restclient;

import android.content.Context;

import com.huawei.skytone.framework.utils.CloseUtils;
import com.huawei.hms.framework.network.restclient.dnkeeper.DNKeeperManager;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.hms.network.NetworkKit;
import com.huawei.live.core.http.interfaces.interceptor.HeadInterceptor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClientUtil {
    private static final String TAG = "RestClientUtil";
    /**
     * Upper bound on the decoded character count, not bytes, that readResponseBody will build up
     * before it gives up.
     */
    private static final int MAX_RES_DATA_LEN = 20971520;

    public static volatile boolean initialized;

    /**
     * Returns "" when the response, body or stream is missing, but null when the text exceeds
     * MAX_RES_DATA_LEN or reading fails, so callers must handle both.
     */
    public static String readResponseBody(Response response) {
        if (response == null) {
            return "";
        }
        ResponseBody body = response.getBody();
        if (body == null) {
            return "";
        }
        InputStream inputStream = body.getInputStream();
        if (inputStream == null) {
            return "";
        }

        String result = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(decompressIfGzipped(inputStream),
                    StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            char[] content = new char[1024];
            int len;
            while ((len = bufferedReader.read(content)) > 0) {
                sb.append(content, 0, len);
                // Checked after each chunk of up to 1024 chars, so the builder can pass the limit
                // by up to one chunk before null is returned.
                if (sb.length() > MAX_RES_DATA_LEN) {
                    Logger.error(TAG, "very big response");
                    return null;
                }
            }
            result = sb.toString();
        } catch (IllegalStateException ex) {
            Logger.debug(TAG, "IllegalStateException: " + ex.getMessage());
            Logger.error(TAG, "IllegalStateException");
        } catch (IOException ex) {
            Logger.error(TAG, "IOException: " + ex.getMessage());
        } finally {
            // Both the reader chain and the original body stream are closed, including on the
            // early oversize return.
            CloseUtils.close(bufferedReader);
            CloseUtils.close(inputStream);
        }
        return result;
    }

    public static InputStream decompressIfGzipped(InputStream is) {
        BufferedInputStream bufferedInputStream = null;
        byte[] magicBytes = new byte[2];
        InputStream result = is;
        try {
            bufferedInputStream = new BufferedInputStream(is);
            // Marking before the read lets reset rewind the two peeked bytes, so the returned
            // stream still starts at the first byte.
            bufferedInputStream.mark(2);
            int len = bufferedInputStream.read(magicBytes);
            bufferedInputStream.reset();
            // Builds the magic number little-endian: bytes 0x1f then 0x8b give 0x1f | 0x8b << 8 =
            // 0x8b1f, which equals GZIP_MAGIC. A one-byte stream leaves the second byte zero and
            // cannot match.
            int head = (magicBytes[0] & 0xff) | ((magicBytes[1] & 0xff) << 8);
            if (len != -1 && head == GZIPInputStream.GZIP_MAGIC) {
                result = new GZIPInputStream(bufferedInputStream);
            } else {
                result = bufferedInputStream;
            }
        } catch (IOException ioException) {
            Logger.debug(TAG, "catch IOException when decompress:" + ioException.getMessage());
            Logger.error(TAG, "catch IOException when decompress");
        }
        return result;
    }

    public static byte[] gzipCompress(byte[] data) {
        byte[] compressedData = null;
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             GZIPOutputStream gzipOutputStream = new GZIPOutputStream(bos)) {
            gzipOutputStream.write(data);
            // finish writes the gzip trailer into bos before toByteArray copies it; without it the
            // copied bytes would be incomplete. Returns null on IOException.
            gzipOutputStream.finish();
            compressedData = bos.toByteArray();
        } catch (IOException e) {
            Logger.debugWithTag(TAG, "gzip data fail", e.getMessage());
            Logger.error(TAG, "gzip data fail");
        }
        return compressedData;
    }

    public static void init(Context context) {
        if (initialized) {
            Logger.info(TAG, "RestAndDNKeeper isInited");
            return;
        }

        // The flag is set before any setup runs, so later calls return early even if a setup step
        // below throws.
        initialized = true;
        initNetworkKit(context);
        DNKeeperManager.getInstance().init(context);
        // HttpClient receives the application context from ContextUtils, not the context argument.
        HttpClient.getInstance().init(
                ContextUtils.getAppContext(), new HeadInterceptor());
    }

    public static void initNetworkKit(Context context) {
        NetworkKit.init(context, new NetworkKit.Callback() {
            @Override
            public void onResult(boolean res) {
                // IPv6-preferred mode is requested only when NetworkKit reports success; a JSON
                // failure is logged and success is still logged after it.
                if (res) {
                    JSONObject options = new JSONObject();
                    try {
                        options.put("enable_ipv6_preferred", true);
                        NetworkKit.getInstance().setOptions(options.toString());
                    } catch (JSONException exception) {
                        Logger.error(TAG, "unenable ipv6 preferred");
                    }
                    Logger.info(TAG, "Networkkit init success");
                } else {
                    Logger.info(TAG, " Networkkit init failed");
                }
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
