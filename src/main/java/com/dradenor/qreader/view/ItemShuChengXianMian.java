/*
 * Shows one item as a header with its image, title, price, collection count and a like toggle that
 * stores collected state locally through DatabaseUtil under the kind "sku". The constructor
 * inflates the layout; initData then stores the item, binds the child views with initUI, attaches
 * the like listener and fills in the content. A tap on the like area flips the stored state,
 * rotates the area and swaps the two like icons halfway through. The enableRefresh flag is shared
 * by the click handler and the animation callback so that each tap swaps the icons once. While the
 * item is collected, the count shown is the server count plus one.
 */
package com.dradenor.qreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.DatabaseUtil;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.RotateAnimationUtil;
import com.dradenor.qreader.util.UIUtil;
import com.dradenor.qreader.util.api.model.ActionItemDetail;

/**
 * Header view for a single ActionItemDetail. initData must run before the like area is tapped,
 * because the click handler reads itemInstance and the views that initUI binds.
 */
public class ItemShuChengXianMian extends RelativeLayout {
	private ImageView itemShareImage;
	private TextView itemTitleShow;
	private TextView itemPriceShow;
	private TextView itemFavNumShow;
	private ImageView itemLike;
	private ImageView itemLikeOn;
	private LinearLayout itemLikeLayout;
	private RelativeLayout itemBuyLinkLayout;
	private TextView itembuyfrom;
	/**
	 * Set true on each tap and cleared by the animation callback once the icons are swapped, so
	 * later frames of the same rotation leave the icons alone.
	 */
	private boolean enableRefresh;
	private ImageView itemImage;
	private Context context;
	/**
	 * Null until initData runs, and it stays null if initData was given null.
	 */
	private ActionItemDetail itemInstance;
	public ItemShuChengXianMian(Context context, AttributeSet attrs) {
		super(context);
		// The inflated layout is attached as this view's child, which the findViewById lookups in
		// initUI rely on.
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				inflater.inflate(R.layout.view_component_shucheng_head, this);
		this.context=context;
		
	}

	private void handleShareAction() {
		
	}

	public RelativeLayout getItemBuyLinkLayout() {
		return itemBuyLinkLayout;
	}

	public ImageView getItemImage() {
		return itemImage;
	}

	/**
	 * Binds the views and sets the click listener even when itemInstance is null. Only the
	 * displayed content and the like area's action depend on a non-null item.
	 */
	public void initData(ActionItemDetail itemInstance) {
		this.itemInstance = itemInstance;
		// initUI must come first because likeHeadClick attaches its listener to itemLikeLayout,
		// which initUI finds.
		initUI();
		likeHeadClick();
		handleShareAction();
		if (itemInstance != null) {
			ImageUtil.displayImage(itemInstance.getUrlItemNormal(), itemImage);
			// The image fills the width and gets a fixed height from component_link_height, with
			// the adapted float cut down to an int.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Float.valueOf(UIUtil.getAdaptedPixel(R.dimen.component_link_height, 1.0f)).intValue());
			itemImage.setLayoutParams(params);

			// A collected item shows the filled icon and one more than the server count, so "12"
			// is shown as "13"; a count that is not a number is shown as "0".
			if (DatabaseUtil.getInstance().isCollected("sku", itemInstance.getId())) {
				itemLikeOn.setVisibility(View.VISIBLE);
				itemLike.setVisibility(View.GONE);
				try {
					itemFavNumShow.setText(String.valueOf(Integer.valueOf(itemInstance.getCollectionCount()) + 1));
				} catch (Exception e) {
					itemFavNumShow.setText("0");
				}
			} else {
				itemLikeOn.setVisibility(View.GONE);
				itemLike.setVisibility(View.VISIBLE);
				// When not collected, the server count string is shown exactly as received.
				itemFavNumShow.setText(itemInstance.getCollectionCount());
			}
			itemTitleShow.setText(itemInstance.getTitleStyle().getText());
			itemPriceShow.setText("￥"+itemInstance.getPrice());
			
			itembuyfrom.setText("点击购买");
		}
	}

