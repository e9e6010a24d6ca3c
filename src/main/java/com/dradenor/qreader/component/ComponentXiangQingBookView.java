/*
 * A book-detail card: initUI fills the title, author line, description and cover from a
 * ComponentXiangQingBook, and makes a tap on the card open BookDetailActivity for that book. Any
 * other component type leaves the card as it was. The constructor inflates the layout into the
 * view and keeps its Context. The tap handler uses that Context to start the activity and to call
 * overridePendingTransition, so the card has to be created with an Activity context. The other
 * ComponentBehavior hooks do nothing, and getView returns the card itself.
 */
package com.dradenor.qreader.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.mobilesdk.BookDetailActivity;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentWord;
import com.dradenor.qreader.util.api.model.ComponentWrapper;
import com.dradenor.qreader.util.api.model.ComponentXiangQingBook;

public class ComponentXiangQingBookView extends LinearLayout implements ComponentBehavior {

	private RelativeLayout shujixiangqing_book_layout;
	private FrameLayout shujixiangqing_num;
	private TextView shujixiangqiang_book_title;
	private TextView shujixiangqiang_book_zhuozhe;
	private TextView shujixiangqiang_book_jianjie;
	private ImageView shujixiangqing_book_cover;
	private Context context;

	public ComponentXiangQingBookView(Context context,  AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.view_component_shujixiangqing_book, this);

		shujixiangqing_book_layout = (RelativeLayout) findViewById(R.id.shujixiangqing_book_layout);
		shujixiangqing_num = (FrameLayout) findViewById(R.id.shujixiangqing_num);

		shujixiangqiang_book_title=(TextView) findViewById(R.id.shujixiangqiang_book_title);
		shujixiangqiang_book_zhuozhe=(TextView) findViewById(R.id.shujixiangqiang_book_zhuozhe);
		shujixiangqiang_book_jianjie=(TextView) findViewById(R.id.shujixiangqiang_book_jianjie);
		shujixiangqing_book_cover=(ImageView) findViewById(R.id.shujixiangqing_book_cover);

	}

	@Override
	public View getView() {

		
		return this;
	}

	@Override
    public void initUI(ComponentBase pComponent) {
		if (pComponent instanceof ComponentXiangQingBook) {
			final ComponentXiangQingBook book = (ComponentXiangQingBook) pComponent;
			shujixiangqiang_book_title.setText(book.getName());
			// The pen name wins over the author whenever it is non-null, even if it is empty. With
			// pen name null and author A, the line reads 作者：A.
			if (book.getPenName()!=null) {
				shujixiangqiang_book_zhuozhe.setText("作者："+book.getPenName());
			}else{
				shujixiangqiang_book_zhuozhe.setText("作者："+book.getAuthor());
			}
			
			shujixiangqiang_book_jianjie.setText(book.getDescription());
			ImageUtil.displayImage(book.getImageSrc(), shujixiangqing_book_cover);

			// Replaced on each initUI, so the tap always opens the book shown last. It is the card's
			// own listener, so an action the server gives the card (WodfanComponent.initAction)
			// replaces it.
			setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View pView) {
					// The book id and location number go out as the extras bookId and locationNo,
					// read from the book captured when initUI ran.
					Intent i = new Intent(context, BookDetailActivity.class);
					i.putExtra("bookId", book.getId());
					i.putExtra("locationNo", book.getLocationNo());
					context.startActivity(i);
					((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);	//主页面入栈效果
				
				}
			});
			
		}
	}

	@Override
	public void destroy() {
	}

	@Override
	public void adapte(ComponentWrapper pWrapper) {
	}

	@Override
	public void initUIForActivity(int activityType) {
		
	}

	private void initWordStyle(ComponentWord pWord) {
	}

	
}
