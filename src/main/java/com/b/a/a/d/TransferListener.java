/*
 * Receives the bytes transferred so far against the overall total.
 */
package com.b.a.a.d;

public interface TransferListener {
  public void transferred(long transferred, long total);
}
