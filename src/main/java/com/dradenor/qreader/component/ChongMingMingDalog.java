/*
 * Shows a dialog anchored to the bottom of the screen whose content is a ChongMingMingDalogView,
 * with its edit field prefilled from the given FenZuCompent. The constructor sets the gravity;
 * onCreate then sets the content, outside-touch cancelling and dimming, and looks up the field and
 * two text buttons by resource name. Each button's click shows a long toast and leaves the dialog
 * open.
 */
package com.dradenor.qreader.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ChongMingMingDalog extends Dialog {
	private Context context;
	private EditText chongmingming_et;
	private TextView chongmingming_tijiao;
	private TextView chongmingming_quxiao;
	private FenZuCompent fenZuCompent;

	public ChongMingMingDalog(Context context, int theme, FenZuCompent fenzuCompent) {
		super(context, theme);
		this.context = context;
		getWindow().setGravity(Gravity.BOTTOM);// 居于底部显示
		this.fenZuCompent = fenzuCompent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChongMingMingDalogView dialogView = new ChongMingMingDalogView(context);
		setContentView(dialogView);
		setCanceledOnTouchOutside(true);// 触摸外面消失

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.5f;// 背景暗的程度
		getWindow().setAttributes(lp);

		String packaname = context.getApplicationContext().getPackageName();
		int resourceId = 0;
		// getIdentifier returns 0 when the name is absent from the application's package;
		// findViewById then yields null and the calls below throw, so the layout must define all
		// three names.
		resourceId = context.getResources().getIdentifier("chongmingming_et", "id", packaname);
		chongmingming_et = (EditText) dialogView.findViewById(resourceId);
		resourceId = context.getResources().getIdentifier("chongmingming_tijiao", "id", packaname);
		chongmingming_tijiao = (TextView) dialogView.findViewById(resourceId);
		resourceId = context.getResources().getIdentifier("chongmingming_quxiao", "id", packaname);
		chongmingming_quxiao = (TextView) dialogView.findViewById(resourceId);
		// Needs a non-null fenZuCompent with a non-null name, or this throws before either
		// listener is attached.
		chongmingming_et.setText(fenZuCompent.getName().trim());
		chongmingming_tijiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getContext(), "提交", Toast.LENGTH_LONG).show();
			}
		});
		chongmingming_quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getContext(), "取消", Toast.LENGTH_LONG).show();
			}
		});
	}

	private OnFinish listener;

	public void setFinishListener(OnFinish listener) {
		this.listener = listener;
	}

	public interface OnFinish {
		void finish(String result, int x, int y);
	}
}
