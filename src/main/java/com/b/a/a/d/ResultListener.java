/*
 * Receives an upload step's outcome: a success flag, the result text and the error text.
 */
package com.b.a.a.d;

public interface ResultListener {
  public void result(boolean success, String result, String error);
}
