/*
 * Runs a paid subscription in a web view: the launching intent's book, chapter and flag become a
 * POST body sent to the order page, and the page reports back through MyClientCallbackImpl. When
 * an order succeeds, the activity broadcasts "buybook" and asks ApiUtil to record the purchase. It
 * then saves the book in BookManager and opens ContentActivity. The static flag_subscribe chooses
 * the mode everywhere: "subscribe_chapter" gives charge type "2" and "subscribe_downlad" gives
 * "1". myHandler handles chapter-info and download messages and shares the extras field with
 * initData.
 */
package com.dradenor.qreader.activity.mobilesdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cmread.sdk.CMRead;
import com.cmread.sdk.CMReadSDKWebViewClient;
import com.cmread.sdk.ClientCallbackImpl;
import com.cmread.sdk.model.ChapterInfo;
import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.ContentActivity;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.DatadisplayUtil;
import com.dradenor.qreader.util.DownloadFileManager;
import com.dradenor.qreader.util.OrderManager;
import com.dradenor.qreader.util.WodfanLog;
import com.dradenor.qreader.util.api.handler.BuyRecordsHandler;
import com.dradenor.qreader.util.api.model.DataBuyRecords;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.apache.http.util.EncodingUtils;

public class SubscribeActivity extends BaseActivity {