	/**
	 * Looks up every child by id in the inflated layout, so it is valid only after the constructor
	 * has inflated it; calling it again binds the same views.
	 */
	public void initUI() {
		itemImage = (ImageView) findViewById(R.id.mtableview_message_tv1);
		itemPriceShow = (TextView) findViewById(R.id.mtableview_message_tv2);
		itemTitleShow = (TextView) findViewById(R.id.mtableview_tv3);
		itemFavNumShow = (TextView) findViewById(R.id.mstable_skuname_tv);
		itemLike = (ImageView) findViewById(R.id.mstable_sku_ll);
		itemLikeOn = (ImageView) findViewById(R.id.mstable_skucount_tv);
		itemLikeLayout = (LinearLayout) findViewById(R.id.mstable_starname_tv);
		itemBuyLinkLayout = (RelativeLayout) findViewById(R.id.mstable_topic_ll);
		itemShareImage = (ImageView) findViewById(R.id.view_mstable_ll);
		itembuyfrom = (TextView)findViewById(R.id.mstable_topicname_tv);
	}

	public void likeHeadClick() {
		itemLikeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without an item there is nothing to collect.
				if (itemInstance == null) {
					return;
				}
				enableRefresh = true;
				RotateAnimationUtil rotateAnimation;
				// The rotation pivots on the centre of the like area.
				float centerX = itemLikeLayout.getWidth() / 2.0f;
				float centerY = itemLikeLayout.getHeight() / 2.0f;
				// The direction flag comes from the stored state before this tap changes it below.
				if (DatabaseUtil.getInstance().isCollected("sku", itemInstance.getId())) {
					rotateAnimation = new RotateAnimationUtil(centerX, centerY, true);
				} else {
					rotateAnimation = new RotateAnimationUtil(centerX, centerY, false);
				}
				rotateAnimation.setInterpolatedTimeListener(new RotateAnimationUtil.InterpolatedTimeListener() {
					@Override
					public void interpolatedTime(float interpolatetime) {
						// swap the icons once, halfway through the rotation
						if (enableRefresh) {
							// By the time the animation reaches its halfway point, this tap's
							// collect or delete below has already run, because frames are drawn
							// after onClick returns; the stored state read here is therefore the
							// new one.
							if (interpolatetime > 0.5f) {
								if (DatabaseUtil.getInstance().isCollected("sku", itemInstance.getId())) {
									itemLike.setVisibility(View.GONE);
									itemLikeOn.setVisibility(View.VISIBLE);
								} else {
									itemLike.setVisibility(View.VISIBLE);
									itemLikeOn.setVisibility(View.GONE);
								}
									enableRefresh = false;
							}
						}
					}
				});
				// Keeps the end transformation of the rotation after it finishes.
				rotateAnimation.setFillAfter(true);
				itemLikeLayout.startAnimation(rotateAnimation);
				if (DatabaseUtil.getInstance().isCollected("sku", itemInstance.getId())) {
					
					// The count is reset only when the delete reports success.
					if (DatabaseUtil.getInstance().deleteCollect("sku", itemInstance.getId())) {
						// After removing the collect, the count goes back to the unmodified server
						// value; one that is not numeric is shown raw, as when collecting.
						try {
							itemFavNumShow.setText(String.valueOf(Integer.valueOf(itemInstance.getCollectionCount())));
						} catch (Exception e) {
							itemFavNumShow.setText(itemInstance.getCollectionCount());
						}
					}
				} else {
					// Collecting shows the server count plus one, matching what initData shows for
					// a collected item.
					DatabaseUtil.getInstance().collect("sku", itemInstance.getId());
					try {
						itemFavNumShow.setText(String.valueOf(Integer.valueOf(itemInstance.getCollectionCount()) + 1));
					} catch (Exception e) {
						itemFavNumShow.setText(itemInstance.getCollectionCount());
					}
				}
				
			}
		});
	}
}
