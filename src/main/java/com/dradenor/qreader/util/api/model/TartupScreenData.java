/*
 * Reply data giving the start-screen images as a list of TartupImage, each holding one image
 * address; the list is null when absent.
 */
package com.dradenor.qreader.util.api.model;

import java.util.List;

//启动页图片
public class TartupScreenData extends WodfanResponseData {
	private static final long serialVersionUID = -3124267002595349007L;
	private List<TartupImage> image;

	public List<TartupImage> getImage() {
		return image;
	}

	public class TartupImage {
		private String imageURL;

		public String getImageURL() {
			return imageURL;
		}
	}
}
