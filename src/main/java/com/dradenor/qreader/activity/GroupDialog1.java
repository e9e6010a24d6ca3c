/*
 * Shows one bookshelf book, passed in with its group name as intent extras, and offers two
 * actions. Delete removes the book through BookManager, drops it from its group's list in the
 * shared FenZuActivity.maps, asks the server to delete it, and closes. Regroup hands the same
 * extras to GroupDialog2 and closes, so that dialog replaces this one. initData and initView must
 * both run before setData, which reads book and fills the views.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.mobilesdk.BaseActivity;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.api.handler.DoDeleteBookShelfHandler;

import java.util.ArrayList;

public class GroupDialog1 extends BaseActivity implements View.OnClickListener {
	private ImageView iv;
	private TextView tv_title;
	private TextView tv_author;
	private TextView tv_progress;
	private TextView group_lastreadtime;
	private TextView group_delete;
	private TextView groupby;
	private String groupname;
	private DoDeleteBookShelfHandler deleteHandler;
	private BookItem book = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.group1);
		deleteHandler=new DoDeleteBookShelfHandler();
		initData();
		initView();
		setData();
	}

	private void setData() {
		if (book != null) {
			if (book.getImgUrl() != null && book.getImgUrl().length() > 0) {// 有图片地址
				String filename = BookManager.getInstance().getImageFullPath(
						book.getImgUrl());
				Bitmap bm = null;
				// A decode exception is only printed; bm then stays null and is still wrapped in a
				// BitmapDrawable.
				try {
					bm = BookManager.getInstance().decodeBitmap(filename);
				} catch (Exception e) {
					e.printStackTrace();
				}
				iv.setBackgroundDrawable(new BitmapDrawable(bm));
			} else {// 没有图片地址，用默认封面
				iv.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.default_cover));
			}
			tv_title.setText(book.getBookname());
			tv_author.setText(book.getAuthor());
			group_lastreadtime.setText(book.getLastReadTime());
		}
	}

	private void initView() {
		iv = (ImageView) findViewById(R.id.group_image);
		tv_title = (TextView) findViewById(R.id.group_booktitle);
		tv_author = (TextView) findViewById(R.id.group_author);
		tv_progress = (TextView) findViewById(R.id.group_progress);
		group_lastreadtime = (TextView) findViewById(R.id.group_lastreadtime);
		group_delete = (TextView) findViewById(R.id.group_delete);
		group_delete.setOnClickListener(this);
		groupby = (TextView) findViewById(R.id.group_groupby);
		groupby.setOnClickListener(this);
	}

	private void initData() {
		book = (BookItem) getIntent().getSerializableExtra("book");
		groupname = (String) getIntent().getSerializableExtra("groupname");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.group_delete:
			// Any exception in this block shows the failure toast instead of the success toast,
			// including the case of a group name with no list in the map.
			try {
				BookManager.getInstance().delBook(book);
				ArrayList<BookItem> books = FenZuActivity.maps.get(groupname);
				// The group's list is rebuilt without every entry whose book id matches, and the
				// copy is then stored under the same name in place of the old list; e.g. ids [a,
				// b, a] minus a leave [b].
				ArrayList<BookItem> booknew = new ArrayList<BookItem>();
				FenZuActivity.maps.remove(groupname);
				for (int i = 0; i < books.size(); i++) {
					if (!books.get(i).getBookid().equals(book.getBookid())) {
						booknew.add(books.get(i));
					}
				}
				FenZuActivity.maps.put(groupname, booknew);
				CommonUtil.showToast("删除成功");
			} catch (Exception e) {
				CommonUtil.showToast("删除失败");
			}
			
			// The server request comes after the try block, so it is sent whether the local delete
			// succeeded or not.
			ArrayList<String> bookids = new ArrayList<String>();
			bookids.add(book.getBookid());
			ApiUtil.getInstance().DeleteShelfBook(deleteHandler, bookids);

			finish();
			break;

		case R.id.group_groupby:
			Intent intent = new Intent(GroupDialog1.this, GroupDialog2.class);
			intent.putExtra("book", book);
			intent.putExtra("groupname", groupname);
			startActivity(intent);
			// This dialog closes right after starting GroupDialog2, which then edits the group
			// itself.
			finish();
			break;
		}
	}

}
