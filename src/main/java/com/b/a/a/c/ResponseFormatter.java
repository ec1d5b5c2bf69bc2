/*
 * Builds the JSON strings handed to upload listeners. A successful reply body gets the HTTP status
 * merged in as "code". Failures and exceptions become a two-key object holding "code" and
 * "message".
 */
package com.b.a.a.c;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns replies and exceptions into the JSON text the listeners get; each carries "code".
 */
public class ResponseFormatter {

  /**
   * The reply body JSON with "code" (the HTTP status) added.
   */
  public static String okResponseJsonFormat(int statusCode, Header[] headers, byte[] body) {
    try {
      // If the body is null or is not a JSON object, the catch below returns a {"code", "message"}
      // object instead of the reply.
      JSONObject json = new JSONObject(new String(body, "UTF-8"));
      json.put("code", statusCode);
      return json.toString();
    } catch (Exception e) {
      return exceptionJsonFormat(statusCode, e.getMessage());
    }
  }

  /**
   * code and the reply body as message; no body (e.g. no connection) gives code 408.
   */
  public static String errorResponseJsonFormat(int statusCode, Header[] headers, byte[] body) {
    if (body == null) {
      // A null body is reported as 408 whatever statusCode was passed in.
      return exceptionJsonFormat(408, "no response");
    }
    try {
      return exceptionJsonFormat(statusCode, new String(body, "UTF-8"));
    } catch (Exception e) {
      return exceptionJsonFormat(statusCode, e.getMessage());
    }
  }

  public static String exceptionJsonFormat(int code, String message) {
    JSONObject json = new JSONObject();
    try {
      json.put("code", code);
      json.put("message", message);
    } catch (JSONException e) {
      // put 只在 key 为 null 时抛出
    }
    return json.toString();
  }
}
