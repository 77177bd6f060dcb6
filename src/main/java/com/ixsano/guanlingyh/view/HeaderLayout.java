/*
 * A title bar that inflates view_header into itself, takes a 48dp minimum height and a white
 * background unless the layout already gave one, and keeps its four child views. Screens set the
 * title and opt into a back button or one right-hand action; the text and image buttons on the
 * right replace each other, so only the last one requested shows.
 */
package com.ixsano.guanlingyh.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;

/**
 * 标题栏: a centred title, a back button on the left and a text or image button on the right.
 * Only the title shows until the screen asks for the buttons.
 */
public class HeaderLayout extends RelativeLayout {
    private ImageView backButton;
    private TextView titleView;
    private TextView rightText;
    private ImageView rightImage;

    public HeaderLayout(Context context) {
        this(context, null);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_header, this, true);
        // 48dp in pixels: at density 3.0 this gives 144 px.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        // A background from the XML attributes is already applied by the super constructor, so it
        // is kept.
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
        backButton = findViewById(R.id.view_header_back);
        titleView = findViewById(R.id.view_header_title);
        rightText = findViewById(R.id.view_header_right_text);
        rightImage = findViewById(R.id.view_header_right_image);
    }

    public void showTitle(String title) {
        titleView.setText(title);
    }

    public void showTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * 返回键: finishes the activity that hosts this bar.
     */
    public void showLeftBackButton() {
        // The default back action walks the context chain to the hosting activity and finishes it;
        // when no activity is found the tap does nothing.
        showLeftBackButton(R.drawable.view_header_back, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    public void showLeftBackButton(int iconRes, OnClickListener listener) {
        backButton.setImageResource(iconRes);
        backButton.setOnClickListener(listener);
        backButton.setVisibility(VISIBLE);
    }

    public void hideLeftBackButton() {
        backButton.setVisibility(GONE);
    }

    public void showRightTextButton(String text, OnClickListener listener) {
        rightImage.setVisibility(GONE);
        rightText.setText(text);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(VISIBLE);
    }

    public void showRightImageButton(int iconRes, OnClickListener listener) {
        rightText.setVisibility(GONE);
        rightImage.setImageResource(iconRes);
        rightImage.setOnClickListener(listener);
        rightImage.setVisibility(VISIBLE);
    }

    // A view inflated inside a dialog or a themed context holds a wrapper around the activity.
    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears; a chain that ends in a
        // non-wrapper context, such as an Application's base, returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
