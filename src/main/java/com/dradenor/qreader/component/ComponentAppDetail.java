/*
 * Shows an app cell: an image loaded from a URL through ImageUtil, a name and a description. The
 * constructor inflates the layout and finds the three views; initUI binds a ComponentCellApp and
 * ignores any other type, adapte sizes and places the image, and destroy passes the image view to
 * ImageUtil.cancelTask.
 */
package com.dradenor.qreader.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.UIUtil;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentCellApp;
import com.dradenor.qreader.util.api.model.ComponentWrapper;

public class ComponentAppDetail extends LinearLayout implements ComponentBehavior {

    private Context context;
    private ImageView imageView;
    private TextView name;
    private TextView description;

    public ComponentAppDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.activity_recommend, this);
        imageView = (ImageView) findViewById(R.id.view_component_appdetail_iv);
        name = (TextView) findViewById(R.id.view_component_appdetail_name);
        description = (TextView) findViewById(R.id.view_component_appdetail_description);
    }

    @Override
    public void initUI(ComponentBase componentBase) {
        if (componentBase instanceof ComponentCellApp) {
            ComponentCellApp cellApp = (ComponentCellApp) componentBase;
            ImageUtil.displayImage(cellApp.getUrl(), imageView);
            name.setText(cellApp.getName());
            description.setText(cellApp.getDescription()); 
        }
    }

    @Override
    public void destroy() {
    	ImageUtil.cancelTask(imageView);
    }

    @Override
    public void adapte(ComponentWrapper componentWrapper) {
        // Width and height come from getAdaptedPixel as floats that intValue truncates toward
        // zero, e.g. 95.7 becomes 95. These are RelativeLayout params, so the centering rule and
        // margins apply only when the image view's parent is a RelativeLayout; componentWrapper is
        // not read.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Float.valueOf(UIUtil.getAdaptedPixel(R.dimen.component_appdetail_image_width, 1.0f)).intValue(),
                Float.valueOf(UIUtil.getAdaptedPixel(R.dimen.component_appdetail_image_height, 1.0f)).intValue());
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // 8 dp on each side, converted to pixels for this context by UIUtil.dip2px.
        params.leftMargin = UIUtil.dip2px(context,8.0f);
        params.rightMargin = UIUtil.dip2px(context,8.0f);
        imageView.setLayoutParams(params);
    }

    @Override
    public void initUIForActivity(int type) {

    }

    @Override
    public View getView() {
        return this;
    }
    
}
