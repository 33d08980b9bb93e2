/*
 * Title bar view that inflates its own layout into itself and routes taps back to actions supplied
 * by the caller. The caller registers a RightAction or LeftAction, which is stored as the tag of
 * the tapped view. The single onClick reads the tag back, choosing the action by view id. The
 * right side shows either an image or text, and text wins when both are given.
 */
package com.seltavex.iot.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavex.iot.common.R;

public class ZActionBar extends LinearLayout implements View.OnClickListener{
    private TextView titleName;
    private ImageView leftView;
    private ImageView rightView;
    private TextView rightText;
    private Context mContext;
    private LayoutInflater mInflater;

    public ZActionBar(Context context) {
        super(context);
        init(context);
    }

    public ZActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the layout's children to it, so the
        // findViewById lookups below must come after this call.
        mInflater.inflate(R.layout.title_bar_layout, this);

        titleName = (TextView) findViewById(R.id.title_name_text);
        leftView = (ImageView) findViewById(R.id.back_img);
        rightText = (TextView) findViewById(R.id.right_text);
        rightView = (ImageView) findViewById(R.id.right_img);
    }

    /**
     * A zero image resource leaves the image view untouched, and a text color of zero keeps the
     * layout's current color.
     */
    public void setRightBgResource(RightAction rightAction) {
        if (rightAction.setRightImg() != 0) {
            rightView.setOnClickListener(this);
            rightView.setImageResource(rightAction.setRightImg());
            rightView.setTag(rightAction);
            rightView.setVisibility(View.VISIBLE);
        }

        if (rightAction.setRText() != null && rightAction.setRText().length() > 0) {
            if (rightAction.setRightTextColor() != 0) {
                rightText.setTextColor(rightAction.setRightTextColor());
            }
            // This hides the image even if it was just shown above, so when an action gives both
            // an image and text only the text remains visible.
            rightView.setVisibility(View.GONE);
            rightText.setText(rightAction.setRText());
            rightText.setOnClickListener(this);
            rightText.setTag(rightAction);
        }
    }

    public void setLeftBgResource(LeftAction leftAction) {
        // Only the listener and tag are set here; the image itself comes from the layout.
        leftView.setOnClickListener(this);
        leftView.setTag(leftAction);
    }

    public void setTitleName(String title) {
        titleName.setText(title);
    }

    public void setRightText(String content) {
        rightText.setText(content);
    }

    public String getRightText() {
        return rightText.getText().toString().trim();
    }

    public void setRightTextVisibility(boolean isVisibility) {
        if (isVisibility) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
    }

    public void setRightImage(int bitMap){
        rightView.setImageResource(bitMap);
    }

    public void setTitleVisibility(boolean isVisibility) {
        if (isVisibility) {
            titleName.setVisibility(View.VISIBLE);
        } else {
            titleName.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        // Each tag cast relies on the matching set method having run first, since those methods
        // are what attach this listener and store the action.
        int id = v.getId();
        if (id == R.id.right_text) {
            RightAction rText = ((RightAction)v.getTag());
            rText.performAction();
        } else if (id == R.id.back_img) {
            LeftAction left = ((LeftAction) v.getTag());
            left.performAction();
        } else if (id == R.id.right_img) {
            RightAction right = ((RightAction) v.getTag());
            right.performAction();
        }
    }

    public interface LeftAction {
        void performAction();
    }

    /**
     * setRightBgResource queries these methods; returning 0 or null/empty text opts out of the
     * image, the color or the text.
     */
    public interface RightAction {
        String setRText();
        int setRightImg();
        int setRightTextColor();
        void performAction();
    }
}
