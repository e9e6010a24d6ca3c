/*
 * Confirmation screen for adding the BookItem passed under the "book" extra to the shelf. Confirm
 * posts a message to hd, which checks the database, adds the book through BookManager, shows a
 * toast, and for non-local books asks ApiUtil for collection ids before closing. The
 * CollectionListHandler listener requests the ids again one second later whenever the response's
 * interface code is "1". Quit simply closes the screen.
 */
package com.dradenor.qreader.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.mobilesdk.BaseActivity;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.sqlite.DBHelper;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.api.handler.CollectionListHandler;
import com.dradenor.qreader.util.api.model.WodfanResponseDataList;

public class AddBookreminderActivity extends BaseActivity {

	private TextView tv_reminder_bookname;
	private TextView tv_reminder_author;
	private TextView remind_sure;
	private TextView remind_quit;
	private DBHelper helper;
	private BookItem book;
	private CollectionListHandler handler;
	private String currentchapterid;
	/**
	 * Message code shared by the confirm button and hd.
	 */
	private final int ADDTOSTORE = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reminder);
		helper = DBHelper.getInstance(this);
		// The intent must carry a BookItem under "book"; its name and author are read at once.
		book = (BookItem) getIntent().getSerializableExtra("book");
		initView();
		tv_reminder_bookname.setText(book.getBookname());
		tv_reminder_author.setText(book.getAuthor());
		addListener();

		handler = new CollectionListHandler();
		handler.setListener(new CollectionListHandler.OnCollectionListRequestListener() {
			@Override
			public void onCollectionListRequestFinish(WodfanResponseDataList result, CollectionListHandler resultHandler) {
				if (resultHandler == null) {
					return;
				}
				// Each response with code "1" schedules another request with the same handler, so
				// this repeats until some other code arrives.
				if ("1".equals(resultHandler.getResponse().getInterFaceCode())) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							ApiUtil.getInstance().loadCollectionIds(book.getBookid(), handler);
						}
					}, 1000);
				}
			}
			@Override
			public void onCollectionListRequestFailure(CollectionListHandler resultHandler) {
			}
		});

	}

	private void addListener() {
		remind_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing pending messages before the 100 ms delay means several quick taps lead
				// to a single add.
				hd.removeMessages(ADDTOSTORE);
				Message msg = Message.obtain();
				msg.what = ADDTOSTORE;
				hd.sendMessageDelayed(msg, 100);
			}
		});
		remind_quit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Created as the activity is built on the main thread, so handleMessage runs there and can
	 * show toasts and finish.
	 */
	private Handler hd = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ADDTOSTORE) {
				try {
					// 判断是否存在书籍
					boolean isExist = helper.isExist(book.getBookid());
					// When the book is already stored, nothing is shown and the screen stays open.
					if (!isExist) {
						BookManager.getInstance().addBook(book);
						Toast.makeText(AddBookreminderActivity.this, "添加成功！",
								Toast.LENGTH_LONG).show();
						// 非本地书籍时同步收藏
						if (!BookItem.BOOKTYPE_LOCAL.equals(book.getBookType())) {
							ApiUtil.getInstance().loadCollectionIds(book.getBookid(), handler);
						}
						// 退出添加项
						finish();
					}
				} catch (Exception e) {
					// Any exception from the check or the add shows a retry message and keeps the
					// screen open.
					Toast.makeText(AddBookreminderActivity.this, "添加异常，请重试！",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	private void initView() {
		tv_reminder_bookname = (TextView) findViewById(R.id.tv_reminder_bookname);
		tv_reminder_author = (TextView) findViewById(R.id.tv_reminder_author);
		remind_sure = (TextView) findViewById(R.id.remind_sure);
		tv_reminder_bookname = (TextView) findViewById(R.id.tv_reminder_bookname);
		remind_quit = (TextView) findViewById(R.id.remind_quit);
	}
}
