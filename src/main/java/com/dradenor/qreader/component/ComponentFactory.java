/*
 * Builds component views from ComponentWrapper data by matching the component's type string, then
 * sizes and positions them. create chooses a view class, calls adapte and initUIForActivity on it,
 * and returns it, or null for an unknown type. changeComponentSize and changeComponentPosition
 * write into the view's existing or new LayoutParams, using the wrapper's width, height, x and y
 * strings. getComponentType maps a separate set of labels to the integer constants, and
 * getComponentTypeCount reports how many such types exist.
 */
package com.dradenor.qreader.component;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.dradenor.qreader.util.UIUtil;
import com.dradenor.qreader.util.api.model.ComponentWrapper;

public class ComponentFactory {
	/**
	 * The constants run from 0 to 17, with -1 meaning an unknown label.
	 */
	public static final int COMPONENT_TYPE_CELLWATERFALL_INT = 0;    //瀑布流
	public static final int COMPONENT_TYPE_HANGTAG_INT = 1;
	public static final int COMPONENT_TYPE_CALENDAR_INT = 2; 
	public static final int COMPONENT_TYPE_CELL_INT = 3; 
	public static final int COMPONENT_TYPE_CELLPRICEDECORATED_INT = 4;
	public static final int COMPONENT_TYPE_CELLLINKDECORATED_INT = 5;
	public static final int COMPONENT_TYPE_CELLSEARCHWORD_INT = 6;
	public static final int COMPONENT_TYPE_CELLSEARCHSTAR_INT = 7;
	public static final int COMPONENT_TYPE_WORD_INT = 8;
	public static final int COMPONENT_TYPE_ITEM_INT = 9;
	public static final int COMPONENT_TYPE_TOPIC_INT = 10;
	public static final int COMPONENT_TYPE_WEBVIEW_INT = 11; 
	public static final int COMPONENT_TYPE_COMMENT_INT = 12;
	public static final int COMPONENT_TYPE_CELLVIDEO_INT = 13;
	public static final int COMPONENT_TYPE_APPDETAIL_INT = 14;
	public static final int COMPONENT_TYPE_TOPICDROPCELL_INT = 15;
	public static final int COMPONENT_TYPE_WATERFALLSUBJECTCELL_INT = 16;
	public static final int COMPONENT_TYPE_MESSAGECELL_INT = 17;
	public static final int COMPONENT_TYPE_INVALIDTYPE_INT = -1;

	/**
	 * The x and y strings are parsed as floats and truncated, so "12.7" becomes a margin of 12.
	 * The view must already have RelativeLayout.LayoutParams, or the cast fails.
	 */
	public static void changeComponentPosition(
			ComponentBehavior componentBehavior,
			ComponentWrapper componentWrapper) {
		if (componentBehavior != null && componentWrapper != null) {
			// Without both coordinates, or without LayoutParams, the view is left where it is.
			if (componentWrapper.getX() != null
					&& componentWrapper.getY() != null
					&& componentBehavior.getView().getLayoutParams() != null) {
				((RelativeLayout.LayoutParams) componentBehavior.getView()
						.getLayoutParams()).leftMargin = Float.valueOf(
						componentWrapper.getX()).intValue();
				((RelativeLayout.LayoutParams) componentBehavior.getView()
						.getLayoutParams()).topMargin = Float.valueOf(
						componentWrapper.getY()).intValue();
			}
		}
	}

