/*
 * Handles the upload's status reply: it stores the save and secret tokens, parses the remaining
 * blocks, then starts uploading block 0 or, if none remain, the merge request.
 */
package com.b.a.a.e;

import com.b.a.a.c.ResponseFormatter;
import com.b.a.a.d.ResultListener;

import org.json.JSONArray;
import org.json.JSONObject;

class StatusResultHandler implements ResultListener {

  final UploadSession session;

  StatusResultHandler(UploadSession session) {
    this.session = session;
  }

  @Override
  public void result(boolean success, String result, String error) {
    if (success == false) {
      //上传失败
      session.resultListener.result(false, null, error);

    } else {
      //拿到status 和 token，开始上传补充数据
      try {
        JSONObject reply = new JSONObject(result);
        session.saveToken = reply.optString("save_token");
        session.tokenSecret = reply.optString("token_secret");

        // Bad JSON or a missing status array throws into the catch, which reports error code
        // 50000.
        JSONArray arr = reply.getJSONArray("status");
        session.blocks = UploadSession.parseStatus(session, arr);

        // Blocks must be set before either step starts, since the block handlers compare their
        // index with its length.
        if (session.blocks.length == 0) {
          //全部上传完，开始请求合并

          session.startStep("MERGE_REQUEST", -1);

        } else if (session.blocks.length != 0) {
          //还有数据未上传 开始上传块数据
          session.startStep("BLOCK_UPLOAD", 0);

        }
      } catch (Exception e) {
        String ret = ResponseFormatter.exceptionJsonFormat(50000, e.getMessage());
        session.resultListener.result(false, null, ret);
        e.printStackTrace();
      }


    }
  }
}
