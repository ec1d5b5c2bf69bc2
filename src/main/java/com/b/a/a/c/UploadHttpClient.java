/*
 * Sends upload POST requests through one AsyncHttpClient shared by every instance, and hands each
 * reply and its progress to UploadResponseHandler, which calls the given listeners.
 */
package com.b.a.a.c;

import com.b.a.a.d.ProgressListener;
import com.b.a.a.d.ResultListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;

public class UploadHttpClient {
  private static AsyncHttpClient client = new AsyncHttpClient();

  /**
   * Because the client is static, each new instance resets both timeouts on the shared client to
   * 60 seconds, overriding earlier setter calls, and follows at most 3 redirects.
   */
  public UploadHttpClient() {
    client.setConnectTimeout(60 * 1000);
    client.setResponseTimeout(60 * 1000);
    client.setEnableRedirects(true);//自动支持重定向
    client.getHttpClient().getParams().setParameter("http.protocol.max-redirects", 3);

  }

  public void setConnectTimeout(int seconds) {
    client.setConnectTimeout(seconds * 1000);
  }

  public void setResponseTimeout(int seconds) {
    client.setResponseTimeout(seconds * 1000);
  }

  public void doPost(String url, RequestParams params, ProgressListener progressListener, ResultListener resultListener) {
    UploadResponseHandler handler = new UploadResponseHandler(resultListener, progressListener);
    client.post(url, params, handler);
  }

  /**
   * Sends the payload bytes as a part named file, and turns the headers map into plain request
   * params.
   */
  public void doMultipartPost(String url, UploadPayload payload, ProgressListener progressListener, ResultListener resultListener) {
    RequestParams params = new RequestParams(payload.headers);
    ByteArrayInputStream in = new ByteArrayInputStream(payload.data);
    params.put("file", in, payload.fileName);

    UploadResponseHandler handler = new UploadResponseHandler(resultListener, progressListener);
    client.post(url, params, handler);
  }
}
