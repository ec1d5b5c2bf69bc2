/*
 * Receives the bytes written so far and the request's total size.
 */
package com.b.a.a.d;

public interface ProgressListener {
  public void onProgress(long bytesWritten, long totalSize);
}
