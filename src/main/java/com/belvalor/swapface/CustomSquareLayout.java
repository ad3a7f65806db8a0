/*
 * Frame layout whose height follows its width: it measures itself to the given width times a ratio
 * read from its XML attributes, optionally capped, and before laying out it pins each match_parent
 * child to the final height in pixels.
 */
package com.belvalor.swapface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CustomSquareLayout extends FrameLayout {

    /** The ratio of the height to the width. */
    private float heightRatio;

    /** If -1 then no maximum height. */
    private int maxHeight = -1;

    public CustomSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads heightRatio with no namespace; when the attribute is absent the default 1.0 makes
        // the layout square.
        heightRatio = attrs.getAttributeFloatValue(null, "heightRatio", 1.0F);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();

            // Rewrites the child's own layout params to a fixed pixel height, so later layout
            // passes see that number rather than MATCH_PARENT.
            if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                params.height = b - t;
            }
        }

        super.onLayout(changed, l, t, r, b);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Example: width 1080 with ratio 0.75 gives 810; ceil rounds fractional heights up, and a
        // maxHeight below the result replaces it.
        int height = (int) Math.ceil(width * heightRatio);
        if (maxHeight != -1 && height > maxHeight)
            height = maxHeight;

        setMeasuredDimension(width, height);
    }

    /**
     * Sets maximum height in pixels.
     */
    public void setMaxHeight(int maxHeightPx) {
        this.maxHeight = maxHeightPx;
    }
}
