/*
 * Reply data for messages. Its nested XiaoXiCell is a component that carries a message's content
 * and time as text, and because it is non-static it needs an enclosing DataXiaoXi.
 */
package com.dradenor.qreader.util.api.model;

//消息
public class DataXiaoXi extends WodfanResponseData {
	private static final long serialVersionUID = 3278395508133881479L;

	public class XiaoXiCell extends ComponentBase {
		private static final long serialVersionUID = 5069825401774176953L;
		private String content;
		private String time;

		public String getContent() {
			return content;
		}

		public String getTime() {
			return time;
		}
	}
}
