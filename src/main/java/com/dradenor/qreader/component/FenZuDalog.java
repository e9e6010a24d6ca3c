/*
 * A bottom-anchored dialog for creating a group: it reads a name from a text field and rejects an
 * empty or already-used name with a toast. Otherwise it opens FenZuQuanBuActivity with a new
 * FenZuCompent that has that name and an empty description. Existing names come from shared
 * preferences, stored as one string joined by underscores. Views are found by resource name at
 * runtime, and cancel only dismisses.
 */
package com.dradenor.qreader.component;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradenor.qreader.activity.FenZuQuanBuActivity;

public class FenZuDalog extends Dialog {

	private Context context;
	private EditText xjfz_et;
	private TextView xjfz_next,xjfz_quxiao;
	private OnFinish listener;
	private String[] names;
	// 实例化dialog，设置样式
	public FenZuDalog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		getWindow().setGravity(Gravity.BOTTOM); // 设置具体的位置
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FenZuDalogView v = new FenZuDalogView(this.context);
		this.setContentView(v);
		this.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.dimAmount = 0.5f;
		getWindow().setAttributes(p);
		//初始化dialog中的布局
		String packageName = context.getApplicationContext().getPackageName();
		
		int id=context.getResources().getIdentifier("xjfz_et", "id", packageName);
		xjfz_et = (EditText) v.findViewById(id);
		id = context.getResources().getIdentifier("xjfz_next", "id", packageName);
		xjfz_next = (TextView) v.findViewById(id);
		id = context.getResources().getIdentifier("xjfz_quxiao", "id", packageName);
		xjfz_quxiao = (TextView) v.findViewById(id);
		
		xjfz_next.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The name is trimmed before every check, so spaces alone count as empty, and
				// leading or trailing spaces never make a name new.
				if (xjfz_et.getText().toString().trim().equals("")||xjfz_et.getText().toString().trim()==null) {
					Toast.makeText(getContext(), "分组名不能为空", Toast.LENGTH_LONG).show();
				}else if (isRepeartName(xjfz_et.getText().toString().trim())) {
					Toast.makeText(getContext(), "分组名不能重复", Toast.LENGTH_LONG).show();
				}else {
					Intent intent=new Intent(getContext(),FenZuQuanBuActivity.class);
					intent.setFlags(200);
					intent.putExtra("fenZuCompent", new FenZuCompent(xjfz_et.getText().toString().trim(),""));
					getContext().startActivity(intent);
					dismiss();
				}
			}
			//判断分组是否重复
			private boolean isRepeartName(String newName) {
				boolean isRepeart=false;
				names=context.getSharedPreferences("分组名称", Context.MODE_PRIVATE)
				.getString("fenzuming", "").split("_");
				for (String name : names) {
				if (name.equals(newName)) {
					isRepeart=true;
					break;
					}
				}
				return isRepeart;
			}
		});

		xjfz_quxiao.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	// 设置自定义Dialog接口回调监听
	public void setFinishListener(OnFinish listener) {
		this.listener = listener;
	}

	// 完成回调
	static public interface OnFinish {
		public void finish(String time, int ppveno, int tag);

	}
}
