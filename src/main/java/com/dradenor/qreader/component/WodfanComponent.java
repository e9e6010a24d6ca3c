/*
 * Pairs one server component with the context, activity type and mark it was listed under, and
 * hands them to two factories. generateComponent passes the context, wrapper and activity type to
 * ComponentFactory. initAction asks ActionFactory for a behavior matching the component's action
 * and lets that behavior bind itself to a view, passing this object along so it can read the
 * action back through getActionBase.
 */
package com.dradenor.qreader.component;

import android.content.Context;
import android.view.View;

import com.dradenor.qreader.component.action.ActionBehavior;
import com.dradenor.qreader.component.action.ActionFactory;
import com.dradenor.qreader.util.api.model.ActionBase;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentWrapper;

/**
 * One server component in a list: builds its view through ComponentFactory and binds the
 * component's action to a view.
 */
public class WodfanComponent {
	private Context context;
	private ComponentWrapper componentWrapper;
	private int activityType;
	private String componentMark;

	public WodfanComponent(Context context, ComponentWrapper componentWrapper) {
		// Components built this way get activity type 0 and no mark.
		this(context, componentWrapper, 0, null);
	}

	public WodfanComponent(Context context, ComponentWrapper componentWrapper,
			int activityType, String componentMark) {
		this.context = context;
		this.componentWrapper = componentWrapper;
		this.activityType = activityType;
		this.componentMark = componentMark;
	}

	public ComponentBehavior generateComponent() {
		return ComponentFactory.create(context, componentWrapper, activityType);
	}

	// 只有 ActionFactory 认得的动作类型才会绑定点击
	public void initAction(View view) {
		ActionBehavior behavior = ActionFactory.create(getActionBase());
		if (behavior != null) {
			behavior.handleAction(view, this);
		}
	}

	public ComponentBase getComponentBase() {
		return componentWrapper.getComponent();
	}

	public ActionBase getActionBase() {
		return getComponentBase().getAction();
	}

	public int getActivityType() {
		return activityType;
	}
}
