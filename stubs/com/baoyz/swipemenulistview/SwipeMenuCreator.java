// Stands in for com.baoyz.swipemenulistview.SwipeMenuCreator (baoyz SwipeMenuListView): fills the menu of each row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
