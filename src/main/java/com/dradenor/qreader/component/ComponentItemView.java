/*
 * Shows one product item: image, price, description, and a collect count with a collected or
 * uncollected icon. initUI fills these from a ComponentItem. It checks DatabaseUtil to see whether
 * the item's id is stored under the "sku" collection, and that result picks which icon shows and
 * how the count is displayed. destroy cancels the image load started in initUI.
 */
package com.dradenor.qreader.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.DatabaseUtil;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentItem;
import com.dradenor.qreader.util.api.model.ComponentWrapper;

public class ComponentItemView extends LinearLayout implements ComponentBehavior{
	private Context context;
	private LinearLayout collect_ll,collect_ivll;
	private ImageView imageView,collect_iv,collect_break_iv;
	private TextView price_tv,state_tv,collect_tv;
	private boolean enableRefresh;

	public ComponentItemView(Context context, AttributeSet attrs) {
		// The attrs argument is not passed to super, so XML attributes do not reach this view.
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.activity_reminder, this);
		imageView = (ImageView) findViewById(R.id.view_component_item_image);
		collect_iv = (ImageView)findViewById(R.id.view_comment_item_collect_iv);
		collect_break_iv = (ImageView)findViewById(R.id.view_comment_item_collect_breakiv);
		collect_ivll = (LinearLayout)findViewById(R.id.view_comment_cellwaterfall_collect_ivll);
		price_tv = (TextView)findViewById(R.id.view_component_item_price);
		state_tv = (TextView)findViewById(R.id.view_comment_item_state);
		collect_tv = (TextView)findViewById(R.id.view_comment_item_collect);
		collect_ll = (LinearLayout)findViewById(R.id.view_comment_item_collect_ll);
	}
	
	public void adapte(ComponentWrapper componentWrapper) {
		
	}
	
	public void destroy() {
		ImageUtil.cancelTask(imageView);
	}
	
	public View getView() {
		return this;
	}
	
	public void initUI(final ComponentBase componentBase) {
		if (componentBase instanceof ComponentItem) {
			final ComponentItem componentItem = (ComponentItem)componentBase;
			ImageUtil.displayImage(componentItem.getUrl(), imageView);
			// An empty price leaves whatever price text the view already had.
			if (!TextUtils.isEmpty(componentItem.getPrice())) {
				// The price gets a currency prefix, so "25" shows as "￥25".
				price_tv.setText("￥" + componentItem.getPrice());
			}
			state_tv.setText(componentItem.getDescription());
			
			// This is checked from the local database on every bind, so the icon reflects the
			// latest stored state.
			boolean isCollectStar = DatabaseUtil.getInstance().isCollected("sku", componentItem.getId());
			
			if (isCollectStar) {//收集
				collect_iv.setVisibility(View.GONE);
				collect_break_iv.setVisibility(View.VISIBLE);
				
				// A collected item shows at least 1, since the user's own collection counts, so an
				// empty count or "0" shows "1".
				if (TextUtils.isEmpty(componentItem.getCollectionCount()) || "0".equals(componentItem.getCollectionCount())) {
					collect_tv.setText( "1");
				} else {
					try {
						// Parsing normalises the number, so "07" shows as "7"; text that is not a
						// number falls back to "1".
						collect_tv.setText( String.valueOf(Integer.valueOf(componentItem.getCollectionCount())));
					} catch (Exception e) {
						collect_tv.setText( "1");
					}
				}
			} else {
				collect_iv.setVisibility(View.VISIBLE);
				collect_break_iv.setVisibility(View.GONE);
				
				collect_iv.setBackgroundResource(R.drawable.list_icon_like);
				
				// An uncollected item shows the raw count string, or "0" when it is empty.
				if (!TextUtils.isEmpty(componentItem.getCollectionCount())) {
					collect_tv.setText(componentItem.getCollectionCount());
				} else {
					collect_tv.setText("0");
				}
			}
			
			collect_ll.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					
				}
			});
		}
	}

	
	
	public void initUIForActivity(int activityType) {
		
	}
}
