/*
 * Adapts async HTTP callbacks to the ResultListener and the optional ProgressListener, formatting
 * each reply as JSON text through ResponseFormatter before passing it on.
 */
package com.b.a.a.c;

import android.os.Looper;

import com.b.a.a.d.ProgressListener;
import com.b.a.a.d.ResultListener;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class UploadResponseHandler extends AsyncHttpResponseHandler {
  private ResultListener listener;
  private ProgressListener progressListener;


  public UploadResponseHandler(ResultListener listener, ProgressListener progressListener) {
    // Bound to the main looper, so the listener callbacks run on the main thread.
    super(Looper.getMainLooper());
    this.listener = listener;
    this.progressListener = progressListener;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    // On failure the listener gets a null result and the formatted error; on success it gets the
    // reverse.
    String response = ResponseFormatter.errorResponseJsonFormat(statusCode, headers, responseBody);
    listener.result(false, null, response);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    String response = ResponseFormatter.okResponseJsonFormat(statusCode, headers, responseBody);
    listener.result(true, response, null);
  }

  @Override
  public void onProgress(long bytesWritten, long totalSize) {
    // Progress listener is optional and is skipped when absent.
    if (progressListener != null) {
      progressListener.onProgress(bytesWritten, totalSize);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }
}
