/*
 * Handles one block upload reply: a failure goes to the session's result listener, and a success
 * starts the next block or, after the last block, the merge request; with 3 blocks, index 2
 * triggers the merge.
 */
package com.b.a.a.e;

import com.b.a.a.d.ResultListener;

class BlockResultHandler implements ResultListener {

  final UploadSession session;
  final int blockIndex;

  BlockResultHandler(UploadSession session, int blockIndex) {
    this.session = session;
    this.blockIndex = blockIndex;
  }

  @Override
  public void result(boolean success, String result, String error) {
    if (success == false) {
      //上传色块失败
      session.resultListener.result(false, null, error);

    } else {
      //判断是否是最后一个
      if (blockIndex == session.blocks.length - 1) {
        //最后一个

        session.startStep("MERGE_REQUEST", -1);

      } else {
        //不是最后一个
        session.startStep("BLOCK_UPLOAD", blockIndex + 1);


      }

    }
  }
}
