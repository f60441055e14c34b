package com.almevio.lihuo.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class NewHttpsClient {

	/** A client for one request to the SDK server, over http or https. */
	public static HttpClient getHttpClient() {
		return new DefaultHttpClient();
	}
}
