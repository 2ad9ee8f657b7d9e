/*
 * Sends URL-encoded form posts and returns the reply body as text; the two public methods differ
 * only in the read limit.
 */
package com.telvirel.cadresystem.framework.core.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Form posts over one pooled client. A pool wait past its limit throws ConnectionPoolTimeoutException,
 * a read past its limit SocketTimeoutException (both IOExceptions).
 */
public class HttpClientUtil {

    /**
     * Shared by every call and never closed; the default client pools connections and may be used
     * from several threads.
     */
    private static final CloseableHttpClient CLIENT = HttpClients.createDefault();

    public static String doPost(String url, HashMap<String, Object> params, String charset) throws IOException {
        return post(url, params, charset, 10000);
    }

    /**
     * For answers carrying image data, which may take longer to arrive.
     */
    public static String doPost2(String url, HashMap<String, Object> params, String charset) throws IOException {
        return post(url, params, charset, 60000);
    }

    private static String post(String url, Map<String, Object> params, String charset, int socketTimeout) throws IOException {
        HttpPost post = new HttpPost(url);
        // Waiting for a pooled connection and connecting are limited to 5 s each; socketTimeout
        // limits the wait between data packets, not the whole reply.
        post.setConfig(RequestConfig.custom().setConnectionRequestTimeout(5000).setConnectTimeout(5000)
                .setSocketTimeout(socketTimeout).build());
        List<NameValuePair> pairs = new ArrayList<>();
        // Each value is sent as its toString; a null value stays null.
        params.forEach((k, v) -> pairs.add(new BasicNameValuePair(k, v == null ? null : v.toString())));
        post.setEntity(new UrlEncodedFormEntity(pairs, charset));
        try (CloseableHttpResponse response = CLIENT.execute(post)) {
            // charset applies only when the reply names none. The status code is not checked, so
            // an error page comes back like any other body. Closing the response returns the
            // connection to the pool.
            return EntityUtils.toString(response.getEntity(), charset);
        }
    }
}
