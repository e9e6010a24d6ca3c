/*
 * Renders a ComponentWord as one text view framed by optional top and bottom border images. The
 * constructor inflates the layout and caches the three views; initUI then applies text, gravity,
 * borders, style and pixel size in that order. Because initBorder and initWordStyle first reset
 * what an earlier word set, the same view can be bound again to another word. adapte,
 * initUIForActivity and destroy do nothing.
 */
package com.dradenor.qreader.component;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentWord;
import com.dradenor.qreader.util.api.model.ComponentWrapper;

public class ComponentAdvView extends LinearLayout implements ComponentBehavior {
    private TextView word;
    private ImageView mImageBorderTop;
    private ImageView mImageBorderBottom;
    public ComponentAdvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_component_word, this);
        word = (TextView) findViewById(R.id.view_component_word_word);

        mImageBorderTop = (ImageView) findViewById(R.id.view_component_word_border_top);
        mImageBorderBottom = (ImageView) findViewById(R.id.view_component_word_border_bottom);
    }

    @Override
    public void adapte(ComponentWrapper componentWrapper) {
    }

    @Override
    public void initUIForActivity(int type) {

    }

    @Override
    public void initUI(ComponentBase componentBase) {
        if (componentBase instanceof ComponentWord) {
            // The local word shadows the TextView field, so the field is reached through this.word
            // in this method.
            ComponentWord word = (ComponentWord) componentBase;
            this.word.setText(word.getContent());
            // getAlign goes straight to setGravity, so it must hold Gravity flag bits.
            this.word.setGravity(word.getAlign());
            initBorder(word);
            initWordStyle(word);
            // COMPLEX_UNIT_PX takes getFontSize as raw pixels, with no scaling for density or the
            // user's font size.
            this.word.setTextSize(TypedValue.COMPLEX_UNIT_PX, word.getFontSize());
        }
    }

    /**
     * Resets both images, then tests getBorder for each keyword in turn; a later match overwrites
     * an earlier one, so "dashedtop solidall" ends with both lines solid. getBorder must be
     * non-null for the contains checks.
     */
    private void initBorder(ComponentWord word) {
        mImageBorderTop.setBackgroundResource(0);
        mImageBorderBottom.setBackgroundResource(0);
        mImageBorderTop.setVisibility(View.GONE);
        mImageBorderBottom.setVisibility(View.GONE);
        if (word.getBorder().contains("dashedtop")) {
            mImageBorderTop.setBackgroundResource(R.drawable.topic_detail_line_dashed);
        }
        if (word.getBorder().contains("dashedbottom")) {
            mImageBorderBottom.setBackgroundResource(R.drawable.topic_detail_line_dashed);
        }
        if (word.getBorder().contains("dashedall")) {
            mImageBorderTop.setBackgroundResource(R.drawable.topic_detail_line_dashed);
            mImageBorderBottom.setBackgroundResource(R.drawable.topic_detail_line_dashed);
        }
        if (word.getBorder().contains("solidtop")) {
            mImageBorderTop.setBackgroundResource(R.drawable.topic_detail_line);
        }
        if (word.getBorder().contains("solidbottom")) {
            mImageBorderBottom.setBackgroundResource(R.drawable.topic_detail_line);
        }
        if (word.getBorder().contains("solidall")) {
            mImageBorderTop.setBackgroundResource(R.drawable.topic_detail_line);
            mImageBorderBottom.setBackgroundResource(R.drawable.topic_detail_line);
        }
        // Any non-empty border shows both images even if only one got a drawable: "solidtop"
        // leaves a visible bottom image with no background, and an unrecognised value such as
        // "none" shows two empty images.
        if (!TextUtils.isEmpty(word.getBorder())){
            mImageBorderTop.setVisibility(View.VISIBLE);
            mImageBorderBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the first matching branch applies: "underline" and "deleted" need an exact match, while
     * "bold" and "italic" match as substrings, so "bold italic" gets bold only. A style set for an
     * earlier word is cleared first, and the other paint flags are kept. getStyle must be non-null
     * for the contains checks.
     */
    private void initWordStyle(ComponentWord word) {
        this.word.setPaintFlags(this.word.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
        this.word.setTypeface(Typeface.create(this.word.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
        if (TextUtils.equals(word.getStyle(), "underline")) {
            this.word.setPaintFlags(this.word.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else if (word.getStyle().contains("bold")) {
            this.word.setTypeface(this.word.getTypeface(),Typeface.BOLD);
        } else if (word.getStyle().contains("italic")) {
            this.word.setTypeface(this.word.getTypeface(),Typeface.ITALIC);
        } else if (TextUtils.equals(word.getStyle(), "deleted")) {
            this.word.setPaintFlags(this.word.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public View getView() {
        return this;
    }

}
