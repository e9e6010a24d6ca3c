/*
 * Lets the user pick books from the whole shelf to put into one group, or just view that group's
 * books. The group comes in the intent as a serialized FenZuCompent, and the intent's flags decide
 * the mode. Every resume reloads all books from BookManager into showList and builds a fresh
 * adapter. Taps and select-all set each book's checked flag and father on those shared BookItem
 * objects. The add button then writes the father values through BookManager, appends the group
 * name to a preference and goes to FenZuActivity, while a long press opens GroupDialog1 for one
 * book.
 */
package com.dradenor.qreader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.adapter.FenZuQuanBuAdapter;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.sqlite.DBHelper;
import com.dradenor.qreader.book.vo.BookInfo;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.component.FenZuCompent;

import java.util.ArrayList;
import java.util.List;

public class FenZuQuanBuActivity extends Activity{
	private FenZuCompent fenZuCompent;
	/**
	 * Result of loadAllBook; it stays null if loading throws, and the list is then shown empty.
	 */
	private BookInfo bookInfo; 
	/**
	 * Flags of the launching intent, compared with FenZuActivity.FROMFENZUITEM to choose between
	 * viewing a group's own books and choosing books to add to it.
	 */
	private int from;
	/**
	 * Holds the same BookItem objects that loadAllBook returned, so checked state and father set
	 * by taps or select-all are exactly what upDataBase later saves.
	 */
	private List<BookItem> showList = new ArrayList<BookItem>();
	private LinearLayout fenzuquanbu_bottom;
	private TextView fenzuquanbu_subtopic_btn,quanbu_tianjia,quanbu_quanxuan,
	fenzuquanbu_subtopic_title;
	private ListView fenzuquanbu_listview;
	private FenZuQuanBuAdapter adapter;
	private SharedPreferences sharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenzuquanbu);
		// Preference file whose "fenzuming" key accumulates group names joined with "_".
		sharedPreferences = getSharedPreferences("分组名称", Context.MODE_PRIVATE);
		fenZuCompent = (FenZuCompent) getIntent().getSerializableExtra("fenZuCompent");
		from = getIntent().getFlags();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only once, so the book list is reloaded and all listeners
		// rebound each time the screen comes back, for example after GroupDialog1 closes.
		inItpage();
		inItListener();
	}

	private void inItpage() {
		fenzuquanbu_bottom = (LinearLayout)findViewById(R.id.fenzuquanbu_bottom);
		fenzuquanbu_listview = (ListView)findViewById(R.id.fenzuquanbu_listview);
		
		// Reset to visible on every pass; only group mode hides it again below.
		fenzuquanbu_bottom.setVisibility(View.VISIBLE);
		
		List<BookItem> courseList = null;
		try {
			bookInfo =  BookManager.getInstance().loadAllBook();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(bookInfo != null){
			courseList = bookInfo.getBookList();
		}
		
		// Needs fenzuquanbu_listview found first. On the first resume adapter is still null, so
		// this only fills showList, and the adapter built next takes that list.
		putShowList(courseList);
		if(from == FenZuActivity.FROMFENZUITEM){
			fenzuquanbu_bottom.setVisibility(View.GONE);
			// In group mode the adapter is given the group's list from FenZuActivity.maps, keyed
			// by group name, instead of showList, and the bottom bar is hidden.
			ArrayList<BookItem> bookItems = FenZuActivity.maps.get(fenZuCompent.getName());
			adapter = new FenZuQuanBuAdapter(FenZuQuanBuActivity.this, bookItems,true);
		}else{
			adapter = new FenZuQuanBuAdapter(FenZuQuanBuActivity.this, showList,false);
		}
		fenzuquanbu_listview.setAdapter(adapter);
		
		fenzuquanbu_subtopic_btn = (TextView)findViewById(R.id.fenzuquanbu_subtopic_btn);
		quanbu_tianjia = (TextView)findViewById(R.id.quanbu_tianjia);
		quanbu_quanxuan = (TextView)findViewById(R.id.quanbu_quanxuan);
		fenzuquanbu_subtopic_title = (TextView)findViewById(R.id.fenzuquanbu_subtopic_title);
		fenzuquanbu_subtopic_title.setText(fenZuCompent.getName());
	}

	// 设置显示listview数据
	private void putShowList(List<BookItem> courseList) {
		try {
			if (courseList == null) {
				courseList = new ArrayList<BookItem>();
			}
			int count = courseList.size();
			// Removing everything first keeps repeated resumes from listing each book twice; only
			// references are copied, not new objects.
			showList.removeAll(showList);
			for (int i = 0; i < count; i++) {
				showList.add(courseList.get(i));
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			fenzuquanbu_listview.setSelected(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//添加到分组
		fenzuquanbu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object object = fenzuquanbu_listview.getItemAtPosition(position);
				if (object instanceof BookItem) {
					BookItem book = (BookItem) object;
					 CheckBox cb = (CheckBox) view.findViewById(R.id.cb_book_checked);
					 // In group mode a tap only hides that row's checkbox and changes no data.
					 // Otherwise the tap toggles the book: checking sets father to this group's
					 // name, and unchecking sets it to "".
					 if(from == FenZuActivity.FROMFENZUITEM){
						 cb.setVisibility(View.INVISIBLE);
					 }else{
					 	if (book.isChecked()) {
							book.setChecked(false);
							book.setFather("");
							cb.setChecked(false);
						}else{
							book.setChecked(true);
							book.setFather(fenZuCompent.getName());
							cb.setChecked(true);
						}
					 }
				}
			}});
	}

	private void inItListener() {
		fenzuquanbu_subtopic_btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}});
		quanbu_tianjia.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Father values are written before the preference update and navigation, so
				// FenZuActivity opens with the new groups already stored.
				upDataBase();
				String fenzumingcheng = sharedPreferences.getString("fenzuming", "");
				// For example, a stored "_A" with group "B" becomes "_A_B", and an empty value
				// becomes "_B". Adding the same group again appends its name again.
				fenzumingcheng = fenzumingcheng + "_" + fenZuCompent.getName();
				SharedPreferences.Editor editor = sharedPreferences.edit();  
				editor.putString("fenzuming", fenzumingcheng);
				editor.commit();
				Intent intent = new Intent(FenZuQuanBuActivity.this, FenZuActivity.class);
				intent.setFlags(1000);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				// Finishing after starting FenZuActivity takes this screen off the back stack.
				finish();
			}

			private void upDataBase() {
				// Every book with a non-null father is written: checked ones with the group name,
				// unchecked ones with "", and untouched ones with whatever father they were loaded
				// with. Only books whose father is null are skipped.
				for(BookItem book : showList){
					if(book.getFather() != null){
						try {
							BookManager.getInstance().updateBookFather(book);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				
			}});
		quanbu_quanxuan.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The button's label is its state: while it reads "全选" the next tap checks every
				// book into this group, otherwise it clears them all and restores that label.
				if(quanbu_quanxuan.getText().toString().trim().equals("全选")){
					for(BookItem book : showList){
						book.setChecked(true);
						book.setFather(fenZuCompent.getName());
					}
					adapter.setEntities(showList);
					adapter.notifyDataSetChanged();
					quanbu_quanxuan.setText("取消全选");
				}else{
					for(BookItem book : showList){
						book.setChecked(false);
						book.setFather("");
					}
					adapter.setEntities(showList);
					adapter.notifyDataSetChanged();
					quanbu_quanxuan.setText("全选");
				}
			}});
		
		fenzuquanbu_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(FenZuQuanBuActivity.this,GroupDialog1.class);
				// the row's book from the list the adapter shows (the group's own list in mode 100)
				BookItem book = (BookItem) parent.getItemAtPosition(position);
				intent.putExtra("book", book);
				// the group the book is stored in; a tap here changes father before 添加 saves it
				String father = DBHelper.getInstance(FenZuQuanBuActivity.this).queryBook(book.getBookid()).getFather();
				// A stored father that is null, empty or the literal text "null" is passed as
				// FenZuActivity.UNGROUP.
				intent.putExtra("groupname", father == null || "".equals(father) || "null".equals(father) ? FenZuActivity.UNGROUP : father);
				startActivity(intent);
				return true;
			}});
	}
}
