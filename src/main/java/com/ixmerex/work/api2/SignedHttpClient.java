package com.ixmerex.work.api2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.RequestMessage;
import com.ixmerex.work.util.PreferenceUtils;
import com.ixmerex.work.util.ToastUtils;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Sends requests through the base client with session, timestamp and HMAC signature headers, and
 * first records url, headers, params and method on the response handler.
 */
public class SignedHttpClient extends AsyncHttpClient {

	public RequestHandle post(Context context, String url, RequestParams params, BaseResponseHandler responseHandler) {

		RequestHandle requestHandle = null;

		// When there is no network nothing is sent and null is returned, so callers must allow for
		// a null handle.
		if (checkNetwork(context, url, "POST")) {

			Header[] headers = getHeaders(context, url, "POST");

			responseHandler.setUrl(url);
			responseHandler.setHeaders(headers);
			responseHandler.setParams(params);
			responseHandler.setSendType("POST");

			requestHandle = super.post(context, url, headers, params, null,
					responseHandler);
		}

		return requestHandle;
	}

	public RequestHandle get(Context context, String url, RequestParams params, BaseResponseHandler responseHandler) {

		RequestHandle requestHandle = null;

		// For GET the signed uri includes the query string built from params, while POST signs the
		// bare url; the handler still records the bare url.
		String parturl = url + "?" + params;

		if (checkNetwork(context, parturl, "GET")) {
			Header[] headers = getHeaders(context, parturl, "GET");

			responseHandler.setUrl(url);
			responseHandler.setHeaders(headers);
			responseHandler.setParams(params);
			responseHandler.setSendType("GET");

			requestHandle = super.get(context, url, headers, params,
					responseHandler);
		}

		return requestHandle;
	}

	// The base client hands one HttpContext to every request, and the request keeps its connection
	// there: two requests at once could read each other's, released, connection and fail unsent.
	// Each request gets a context of its own over the shared one (cookies, auth).
	@Override
	protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
			String contentType, ResponseHandlerInterface responseHandler, Context context) {
		return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
	}

	// 检查网络是否可用
	private boolean checkNetwork(Context context, String url, String methodType) {
		boolean isNetwork = false;
		// The toast is shown only when a context is given; with a null context the request is
		// dropped silently.
		if (!ToastUtils.isNetworkAvailable()) {
			if (context != null)
				Toast.makeText(context, "当前网络不可用，请检查网络！", Toast.LENGTH_SHORT)
						.show();
		} else {
			isNetwork = true;
		}
		return isNetwork;
	}

	/**
	 * Builds the session, timestamp and signature headers for a request.
	 */
	@SuppressLint("SimpleDateFormat")
	public Header[] getHeaders(Context context, String url, String methodType) {

		String sessionID = "";

		// With a null context the session-id header is sent as an empty string.
		if (context != null)
			sessionID = PreferenceUtils.getString(context, "SESSIONID",
					null);

		Date date = new Date();
		// The stored TIMEDIFFERENCE is added in milliseconds to the local clock, e.g. a local time
		// of 10:00:00 with an offset of 5000 gives 10:00:05.
		long timedifference = date.getTime()
				+ PreferenceUtils.getLong(context,
						"TIMEDIFFERENCE", 0);
		date.setTime(timedifference);

		// Formatted in the device's default time zone; the same string is both signed and sent, so
		// the two must never be produced separately.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"MM/dd/yyyy'T'HH:mm:ss");
		String timestamp = simpleDateFormat.format(date);

		RequestMessage requestMessage = new RequestMessage();
		// The body is always null here, so the serialized form always carries an empty body field.
		requestMessage.setBody(null);
		requestMessage.setMethod(methodType);
		requestMessage.setTimestamp(timestamp);
		requestMessage.setUri(url);

		// Null when signing fails, in which case the signature header carries no value.
		String signature = this.sign(AppConfig.ENCODED_KEY,
				requestMessage);

		Header[] headers = {
				new BasicHeader("app-id", "12345"),
				new BasicHeader("session-id", sessionID),
				new BasicHeader("client-id", "YOUR_CLIENT_ID"),
				new BasicHeader("timestamp", timestamp),
				new BasicHeader("client-signature", signature) };

		return headers;

	}
	
	
	   /**
     * Serialize a message to signable string.
     *
     * @param message the message to serialize
     * @return the signable string for the request message
     */
    public String serialize(RequestMessage message) {
        // Example: uri "/a", method "post", no body and timestamp "X" give
        // "uri=/a&method=POST&body=&timestamp=X". A null method throws.
        StringBuilder sb = new StringBuilder(300);
        sb.append("uri=").append(message.getUri())
                .append("&method=").append(message.getMethod().toUpperCase())
                .append("&body=");
        if (message.getBody() != null) {
            sb.append(message.getBody());
        }
        sb.append("&timestamp=").append(message.getTimestamp());
        return sb.toString();
    }

    /**
     * Sign a message with specified key.
     *
     * @param key     the key
     * @param message the message
     * @return the signature
     */
    public String sign(String key, RequestMessage message) {
        String signature = null;
        try {
            String m = serialize(message);
            // Any failure, such as an invalid key, is printed and ends in a null result; on
            // success the output is the 44-character Base64 form of the 32-byte MAC.
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            sha256_HMAC.init(new SecretKeySpec(decodeBase64(key), "HmacSHA256"));
            signature = new String(Base64.encodeBase64(sha256_HMAC.doFinal(m.getBytes(Charset.forName("UTF-8")))), Charset.forName("UTF-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return signature;
    }

    /**
     * Decode base 64 encoded string.
     *
     * @param s the encoded string
     * @return decoded bytes as from a base 64 encoded string
     */
    public byte[] decodeBase64(String s) {
        // The key string is Base64 text; a null string throws here.
        return base64Decode(s.getBytes(Charset.forName("UTF-8")));
    }


    /**
     * Decode a byte array with base 64 encoding.
     *
     * @param bytes the bytes to decode
     * @return the decoded bytes.
     */
    private byte[] base64Decode(byte[] bytes) {
        return org.apache.commons.codec.binary.Base64.decodeBase64(bytes);
    }

}
