/*
 * Wraps the shared Universal Image Loader. init sets memory and disk caching as the default,
 * displayImage loads with those defaults or with the cover options, and the advertisement image is
 * read straight from the book folder.
 */
package com.dradenor.qreader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.book.BookManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Image loading through Universal Image Loader. Images are kept in memory and on disk.
 */
public class ImageUtil {

	public static ImageLoader imageLoader = ImageLoader.getInstance();

	// 1: shows the default cover while loading and when the image is missing
	private static final DisplayImageOptions coverOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_cover).showImageForEmptyUri(R.drawable.default_cover)
			.showImageOnFail(R.drawable.default_cover).cacheInMemory(true).cacheOnDisk(true).build();

	/**
	 * Called once from WodfanApplication.onCreate, before any image is loaded.
	 */
	public static void init(Context context) {
		// These defaults apply to every displayImage call that passes no options.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.build();
		// The loader throws on display calls made before this configuration is set.
		imageLoader.init(new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options).build());
	}

	public static void displayImage(String url, ImageView imageView) {
		imageLoader.displayImage(url, imageView);
	}

	public static void displayImage(String url, ImageView imageView, int type) {
		// Any type other than 1 falls back to the defaults, which set no placeholder image.
		if (type == 1) {
			imageLoader.displayImage(url, imageView, coverOptions);
		} else {
			imageLoader.displayImage(url, imageView);
		}
	}

	public static void cancelTask(ImageView imageView) {
		// Stops a pending load for a view that is about to show another image, such as a reused
		// list row.
		imageLoader.cancelDisplayTask(imageView);
	}

	/**
	 * The advertisement saved as image/advertisment in the book folder, or null when there is none.
	 */
	public static Bitmap getAdvertismentImageBitmap() {
		// decodeFile also returns null for a file it cannot decode.
		return BitmapFactory.decodeFile(BookManager.getInstance().getImageFullPath("advertisment"));
	}
}
