/*
 * Shows one saved local bookmark as a row with a title and a tip. It opens the bookmarked book at
 * its chapter when tapped. The constructor inflates the layout and binds the three views. initUI
 * then fills them from a ComponentBookLocalMark and attaches the click handler. The other
 * ComponentBehavior hooks do nothing, and getView returns the row itself.
 */
package com.dradenor.qreader.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.ContentActivity;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.book.vo.DisplayInfo;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentBookLocalMark;
import com.dradenor.qreader.util.api.model.ComponentWrapper;

public class ComponentBookLocalMarkListView extends LinearLayout implements ComponentBehavior{
	/**
	 * Kept so the click handler can build an Intent from it.
	 */
	private Context context;
	private LinearLayout booklocalmarklayout;
	private TextView booklocalmark_title;
	private TextView booklocalmark_desc;

	public ComponentBookLocalMarkListView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_component_booklocalmark, this);
		booklocalmarklayout = (LinearLayout)findViewById(R.id.booklocalmarklayout);
		booklocalmark_title = (TextView)findViewById(R.id.booklocalmark_title);
		booklocalmark_desc = (TextView)findViewById(R.id.booklocalmark_desc);
	}
	
	public void adapte(ComponentWrapper componentWrapper) {
		
	}

	public void destroy() {
		
	}

	public View getView() {
		return this;
	}
	
	public void initUI(final ComponentBase componentBase) {
		if (componentBase instanceof ComponentBookLocalMark) {
			final ComponentBookLocalMark componentBookLocalMark = (ComponentBookLocalMark)componentBase;
			
			// The title joins chapter and percent, so chapter "Ch 3" at 42 gives "Ch 3(42%)".
			booklocalmark_title.setText(componentBookLocalMark.getBookMarkListItem().getChapter()+"("+componentBookLocalMark.getBookMarkListItem().getPercent()+"%)");
			booklocalmark_desc.setText(componentBookLocalMark.getBookMarkListItem().getTip());
			
			booklocalmarklayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						// The book is looked up by the bookmark's book id each time the row is
						// tapped, not when the row is bound.
						DisplayInfo displayInfo = BookManager.getInstance().getBook(componentBookLocalMark.getBookMarkListItem().getBookId());
						
						// A null DisplayInfo or a null book leaves the tap with no effect.
						if (null != displayInfo && null != displayInfo.getBook()) {
							BookItem book = displayInfo.getBook();
							// This changes the shared BookItem returned by BookManager before it
							// is placed in the intent.
							book.setCurrentChapterId(componentBookLocalMark.getBookMarkListItem().getChapterId());
							
							// The intent is prepared but not started
							Intent contentIntent = new Intent(context, ContentActivity.class);
							// The keys "BookItem_Key" and "BookMark_Key" are the names the
							// receiving screen must read.
							contentIntent.putExtra("BookItem_Key", book);
							contentIntent.putExtra("BookMark_Key", componentBookLocalMark.getBookMarkListItem());
						}
					} catch (Exception e) {
						// Any failure during the lookup is only printed, so a tap never crashes
						// the list.
						e.printStackTrace();
					}
				}
			});
		}
	}

	public void initUIForActivity(int activityType) {
		
	}
}
