/*
 * Maps an action's type string to a new behavior object, either for one action or for a list of
 * them.
 */
package com.dradenor.qreader.component.action;

import com.dradenor.qreader.util.api.model.ActionBase;

import java.util.ArrayList;

public class ActionFactory {
	/** 返回单一的ActionBehavior */
	public static ActionBehavior create(ActionBase action) {
		ActionBehavior result = null;
		if (action == null)
			return result;
		if ("starDetail".equals(action.getActionType())) {
			// starDetail 没有对应的行为
		} else if ("dialog".equals(action.getActionType()))
			result = new ActionImplementsDialog();
		else if ("itemDetail".equals(action.getActionType()))
			result = new ActionImplementsItemDetail();
		// Any type other than "dialog" and "itemDetail" returns null.
		return result;
	}

	/** 返回ActionBehavior的集合 */
	public static ArrayList<ActionBehavior> create(ArrayList<ActionBase> actions) {
		// A null list gives null rather than an empty list.
		if (actions == null)
			return null;
		ArrayList<ActionBehavior> result = new ArrayList<ActionBehavior>();
		for (int i = 0; i < actions.size(); i++) {
			ActionBase action = actions.get(i);
			// A non-null action of any type other than "dialog" adds nothing, so the result can be
			// shorter than the input. For example, [dialog, itemDetail] gives a list with one
			// element.
			if (action != null) {// 有数据且为支持type则进入
				if ("dialog".equals(action.getActionType())) {
					result.add(new ActionImplementsDialog());
				}
			} else {
				// A null action keeps a null slot in the result.
				result.add(null);
			}
		}
		return result;
	}
}
