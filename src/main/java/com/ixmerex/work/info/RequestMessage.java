/*
 * Plain holder for the four parts of a request that will be signed: body, method, timestamp and
 * uri. Each part is set and read through its own accessor. Nothing is checked, and parts that are
 * never set stay null.
 */
package com.ixmerex.work.info;

/**
 * 待签名的请求
 */
public class RequestMessage {
    private String body;
    private String method;
    private String timestamp;
    private String uri;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
