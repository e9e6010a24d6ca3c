/*
 * A bottom-anchored dialog with actions for one group: it shows the group's name and description
 * and offers rename and delete. Each action starts its own activity with the group as the
 * fenZuCompent extra, then closes the dialog. The group is passed in the constructor and read in
 * onCreate, so it must be non-null by the time the dialog is first shown. The layout and its views
 * are found by resource name at runtime.
 */
package com.dradenor.qreader.component;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenor.qreader.activity.ChongMingMingActivity;
import com.dradenor.qreader.activity.ShanChuDialogActivity;

public class FenZuCaoZuoDalog extends Dialog {

	private Context context;

	private TextView zuming;
	private TextView zucontent;
	private LinearLayout chongmingmingfenzu;
	private LinearLayout shanchufenzu;
	private FenZuCompent fenZuCompent;
	// 实例化dialog，设置样式
	public FenZuCaoZuoDalog(Context context, int themeResId,FenZuCompent mfenZuCompent) {
		super(context, themeResId);
		this.context = context;
		getWindow().setGravity(Gravity.BOTTOM); // 设置具体的位置
		this.fenZuCompent=mfenZuCompent;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs when the dialog is first shown. The background dims to half, and a touch
		// outside cancels the dialog.
		FenZuCaoZuoDalogView v = new FenZuCaoZuoDalogView(this.context);
		this.setContentView(v);
		this.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams pa = getWindow().getAttributes();
		pa.dimAmount = 0.5f;
		getWindow().setAttributes(pa);
		//初始化dialog中的布局
		String packageName = context.getApplicationContext().getPackageName();
		
		// getIdentifier looks up each id by name in the app package, so these names must match the
		// ids in the layout that FenZuCaoZuoDalogView inflates.
		int id=context.getResources().getIdentifier("zuming", "id", packageName);
		zuming = (TextView) v.findViewById(id);
		
		id = context.getResources().getIdentifier("zucontent", "id", packageName);
		zucontent = (TextView) v.findViewById(id);
		
		id = context.getResources().getIdentifier("chongmingmingfenzu", "id", packageName);
		chongmingmingfenzu = (LinearLayout) v.findViewById(id);
		
		id = context.getResources().getIdentifier("shanchufenzu", "id", packageName);
		shanchufenzu = (LinearLayout) v.findViewById(id);
		
		zuming.setText(fenZuCompent.getName());
		zucontent.setText(fenZuCompent.getDescription());

		chongmingmingfenzu
				.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// Rename and delete pass the same group object as the extra, so either
						// activity gets exactly what this dialog displayed.
						Intent intent=new Intent(context, ChongMingMingActivity.class);
						intent.putExtra("fenZuCompent",fenZuCompent);
						context.startActivity(intent);
						dismiss();
					}
				});
		
		shanchufenzu
				.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent intent=new Intent(context, ShanChuDialogActivity.class);
						intent.putExtra("fenZuCompent",fenZuCompent);
						context.startActivity(intent);
						dismiss();
					}
				});
	
	}

	public void setFinishListener(OnFinish listener) {
	}

	// 完成回调
	static public interface OnFinish {
		public void finish(String time, int ppveno, int tag);

	}
}
