/*
 * Shows a form dialog for a dialog action and posts what the user entered to the action's callback
 * link. handleAction sets a click listener on the view, and each click calls doAction. doAction
 * builds the dialog, fills its title and list, and shows it. The positive button sends the request
 * through a SimpleHandler, which reports back through onSimpleRequestOk or onSimpleRequestError as
 * a toast. The inflated view, the builder, the dialog and the adapter are kept in fields and
 * reused on later clicks.
 */
package com.dradenor.qreader.component.action;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.adapter.ActionDialogAdapter;
import com.dradenor.qreader.component.WodfanComponent;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.api.handler.SimpleHandler;
import com.dradenor.qreader.util.api.model.ActionBase;
import com.dradenor.qreader.util.api.model.ActionDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as its own request listener, so each new SimpleHandler reports back to this instance.
 */
public class ActionImplementsDialog implements ActionBehavior, SimpleHandler.OnSimpleRequestListener {
	/**
	 * Created on the first handleAction call and then reused, so the action captured by that call
	 * stays bound to every view wired later.
	 */
	public View.OnClickListener listener;

	// 弹出菜单
	private FormDialogBuilder mDialogBuilder;
	private AlertDialog mDialog;
	private LinearLayout mDialogView;
	private TextView titleView, positiveButton, nagativeButton;
	private ListView mListView;
	private ActionDialogAdapter mAdapter;

	private SimpleHandler mHandler;

	private Context mContext;

	@Override
	public void doAction(View view, ActionBase action) {
		if (action == null)
			return;
		// The cast throws ClassCastException unless the action is an ActionDialog.
		final ActionDialog actionDialog = (ActionDialog) action;
		mContext = view.getContext();
		// A new handler is made on every call, and the positive button sends its request through
		// the newest one.
		mHandler = new SimpleHandler();
		mHandler.setListener(this);

		// When no user is logged in, the click does nothing.
		if (WodfanApplication.getInstance().isLoggedIn()) {
			// The inflated view, builder and dialog are created only on the first shown dialog.
			// Later calls refill the same views rather than building new ones.
			if (mDialogView == null) {
				mDialogView = (LinearLayout) View.inflate(mContext, R.layout.activity_progress_webview, null);
			}

			if (mDialogBuilder == null) {
				mDialogBuilder = new FormDialogBuilder(mContext, actionDialog.getParams());
			}
			if (mDialog == null) {
				mDialog = mDialogBuilder.create();
				mDialog.setView(mDialogView);
			}
			// Reusing the adapter means it must be re-seeded with the current action's params.
			// Otherwise it would show the fields from an earlier action.
			if (mAdapter == null) {
				mAdapter = new ActionDialogAdapter(mContext, actionDialog.getParams());
			} else {
				mAdapter.initParams(actionDialog.getParams());
			}

			titleView = ((TextView) mDialogView.findViewById(R.id.view_dialog_title));
			titleView.setText(actionDialog.getTitle());
			mListView = ((ListView) mDialogView.findViewById(R.id.view_dialog_listview_main));
			mListView.setAdapter(mAdapter);
			positiveButton = (TextView) mDialogView.findViewById(R.id.view_dialog_button_positive);//POSITIVEBUTTON
			nagativeButton = (TextView) mDialogView.findViewById(R.id.view_dialog_button_nagative);//NAGATIVEBUTTON
			// Listeners are set again on each call, so they capture the current actionDialog and
			// do not act on an older one.
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("type_id", actionDialog.getTypeId());
					params.put("type", actionDialog.getType());
					// Sends type_id and type, along with the values collected by the adapter, to
					// the action's callback link. The dialog closes right away and does not wait
					// for the response.
					ApiUtil.getInstance().actionDialogCallback(actionDialog.getLinkCallback(), params, mAdapter.getMapValue(), mHandler);
					if (mDialog.isShowing()) {
						mDialog.dismiss();
					}
				}
			});
			nagativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mDialog.isShowing()) {
						mDialog.dismiss();
					}
				}
			});
			mDialog.show();
		}
	}

	@Override
	public void handleAction(View view, WodfanComponent sourceComponent) {
		handleAction(view, sourceComponent.getActionBase());
	}

	@Override
	public void handleAction(final View view, ActionBase action) {
		if (action == null)
			return;
		final ActionDialog actionDialog = (ActionDialog) action;

		mContext = view.getContext();
		mHandler = new SimpleHandler();
		mHandler.setListener(this);

		if (listener == null)
			listener = new View.OnClickListener() {
				public void onClick(View v) {
					doAction(view, actionDialog);
				}
			};

		view.setOnClickListener(listener);
	}

	@Override
	public void handleAction(View view, ActionBase action, WodfanComponent sourceComponent) {
		handleAction(view, action);
	}

	/**
	 * 弹出的菜单布局
	 */
	public static class FormDialogBuilder extends AlertDialog.Builder {
		public static final int POSITIVEBUTTON = 0;
		public static final int NAGATIVEBUTTON = 1;

		public FormDialogBuilder(Context context, ArrayList<ActionDialog.DialogCell> params) {
			super(context);
		}

		@Override
		public AlertDialog create() {
			return super.create();
		}

		@Override
		public AlertDialog.Builder setCustomTitle(View customTitleView) {
			return super.setCustomTitle(customTitleView);
		}

		@Override
		public AlertDialog.Builder setView(View view) {
			return super.setView(view);
		}
	}

	/**
	 * Success and failure of the callback request are only shown to the user as toasts.
	 */
	@Override
	public void onSimpleRequestOk() {
		CommonUtil.showToast(R.string.toast_action_dialog_message_sent_ok);
	}

	@Override
	public void onSimpleRequestError() {
		CommonUtil.showToast(R.string.toast_action_dialog_message_sent_error);
	}

}
