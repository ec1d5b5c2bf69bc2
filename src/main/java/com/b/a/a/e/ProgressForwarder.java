/*
 * Turns per-block progress into whole-upload progress by adding the bytes of blocks the session
 * has already finished.
 */
package com.b.a.a.e;

import com.b.a.a.d.ProgressListener;

class ProgressForwarder implements ProgressListener {

  final UploadSession session;

  ProgressForwarder(UploadSession session) {
    this.session = session;
  }

  @Override
  public void onProgress(long written, long total) {
    if (session.transferListener != null) {
      long transfer = session.transferredBytes + written;
      // Capped below the total: with totalSize 5000, a sum of 5500 reports 4000, and a total under
      // 1000 reports 0.
      if (transfer > session.totalSize) {

        //保证已经传输的 不超过总的大小
        transfer = (int) (session.totalSize - 1000);
        if (transfer < 0) {
          transfer = 0;
        }

      }
      session.transferListener.transferred(transfer, session.totalSize);
      if (total == written) {
        //完成的时候 将该块大小加到已经传输变量中去
        session.transferredBytes += total;
      }

    }
  }

}
