/*
 * Pay screen for one chapter. It shows book, chapter and price from the intent, and refreshes the
 * balance on every resume. Pay asks the server for the chapter with isAuto "1". Statuses 1 and 4
 * save the content and open ContentActivity at that chapter, and 3 shows the message and opens
 * recharging. Anything else only shows the message. The screen closes itself only after content
 * arrives.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cmread.sdk.model.ChapterInfo;
import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.DatadisplayUtil;
import com.dradenor.qreader.util.api.handler.AccountInfoHandler;
import com.dradenor.qreader.util.api.handler.ChapterInfoHandler;
import com.dradenor.qreader.util.api.handler.HandlerBase;
import com.dradenor.qreader.util.api.model.AccountInfo;
import com.dradenor.qreader.util.api.model.DataChapterCommunicate;

/**
 * 付费章节。购买是向服务器再取一次这一章并允许用余额自动购买(loadChapter 的 isAuto 为 "1")，
 * 章节内容只来自服务器的回答：余额不足时去充值。
 */
public class PayforActivity extends ActivityBase implements View.OnClickListener {
	private BookItem book;
	private String chapterId;
	private String chaptername;
	private String locationNo;
	private TextView tvBalance;
	private ChapterInfoHandler buyHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payfor);
		book = (BookItem) getIntent().getSerializableExtra("book");
		// The price arrives under the key "prize", the key ContentActivity writes.
		chapterId = getIntent().getStringExtra("chapterId");
		chaptername = getIntent().getStringExtra("chaptername");
		locationNo = getIntent().getStringExtra("locationNo");
		((TextView) findViewById(R.id.payfor_book)).setText(book.getBookname());
		((TextView) findViewById(R.id.payfor_chapter)).setText(chaptername);
		((TextView) findViewById(R.id.payfor_price)).setText("本章价格：" + getIntent().getStringExtra("prize") + " 天下币");
		tvBalance = (TextView) findViewById(R.id.payfor_balance);
		findViewById(R.id.payfor_back).setOnClickListener(this);
		findViewById(R.id.payfor_pay).setOnClickListener(this);
		findViewById(R.id.payfor_recharge).setOnClickListener(this);

		buyHandler = new ChapterInfoHandler();
		buyHandler.setChapterInfoListener(new ChapterInfoHandler.OnChapterInfoRequestListener() {
			@Override
			public void onChapterInfoRequestFinish(DataChapterCommunicate data, ChapterInfoHandler h) {
				CommonUtil.dismissProgressDialog();
				// A null answer gives a null status and falls into the last branch.
				String status = data == null ? null : data.getStatus();
				if ("1".equals(status) || "4".equals(status)) {
					// 服务器给出了内容：保存后打开阅读页
					DatadisplayUtil.handlechapterResult(book, data.getChaptercontent(), PayforActivity.this);
					// Only the id and name are set. ContentActivity uses the id to open this
					// chapter rather than the book's current one.
					ChapterInfo chapter = new ChapterInfo();
					chapter.setChapterID(chapterId);
					chapter.setChapterName(chaptername);
					Intent intent = new Intent(PayforActivity.this, ContentActivity.class);
					intent.putExtra("chapterInfo", chapter);
					intent.putExtra("book", book);
					// ContentActivity uses this shared list only if it contains this chapter.
					intent.putExtra("chapterlist", WodfanApplication.chapteridlist);
					intent.putExtra("locationNo", locationNo);
					open(intent);
					// Closing here means back from the reader does not return to the pay screen.
					finish();
				} else if ("3".equals(status)) {
					CommonUtil.showToast(h.getResponse().getMessage());
					open(new Intent(PayforActivity.this, RechargePageActivity.class));
				} else {
					CommonUtil.showToast(h.getResponse().getMessage());
				}
			}

			@Override
			public void onChapterInfoRequestFailure(HandlerBase h) {
				CommonUtil.dismissProgressDialog();
				CommonUtil.showToast("网络错误，请重试！");
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 充值回来后余额可能变了
		AccountInfoHandler accountHandler = new AccountInfoHandler();
		accountHandler.setListener(new AccountInfoHandler.OnAccountInfoListerner() {
			@Override
			public void onGetResultRequestFinish(AccountInfo obj, AccountInfoHandler context) {
				if (obj != null) {
					tvBalance.setText("账户余额：" + obj.getMoney() + " 天下币");
				}
			}

			@Override
			public void onGetResultRequestFailure(AccountInfoHandler context) {
			}
		});
		ApiUtil.getInstance().getAccountInfo(accountHandler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payfor_back:
			finish();
			break;
		case R.id.payfor_pay:
			// Either listener callback closes this dialog.
			showProgressDialog();
			// Same request ContentActivity makes, except isAuto is "1".
			ApiUtil.getInstance().loadChapter(book.getIsMobile(), book.getBookid(), chapterId, "1", buyHandler);
			break;
		case R.id.payfor_recharge:
			open(new Intent(this, RechargePageActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void restoreSaveInstanceState(Bundle outState) {
	}
}
