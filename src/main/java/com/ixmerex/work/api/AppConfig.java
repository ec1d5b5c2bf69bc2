/*
 * Process-wide static settings read by the rest of the app: server and upload addresses that
 * system properties can override, and fixed names and a request-signing key. It also holds screen
 * sizes and the single shared HTTP client and ServiceApi instance.
 */
package com.ixmerex.work.api;

import com.ixmerex.work.api2.ServiceApi;
import com.ixmerex.work.api2.SignedHttpClient;
import com.ixmerex.work.util.ImageSuffixUtils;

/**
 * 全局配置：服务器地址、请求客户端和推送标签。
 */
public class AppConfig {

	/** 服务器地址，不带结尾的"/"；系统属性 api.base.url 可改，默认指向本机 */
	public static String API_BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:8080");

	/** 图片上传服务地址和空间；系统属性 upload.host 可改，默认指向本机 */
	public static String UPLOAD_HOST = System.getProperty("upload.host", "http://127.0.0.1:8080");
	public static final String UPLOAD_BUCKET = "work-pics";

	public static final String APP_NAME = "work";
	public static final String BRAND_NAME = "ixmerex";

	/** 请求签名的 HMAC 密钥（Base64） */
	public static final String ENCODED_KEY = "aXhtZXJleC13b3JrLWtleQ==";

	/**
	 * Built once when the class loads, from ImageSuffixUtils.getPic80().
	 */
	public static final String[] IMAGE_SUFFIXES = {ImageSuffixUtils.getPic80()};

	/** 海报高度，0 为未设置 */
	public static int posterHeight;
	/**
	 * Mutable statics with no setter; they stay 0 until something assigns them.
	 */
	public static int screenHeight;
	public static int screenWidth;

	public static SignedHttpClient httpClient = new SignedHttpClient();
	/**
	 * Every caller shares this one instance through AppConfig.serviceApi.
	 */
	public static ServiceApi serviceApi = ServiceApi.INSTANCE;
}
