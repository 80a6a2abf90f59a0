/*
 * Verifies that OkRequestTaskFactory turns an HttpClient's settings into the OkHttpClient inside
 * each OkRequestTask, derived from the shared OkHttpClientGlobal client. clientOf builds one task
 * and extracts that client. The tests inspect it for timeouts, the hostname verifier, the TLS
 * socket factory, the shared pool and dispatcher, and DNS wrapper equality. One test also sends a
 * real request to a loopback HttpServer, showing that the derived client can complete a call.
 */
package com.huawei.hms.framework.network.restclient.hwhttp.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.RCDns;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collections;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkRequestTaskFactoryTest {
    private static OkHttpClient clientOf(HttpClient httpClient) {
        // The cast relies on newTask returning an OkRequestTask, which exposes its okHttpClient
        // field.
        return ((OkRequestTask) new OkRequestTaskFactory(httpClient).newTask()).okHttpClient;
    }

    @Test
    public void taskSendsWithTheKitClientSettings() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Sends "pong" with its exact length and closes the exchange so the response completes.
        server.createContext("/ping", exchange -> {
            byte[] body = "pong".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Rejects every host; the test only checks that this instance is installed, and the
            // plain HTTP call below never consults it.
            HostnameVerifier verifier = (host, session) -> false;
            OkHttpClient client = clientOf(new HttpClient.Builder().connectTimeout(1234).readTimeout(4321)
                    .hostnameVerifier(verifier).build());
            // Millisecond timeouts set on the builder are expected to appear unchanged on the
            // OkHttp client.
            assertEquals(1234, client.connectTimeoutMillis());
            assertEquals(4321, client.readTimeoutMillis());
            assertSame(verifier, client.hostnameVerifier());
            // Derived from the process-wide client: same pool and dispatcher.
            OkHttpClient global = OkHttpClientGlobal.getInstance().getClient();
            assertSame(global.connectionPool(), client.connectionPool());
            assertSame(global.dispatcher(), client.dispatcher());

            // The host is resolved through the kit's DNS and the request goes out through OkHttp.
            String url = "http://localhost:" + server.getAddress().getPort() + "/ping";
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(200, response.code());
                assertEquals("pong", response.body().string());
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void customTlsOnlyWhenSet() throws Exception {
        OkHttpClient plain = clientOf(new HttpClient.Builder().build());
        // Without a custom factory the client keeps the global client's SSL socket factory.
        assertSame(OkHttpClientGlobal.getInstance().getClient().sslSocketFactory(), plain.sslSocketFactory());

        // Builds a TLS context on the platform's default trust store, chosen by the null KeyStore,
        // so the test has a real factory and trust manager to pass in.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new X509TrustManager[] {trustManager}, null);
        SSLSocketFactory socketFactory = context.getSocketFactory();
        OkHttpClient custom = clientOf(new HttpClient.Builder().sslSocketFactory(socketFactory, trustManager).build());
        // When a factory is supplied, that exact instance is installed.
        assertSame(socketFactory, custom.sslSocketFactory());
    }

    @Test
    public void dnsWrapperFollowsTheKitResolver() throws Exception {
        HttpClient httpClient = new HttpClient.Builder().build();
        OkHttpClient first = clientOf(httpClient);
        // A second HttpClient, built separately with default settings, to compare the two DNS
        // wrappers.
        OkHttpClient second = clientOf(new HttpClient.Builder().build());
        // Equal resolvers make equal wrappers, so connections can be shared across factories.
        assertNotSame(first.dns(), second.dns());
        assertEquals(first.dns(), second.dns());
        assertEquals(first.dns().hashCode(), second.dns().hashCode());

        InetAddress fixed = InetAddress.getLoopbackAddress();
        RCDns other = hostname -> Collections.singletonList(fixed);
        OkRequestTaskFactory factory = new OkRequestTaskFactory(httpClient);
        // OkDns is an inner class and needs a factory instance to be created; wrapping a different
        // resolver must make it unequal to the default wrapper.
        OkRequestTaskFactory.OkDns otherDns = factory.new OkDns(other);
        assertNotEquals(first.dns(), otherDns);
    }
}
