/*
 * startDownload fetches the url with a new AsyncHttpClient and hands the whole body to the book
 * manager's file accessor, keyed by content and transaction id. The activity is used only to toast
 * the outcome.
 */
package com.dradenor.qreader.util;

import java.io.IOException;

import org.apache.http.Header;

import android.app.Activity;
import android.widget.Toast;

import com.dradenor.qreader.book.BookManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Downloads an ordered content file into the content's folder, named by its transaction id.
 */
public class DownloadFileManager {

	private Activity activity;
	private String contentId;
	private String url;
	private String transactionId;

	public DownloadFileManager(Activity activity, String contentId, String url, String transactionId) {
		this.activity = activity;
		this.contentId = contentId;
		this.url = url;
		this.transactionId = transactionId;
	}

	public void startDownload() {
		new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				try {
					// The whole body is held in memory until this save returns.
					BookManager.getInstance().getFileAccessor().saveStringFile(contentId, transactionId, body);
					Toast.makeText(activity, "下载完成", Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					// A failed save is reported like a failed download, with one log line and one
					// failure toast.
					onFailure(statusCode, headers, body, e);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
				WodfanLog.e("download " + url + " failed: " + error);
				Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
