/*
 * Passes a request outcome on to the session's result listener, with a null error on success and a
 * null result on failure.
 */
package com.b.a.a.e;

import com.b.a.a.d.ResultListener;

class ResultForwarder implements ResultListener {

  final UploadSession session;

  ResultForwarder(UploadSession session) {
    this.session = session;
  }

  @Override
  public void result(boolean success, String result, String error) {
    if (success == false) {
      session.resultListener.result(false, null, error);

    } else {
      session.resultListener.result(true, result, null);
    }
  }
}
