// Stands in for the CMRead SDK's SDKProperties: the client settings the app passes to init.
package com.cmread.sdk.model;

public class SDKProperties {
	String clientId, clientSecret, channelId, host;

	public SDKProperties(String clientId, String clientSecret, String channelId, String host) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.channelId = channelId;
		this.host = host;
	}
}
