/*
 * Displays one DataXiaoXi message cell: the constructor inflates the item layout into this
 * LinearLayout and keeps the title and description views, and initUI later fills them. getView
 * returns the view itself so a host holding only the ComponentBehavior type can add it; destroy,
 * adapte and initUIForActivity do nothing.
 */
package com.dradenor.qreader.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentWrapper;
import com.dradenor.qreader.util.api.model.DataXiaoXi;

public class ComPonentXiaoXiListView extends LinearLayout implements ComponentBehavior {

    private TextView xiaoxi_title;
    private TextView xiaoxi_desc;
    private Context context;

    public ComPonentXiaoXiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_component_wodexiaoxi_item, this);
        xiaoxi_title=(TextView) findViewById(R.id.xiaoxi_title);
        xiaoxi_desc=(TextView) findViewById(R.id.xiaoxi_desc);

    }

    @Override
    public void initUI(ComponentBase componentBase) {
        // Any other ComponentBase is ignored, leaving whatever text the views held before; the
        // cell's content goes to the title view and its time to the description view.
        if (componentBase instanceof DataXiaoXi.XiaoXiCell) {
        	DataXiaoXi.XiaoXiCell xiaoxi = (DataXiaoXi.XiaoXiCell) componentBase;
        	xiaoxi_title.setText(xiaoxi.getContent());
        	xiaoxi_desc.setText(xiaoxi.getTime());
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void adapte(ComponentWrapper componentWrapper) {

    }

    @Override
    public void initUIForActivity(int type) {

    }

    @Override
    public View getView() {
        return this;
    }

}