	ProgressWebView webview;
	private String postData = "";
	private String locationNo;
	private String chapter_Id;
	private String chargeType;
	private BookItem book;
	/**
	 * Static, so the value from the latest launch is seen by every instance and by the delayed
	 * retry runnable. It must be non-null, as every path calls equals on it.
	 */
	public static String flag_subscribe = "";
	Bundle extras;
	LinearLayout mLayout;
	private BuyRecordsHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_progress_webview);
		handler = new BuyRecordsHandler();

		handler.setGetResultListener(new BuyRecordsHandler.OnBuyRecordsHandlerListener() {

			@Override
			public void onGetResultRequestFinish(DataBuyRecords data,
					BuyRecordsHandler resulthandler) {
				// Only an interface code of "4" counts as a confirmed purchase; any other result
				// is ignored and not retried.
				if (null != resulthandler
						&& "4".equals(resulthandler.getResponse().getInterFaceCode())) {
					System.out.println("购买成功....");
				}
			}

			@Override
			public void onGetResultRequestFailure(BuyRecordsHandler resulthandler) {
				// Each failure schedules one more identical request a second later, so retries go
				// on as long as failures come back. A flag that matches neither mode stops them.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (flag_subscribe.equals("subscribe_chapter")) {
							// Chapter mode sends the chapter id and type "0"; the whole-book
							// branch below sends "null" for the chapter and type "1".
							ApiUtil.getInstance().LoadBuyRecords(book.getBookid(), chapter_Id, "null", "Y", "0.00", "0", "0", handler);
						}else if (flag_subscribe.equals("subscribe_downlad")) {
							ApiUtil.getInstance().LoadBuyRecords(book.getBookid(), "null", "null", "Y", "0.00", "1", "0", handler);
						}
					}
				}, 1000);
			}

		});

		initData();
		// Only a null from getPostData aborts here. An UnsupportedEncodingException in initData
		// leaves the initial empty string, so the page is still posted, with an empty body.
		if (postData != null) {
			initView();
		} else {
			CommonUtil.showToast("网络异常，请重试！");
			finish();
		}

	}
	
	private void initData(){
		extras = getIntent().getExtras();
		
		// "flag" and "book" must be present in the extras, since book.getBookid() is called just
		// below and flag_subscribe is compared on every path.
		flag_subscribe = extras.getString("flag");
		locationNo = extras.getString("locationNo");
		chapter_Id = extras.getString("chapter_Id");
		book = (BookItem) extras.getSerializable("book");
		
		try {
			postData = OrderManager.getPostData(book.getBookid(), chapter_Id);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void initView() {

		webview = (ProgressWebView) this.findViewById(R.id.webview);
		webview.requestFocus();
		webview.setScrollbarFadingEnabled(true);
		webview.setHorizontalScrollBarEnabled(false);
		webview.setVerticalScrollBarEnabled(true);
		webview.setScrollBarStyle(0);

		// The JavaScript bridge is registered before the POST, so the order page's callbacks reach
		// onCallBack; the client overrides only delegate to the SDK client.
		CMRead.getInstance().addJavascriptInterface(webview,
				new MyClientCallbackImpl(), new CMReadSDKWebViewClient(this) {

					@Override
					public void onPageStarted(WebView view, String url,
							Bitmap favicon) {
						super.onPageStarted(view, url, favicon);
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						return super.shouldOverrideUrlLoading(view, url);
					}

				});

		webview.postUrl(url, EncodingUtils.getBytes(postData, "utf-8"));

	}

	private void readChapterContent() {
		// The answer arrives as messages on myHandler.
		getChapterInfo(book.getBookid(), chapter_Id, "0", "0", "", myHandler);
	}

	private Handler myHandler = new AbsHandler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// Message 20 carries a download. It replaces extras with the message data, so a later
			// message 2 reads chapterInfo from this bundle and not from the launch intent.
			case 20:
				if(isSubscribed){
					Bundle bundle = msg.getData();
					extras = msg.getData();
					String downloadUrl = bundle.getString("downloadUrl");
					if (downloadUrl != null) {
						String transactionId = bundle.getString("transactionId");
						long size = bundle.getLong("size");
						String mimeType = bundle.getString("mimeType");
						dialogUtil.displayToast("开始下载：" + downloadUrl);
						new DownloadFileManager(SubscribeActivity.this, content_Id, downloadUrl,
								transactionId).startDownload();
					} else {
						dialogUtil.displayToast("url为空，不进行下载");
					}
				}
				break;

			case 2:
				{
					// If no message 20 came first, extras is still the launch bundle.
					ChapterInfo chapterInfo = (ChapterInfo) extras.getSerializable("chapterInfo");
					/**将下载完成的章节信息保存到数据库*/
					if(isSubscribed)
						DatadisplayUtil.handlechapterFromMoble(book, chapterInfo);
					Intent intent = new Intent();
					intent.putExtra("chapterInfo", chapterInfo);
					intent.putExtra("book", book);
					intent.putExtra("locationNo", locationNo);
					intent.putExtra("isMobile", "0");
					// If the flag matches neither mode, chargeType keeps its previous value, which
					// is null on first use.
					if(flag_subscribe.equals("subscribe_chapter")){
						chargeType = "2";
					}
					else if(flag_subscribe.equals("subscribe_downlad")){
						chargeType = "1";
					}
					
					intent.putExtra("chargeType",chargeType);

					System.out.println(flag_subscribe);
					intent.setClass(getApplicationContext(), ContentActivity.class);
					startActivity(intent);
					break;
				}
			}
			// Runs for every message, whatever its what value, including 20, so the activity
			// closes after the first message it handles.
			finish();
		}
	};

	public class MyClientCallbackImpl extends ClientCallbackImpl {
		@Override
		public String onCallBack(JSActions action, HashMap<String, String> mParams) {
			String data = "";
			switch (action) {

			case subscribeContent: {

				// 将得到返回值code获取
				String codeSubscribeContent = mParams.get("code");
				String codeDescSubscribeContent = mParams.get("code_desc");
				// Only the code "200" counts as a successful order; any other code is written to
				// the file log and the page stays open.
				if ("200".equals(codeSubscribeContent)) {
					
					Intent mIntent = new Intent("buybook");  
					sendBroadcast(mIntent); 
					if(flag_subscribe.equals("subscribe_chapter")){
						ApiUtil.getInstance().LoadBuyRecords(book.getBookid(), chapter_Id, "null", "Y", "0.00", "0", "0", handler);
					}else if(flag_subscribe.equals("subscribe_downlad")){
						ApiUtil.getInstance().LoadBuyRecords(book.getBookid(), "null", "null", "Y", "0.00", "1", "0", handler);
					}
					try {
						
						// Adds the book if BookManager has no entry for its id, otherwise updates
						// it. Both paths record chapter_Id as the current chapter, and an
						// exception is only printed, so the flow still reaches ContentActivity.
						if (BookManager.getInstance().getBook(book.getBookid()) == null) {
							book.setCurrentChapterId(chapter_Id);
							BookManager.getInstance().addBook(book);
						} else {
							book.setCurrentChapterId(chapter_Id);
							BookManager.getInstance().updateBook(book);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					// Only the chapter id is set on the ChapterInfo passed on here.
					ChapterInfo chapter = new ChapterInfo();
					chapter.setChapterID(chapter_Id);
					Intent intent = new Intent();
					intent.putExtra("chapterInfo", chapter);
					intent.putExtra("book", book);
					intent.putExtra("locationNo", locationNo);
					intent.putExtra("isMobile", "0");
					
					if(flag_subscribe.equals("subscribe_chapter")){
						chargeType = "2";
					}
					else if(flag_subscribe.equals("subscribe_downlad")){
						chargeType = "1";
					}
					
					intent.putExtra("chargeType",chargeType);

					intent.setClass(getApplicationContext(), ContentActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					finish();
					
					
				} else {
					
					String tag = "订购失败";
					// Logged as book name/first chapter id/chapter id, with the code appended
					// directly to the chapter id, then a comma and the code description.
					String msg = new StringBuilder().append(book.getBookname()).append("/").append(book.getFirstchapterId()).append("/").append(chapter_Id).append(codeSubscribeContent).append(", ").append(codeDescSubscribeContent).toString();
					WodfanLog.writefileLog(tag, msg);
					
				}
				break;
			}

			case continueTaskForRecharge: {
				// 将得到返回值contentID获取
				String contentId = mParams.get("contentID");
				String isContinueOrder = mParams.get("isContinueOrder");
				break;
			}
			default:
				break;
			}
			// The page always receives the empty string, whatever the action.
			return data;
		}
	}

	// 返回键：发送广播并关闭页面
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			Intent mIntent = new Intent("tiaozhuan");  
			sendBroadcast(mIntent); 
			finish();
			
		}
		// Returns true for every key, not only Back, so no key-up reaches the default handling.
		return true;
	}

}