	/**
	 * sizeType 1 fits the view to a waterfall column; sizeType 0 uses the wrapper's width and
	 * height directly. isPLA picks AbsListView params over RelativeLayout params.
	 */
	public static void changeComponentSize(ComponentBehavior componentBehavior, ComponentWrapper componentWrapper, int sizeType, boolean isPLA) {
		if(sizeType == 1 && componentBehavior != null) {
			// The gap padding is applied even when the wrapper or its size is missing.
			componentBehavior.getView().setPadding(UIUtil.getGapWidth(), UIUtil.getGapWidth(), 0, 0);
		}
		if (componentBehavior != null && componentWrapper != null && componentWrapper.getWidth() != null && componentWrapper.getHeight() != null) {
			switch (sizeType) {
			case 1: {
				float columnWidth = UIUtil.getWaterFallColumnWidth();
				int width = Float.valueOf(componentWrapper.getWidth()).intValue();
				int height = Float.valueOf(componentWrapper.getHeight()).intValue();

				if (componentBehavior.getView().getLayoutParams() == null) {
					// The height keeps the wrapper's aspect ratio using integer arithmetic, for
					// example a column of 300, width 600 and height 900 gives 300 * 900 / 600 =
					// 450.
					PLA_AbsListView.LayoutParams layoutParams = new PLA_AbsListView.LayoutParams((int) columnWidth, (int) columnWidth * height / width);
					componentBehavior.getView().setLayoutParams(layoutParams);
				} else {
					componentBehavior.getView().getLayoutParams().width = (int) columnWidth;
					componentBehavior.getView().getLayoutParams().height = (int) columnWidth * height / width;
				}
				break;
			}
			case 0: {
				int width = Float.valueOf(componentWrapper.getWidth()).intValue();
				int height = Float.valueOf(componentWrapper.getHeight()).intValue();

				if (isPLA) {
					// A "word" component keeps the given width but wraps its height to its text.
					if (TextUtils.equals("word", componentWrapper.getComponent().getComponentType())) {
						if (componentBehavior.getView().getLayoutParams() == null) {
							AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT);
							componentBehavior.getView().setLayoutParams(layoutParams);
						} else {
							componentBehavior.getView().getLayoutParams().width = width;
							componentBehavior.getView().getLayoutParams().height = AbsListView.LayoutParams.WRAP_CONTENT;
						}
					} else {
						if (componentBehavior.getView().getLayoutParams() == null) {
							AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, height);
							componentBehavior.getView().setLayoutParams(layoutParams);
						} else {
							componentBehavior.getView().getLayoutParams().width = width;
							componentBehavior.getView().getLayoutParams().height = height;
						}
					}
				} else {
					if (TextUtils.equals("word", componentWrapper.getComponent().getComponentType())) {
						if (componentBehavior.getView().getLayoutParams() == null) {
							RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
							componentBehavior.getView().setLayoutParams(layoutParams);
						} else {
							componentBehavior.getView().getLayoutParams().width = width;
							componentBehavior.getView().getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
						}
					} else {
						if (componentBehavior.getView().getLayoutParams() == null) {
							RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
							componentBehavior.getView().setLayoutParams(layoutParams);
						} else {
							componentBehavior.getView().getLayoutParams().width = width;
							componentBehavior.getView().getLayoutParams().height = height;
						}
					}
				}

				break;
			}
			}
		}
	}

	/**
	 * Returns null when the wrapper, its component or the type string does not match. initUI is
	 * not called here, so the view shows no data until the caller calls it.
	 */
	public static ComponentBehavior create(Context context,	ComponentWrapper componentWrapper, int activityType) {
		ComponentBehavior componentBehavior = null;

		if (componentWrapper != null && componentWrapper.getComponent() != null) {
			String componentType = componentWrapper.getComponent().getComponentType();
			// Each branch constructs its view with a null AttributeSet.
			if ("cell".equals(componentType)) {
				componentBehavior = new ComponentCellView(context, null);
			} else if ("xiangqingbook".equals(componentType)) {//书城详情
				componentBehavior = new ComponentXiangQingBookView(context,null);
			} else if ("topiclist".equals(componentType)) {
				componentBehavior = new ComponentTopicListView(context, null);
			} else if ("pinglun".equals(componentType)) {//评论
				componentBehavior = new ComponentPingLunListView(context, null);
			} else if ("xiaoxi".equals(componentType)) {//消息
				componentBehavior = new ComPonentXiaoXiListView(context, null);
			} else if ("booklocalmark".equals(componentType)) {
				componentBehavior = new ComponentBookLocalMarkListView(context, null);
			} else if ("item".equals(componentType)) {
				componentBehavior = new ComponentItemView(context, null);
			}
		}

		if (componentBehavior != null) {
			if (componentWrapper != null) {
				// adapte runs before initUIForActivity, so the per-screen layout changes apply
				// last.
				componentBehavior.adapte(componentWrapper);
				componentBehavior.initUIForActivity(activityType);
			}
		}

		return componentBehavior;
	}

	/**
	 * The wrapper and its component must be non-null, since they are used without a check; a null
	 * or unmatched label gives COMPONENT_TYPE_INVALIDTYPE_INT.
	 */
	public static int getComponentType(ComponentWrapper componentWrapper) {
		int componentType = COMPONENT_TYPE_INVALIDTYPE_INT;
		String componentLabel = componentWrapper.getComponent().getComponentType();

		if (componentLabel != null && componentLabel.equals("waterfallStarCell")) {
			componentType = COMPONENT_TYPE_CELLWATERFALL_INT;
		} else if (componentLabel != null && componentLabel.equals("calendar")) {
			componentType = COMPONENT_TYPE_CALENDAR_INT;
		} else if (componentLabel != null && componentLabel.equals("hangtag")) {
			componentType = COMPONENT_TYPE_HANGTAG_INT;
		} else if (componentLabel != null && componentLabel.equals("cell")) {
			componentType = COMPONENT_TYPE_CELL_INT;
		} else if (componentLabel != null && componentLabel.equals("word")) {
			componentType = COMPONENT_TYPE_WORD_INT;
		} else if (componentLabel != null && componentLabel.equals("priceDecoratedCell")) {
			componentType = COMPONENT_TYPE_CELLPRICEDECORATED_INT;
		} else if (componentLabel != null && componentLabel.equals("linkDecoratedCell")) {
			componentType = COMPONENT_TYPE_CELLLINKDECORATED_INT;
		} else if (componentLabel != null && componentLabel.equals("search")) {
			componentType = COMPONENT_TYPE_CELLSEARCHWORD_INT;
		} else if (componentLabel != null && componentLabel.equals("searchStar")) {
			componentType = COMPONENT_TYPE_CELLSEARCHSTAR_INT;
		} else if (componentLabel != null && componentLabel.equals("item")) {
			componentType = COMPONENT_TYPE_ITEM_INT;
		} else if (componentLabel != null && componentLabel.equals("topic")) {
			componentType = COMPONENT_TYPE_TOPIC_INT;
		} else if (componentLabel != null && componentLabel.equals("webview")) {
			componentType = COMPONENT_TYPE_WEBVIEW_INT;
		} else if (componentLabel != null && componentLabel.equals("appDetail")) {
			componentType = COMPONENT_TYPE_APPDETAIL_INT;
		} else if (componentLabel != null && componentLabel.equals("topicDropCell")) {
			componentType = COMPONENT_TYPE_TOPICDROPCELL_INT;
		} else if (componentLabel != null && componentLabel.equals("waterfallSubjectCell")) {
			componentType = COMPONENT_TYPE_WATERFALLSUBJECTCELL_INT;
		} else if (componentLabel != null && componentLabel.equals("thumbnailDecoratedMessageCell")) {
			componentType = COMPONENT_TYPE_MESSAGECELL_INT;
		}
		return componentType;
	}

	/**
	 * There are 18 constants, 0 through 17; COMPONENT_TYPE_INVALIDTYPE_INT is not counted.
	 */
	public static int getComponentTypeCount() {
		return 18;
	}

	/**
	 * Only the position is applied here; size has to be set separately through
	 * changeComponentSize.
	 */
	public static void initComponent(ComponentBehavior componentBehavior, ComponentWrapper componentWrapper) {
		if (componentBehavior != null) {
			changeComponentPosition(componentBehavior,componentWrapper);
		}
	}
}
