/*
 * Lists the user's groups as tappable labels and moves the passed-in book to the one tapped. The
 * group names come from a single preference string split on "_". Tapping a label sets the book's
 * father to that name, saves it through BookManager, moves it between the lists in
 * FenZuActivity.maps with changeGroup, and closes. When no string is stored, a red notice is shown
 * instead.
 */
package com.dradenor.qreader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.mobilesdk.BaseActivity;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.widget.FlowLayout;

import java.util.ArrayList;

public class GroupDialog2 extends BaseActivity{
	private String[] groups;
	private String group="";
	BookItem book;
	private String groupname;
	
	FlowLayout layout;
	SharedPreferences sharedPreferences;
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.group2);
		book = (BookItem)getIntent().getSerializableExtra("book");
		groupname = (String) getIntent().getSerializableExtra("groupname");
		layout = (FlowLayout)findViewById(R.id.flowlayout);
		sharedPreferences = getSharedPreferences("分组名称", Activity.MODE_PRIVATE);
		group = sharedPreferences.getString("fenzuming", "");
		if(group.equals("")){
			final TextView text = new TextView(this);
			text.setTextSize(15);
			text.setTextColor(Color.RED);
			text.setText("您还没有其他分组，请先新建！");
			layout.addView(text);
		}else{
			groups = group.split("_");
			// Index 0 of the split is skipped; for a value such as "_A_B" the parts are "", "A"
			// and "B", which gives labels A and B.
			for(int i = 1; i<groups.length;i++){
				final TextView text = new TextView(this);
				text.setText(groups[i]);
				// setBackground needs API level 16, which the NewApi suppression on onCreate
				// covers.
				text.setBackground(getResources().getDrawable(R.drawable.mark)); 
				text.setTextSize(15);
				text.setTextColor(Color.BLACK);
				text.setGravity(Gravity.CENTER);
				text.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The label text is read at click time, so each listener moves the book to its
					// own label's group.
					book.setFather(""+text.getText());
					try {
						// A failed save is only printed; the in-memory move and the success toast
						// still follow.
						BookManager.getInstance().updateBookFather(book);
					} catch (Exception e) {
						e.printStackTrace();
					}
					changeGroup(groupname,""+text.getText());
					CommonUtil.showToast("分组成功！");
					finish();
				}
			});
				layout.addView(text);
				}
		}
	
	}
	/**
	 * 改变分组 1、从以前分组删除 2、加入到新分组中
	 * @param oldName 原来分组
	 * @param newName 目标分组
	 */
	public void changeGroup(String oldName,String newName){
		// Both names must have a list in FenZuActivity.maps, or the loops throw. The old list is
		// replaced by a copy without the book's id.
		ArrayList<BookItem> booksold = FenZuActivity.maps.get(oldName);
		ArrayList<BookItem> bookold = new ArrayList<BookItem>();
		for(int i = 0; i<booksold.size() ; i++){
			if(!book.getBookid().equals(booksold.get(i).getBookid())){
				bookold.add(booksold.get(i));
			}
		}
		FenZuActivity.maps.put(oldName, bookold);
		ArrayList<BookItem> booksnew = FenZuActivity.maps.get(newName);
		boolean exists = false;
		for(int i = 0; i<booksnew.size() ; i++){
			if(book.getBookid().equals(booksnew.get(i).getBookid())){
				exists = true;
			}
		}
		// The book is added to the target only if no entry there has its id. When the old and new
		// names are the same, the first step has just removed it, so it is appended again at the
		// end.
		if(!exists){
			booksnew.add(book);
		}
		FenZuActivity.maps.put(newName, booksnew);
	}
	
}
