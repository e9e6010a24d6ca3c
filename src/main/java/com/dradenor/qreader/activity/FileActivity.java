/*
 * Browses the device's external storage folder by folder and opens text books from it. One
 * ListView shows showList. Tapping a folder asks BookManager's file accessor for its contents and
 * replaces the list, adding "root" and "up" entries away from the storage root. Tapping a .txt or
 * .ssy file builds a local BookItem, adds it to the shelf if its id is new, and opens
 * ContentActivity.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.mobilesdk.BaseActivity;
import com.dradenor.qreader.adapter.FileListAdapter;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.sqlite.DBHelper;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.book.vo.DisplayInfo;
import com.dradenor.qreader.book.vo.FileListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地书籍
 */
public class FileActivity extends BaseActivity implements AbsListView.OnScrollListener {

	private ListView listView;
	private LinearLayout loadingLayout;
	private int pageNumber = 1;
	private DisplayInfo courseInfo;
	private FileListAdapter adapter;
	// 存放在listview中显示的文件数据
	// 将文件转换成FileItem,最终显示的数据
	private List<FileListItem> showList = new ArrayList<FileListItem>();

	/**
	 * Starts as the storage root and is then replaced by whichever row was last tapped.
	 */
	FileListItem fileItem;
	FileListItem parentItem;
	FileListItem rootItem;
	
	TextView title;
	RelativeLayout back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.courselist);
		courseInfo = (DisplayInfo) getIntent().getSerializableExtra(
				"DisplayInfo_Key");
		fileItem = new FileListItem();
		fileItem.setFileName(BookManager.getInstance().getFileAccessor()
				.getExternalStorePath());
		// For the root item the name and the path are both the external storage path.
		fileItem.setFilePath(fileItem.getFileName());
		fileItem.setIsFolder(true);
		back = (RelativeLayout) findViewById(R.id.local_back);
		back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				FileActivity.this.finish();
			}
		});
		listView = (ListView) findViewById(R.id.course_list);
		listView.setBackgroundColor(0xff36ff);
		List<FileListItem> courseList = null;
		try {
			courseInfo = BookManager
					.getInstance()
					.getFileAccessor()
					.getFileInfo(
							BookManager.getInstance().getFileAccessor()
									.getExternalStorePath());
			courseList = courseInfo.getFileList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If the root listing fails or is empty, no title, adapter or listeners are set, so the
		// screen stays blank and rows cannot be tapped.
		if (courseList != null && courseList.size() != 0) {
			title = (TextView) findViewById(R.id.User_name);
			title.setText(BookManager.getInstance().getFileAccessor().getExternalStorePath());
			// Runs before the adapter exists, so it only fills showList. Because the list passed
			// in is courseInfo's own file list, that list is emptied afterwards.
			putShowList(courseList);

			adapter = new FileListAdapter(FileActivity.this, showList,
					R.layout.courselist_row);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(listViewOnItemClickListener);
			listView.setOnScrollListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// 点击listView的item事件
	private AdapterView.OnItemClickListener listViewOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adpterView, View v, int position,
				long id) {
			fileItem = (FileListItem) adpterView.getAdapter().getItem(position);
			if (fileItem != null) {
				if (fileItem.isFolder()) {
					List<FileListItem> courseList = null;
					// 外置路径
					String sdcard = BookManager.getInstance().getFileAccessor()
							.getExternalStorePath();
					// The activity title gets the full path, while the title view gets a shortened
					// form.
					setTitle(fileItem.getFilePath());
					// 显示本地文件的路径
					String t = fileItem.getFilePath();
					// For example, "/storage/emulated/0" is shown as "/storage...". Paths of eight
					// characters or fewer are shown whole.
					if(t.length() > 8){
						t = t.substring(0, 8) + "...";
					}
					title.setText(t);
					try {
						courseInfo = BookManager.getInstance()
								.getFileAccessor()
								.getFileInfo(fileItem.getFilePath());
						// 获取此目录下所有的文件和文件夹
						courseList = courseInfo.getFileList();
						// An empty folder, or a failed read, leaves the previous listing on screen
						// even though the title already shows the new path.
						if (courseList != null
								&& courseList.size() != 0) {
							List<FileListItem> list = new ArrayList<FileListItem>();
							// 添加"根目录"以及"返回上级"项显示listview中
							if (!fileItem.getFilePath().equals(sdcard)) {
								FileListItem root = new FileListItem(); // 外置路径 根路径
								root.setFileName("根目录");
								root.setFilePath(sdcard);
								root.setIsFolder(true);
								
								FileListItem parent = new FileListItem(); // 目前文件路径 返回上级
								parent.setFileName("返回上级");
								parent.setFilePath(new File(fileItem.getFilePath()).getParent());
								parent.setIsFolder(true);
								list.add(root);
								list.add(parent);
							}

							if (courseList != null) {
								list.addAll(courseList);
							}
							putShowList(list);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					String name =  fileItem.getFileName();
					// Matches the extension anywhere in the name, ignoring case, so "a.TXT.bak"
					// also counts as a book.
					if (name.toLowerCase().indexOf(".txt") > -1
							|| name.toLowerCase().indexOf(".ssy") > -1) {
						BookItem book = new BookItem();
						// The id is the name up to the last dot: "novel.txt" gives id "novel" and
						// prefix ".txt", and "my.book.txt" gives "my.book".
						int end = name.lastIndexOf(".");
						if (end < 0) {
							book.setBookid(fileItem.getFileName());
						} else {
							book.setBookid(fileItem.getFileName().substring(0,end));	
						}
						book.setBookname(book.getBookid());
						book.setBookUrl(fileItem.getFilePath());
						book.setBookType(BookItem.BOOKTYPE_LOCAL);
						String extension = name.substring(end, name.length());
						book.setPrefix(extension);
						book.setImgneturl("drawable://2130837851");
						// 打开的文件作为本地书放上书架，已在书架上的(可能已分组)不重复添加
						if (!DBHelper.getInstance(FileActivity.this).isExist(book.getBookid())) {
							BookManager.getInstance().addBook(book);
						}
						// The reader opens whether or not the book was newly added.
						Intent intent = new Intent(FileActivity.this,
								ContentActivity.class);
						intent.putExtra("book", book);
						startActivity(intent);
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);
					}
				}
			}
		}
	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	int lastItem = 0;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index of the last visible row: with first row 5 and 10 rows visible, lastItem is 14.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	private void putShowList(List<FileListItem> courseList) {
		try {
			int num = 0;
			try {
				showList.clear();
				showList.addAll(courseList);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				listView.setSelected(true);
				// num stays 0, so every refresh scrolls back to the first row.
				listView.setSelection(num);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			// The argument is cleared after its items are copied, so callers must not use that
			// list afterwards. showList keeps its own references.
			courseList.clear();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (courseInfo != null) {
			courseInfo = null;
		}
	}

}
