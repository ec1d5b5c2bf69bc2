package com.ixmerex.work.api2;

/**
 * Receives request outcomes. The type code each handler passes tells which request a result
 * belongs to, so one receiver can serve several requests.
 */
public interface ResultCallback {

	/**
	 * Execute when success.
	 * 
	 * @param data
	 *            the response body
	 * @param type
	 *            the request type code
	 * @param refreshType
	 *            the refresh flag passed by the caller
	 */
	public void RETURN_Data(String data, int type, boolean refreshType);

	/**
	 * Execute when failure .
	 * 
	 * @param throwable
	 *            the failure cause
	 * @param response
	 *            the error response
	 * @param type
	 *            the request type code
	 */
	public void RETURN_Failure(Throwable throwable, String response, int type);

	/**
	 * Shows a short message to the user.
	 * 
	 * @param str
	 *            the message text
	 */
	void showToast(String str);

}
