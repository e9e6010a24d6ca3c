/*
 * Reply data for app settings, holding a splash entry whose params stay unparsed text.
 */
package com.dradenor.qreader.util.api.model;

//应用配置
public class WodfanConfig extends WodfanResponseData {
	private static final long serialVersionUID = -235198964750467725L;
	private Splash splash;

	public Splash getSplash() {
		return splash;
	}

	//启动广告
	public class Splash {
		private String params;

		public String getParams() {
			return params;
		}
	}
}
