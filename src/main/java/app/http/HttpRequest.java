/*
 * Performs an HTTPS GET. send() appends the constructor's parameters to the URL through
 * appendQuery and buildQuery, sets the headers collected by addHeader, and reads the body with
 * readBody. It then returns the status code and body as an HttpResponse. Each send opens and
 * closes its own connection, so the same request object can be sent more than once.
 */
package app.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import logging.Logger2;

public class HttpRequest {

    private final String url;
    private final Map<String, String> params;
    /**
     * Filled only through addHeader. A repeated name keeps the last value.
     */
    private final Map<String, String> headers;

    public HttpRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Joins entries as key=value separated by "&", appending keys and values as stored; null
     * values become empty. For example {a:"1", b:null} gives "a=1&b=", in the map's iteration
     * order.
     */
    private String buildQuery(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        if (!iterator.hasNext()) {
            return "";
        }

        Map.Entry<String, String> first = iterator.next();
        stringBuilder.append(first.getKey() + "=" + (first.getValue() != null ? first.getValue() : ""));
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            stringBuilder.append("&" + param.getKey()
                    + "="
                    + (param.getValue() != null ? param.getValue() : "")
            );
        }
        return stringBuilder.toString();
    }

    private String appendQuery(String url, Map<String, String> params) {
        String query =  buildQuery(params);
        if (query.isEmpty()) return url;
        if (url.contains("?")) {

            if (!url.endsWith("&")) {
                query = "&" + query;
            }
        } else {
            query = "?" + query;
        }
        url += query;
        return url;
    }

    private String readBody(InputStream inputStream ) throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(inputStream, "UTF-8")
        );
        // Reads 8192-char chunks, decoded as UTF-8, until read returns -1 at end of stream.
        char[] buffer = new char[8192];
        StringBuilder body = new StringBuilder();
        int read;
        while((read = reader.read(buffer)) != -1) {
            body.append(buffer, 0, read);
        }

        return body.toString();
    }

    public HttpResponse send() throws IOException {
        int resCode;
        String resBody;

        InputStream inputStream = null;
        HttpsURLConnection connection = null;
        try {
            String url = appendQuery(this.url, params);
            Logger2.getLogger().i("GET Request URL: " + url);
            // The cast requires an https URL. A plain http URL opens a connection that is not an
            // HttpsURLConnection, and the cast throws ClassCastException.
            connection = (HttpsURLConnection)new URL(url).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");

            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }

            connection.connect();
            resCode = connection.getResponseCode();

            // For error status codes HttpURLConnection throws IOException here, so send throws
            // instead of returning a response carrying that code.
            inputStream = connection.getInputStream();
            resBody = null;
            if (inputStream != null) {
                resBody = readBody(inputStream);
            }

        } finally {
            // Runs on success and on failure: the stream is closed first, then the connection is
            // disconnected.
            if (inputStream != null) {
                inputStream.close();
            }
            if(connection != null) {
                connection.disconnect();
            }
        }

        return new HttpResponse(resCode, resBody);
    }

    /**
     * Returns this for chaining. Headers must be added before send to be used.
     */
    public HttpRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

}
