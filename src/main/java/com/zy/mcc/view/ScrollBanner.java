/*
 * Shows a list of strings two at a time in two stacked panes, sliding between them every five
 * seconds when there are more than two entries. setList copies the strings and lays out the one-
 * and two-entry cases statically; for larger lists it builds a runnable that refills the pane
 * coming into view with the next two entries and animates both panes vertically. getStringFromList
 * fills the first pane and getStringFromList2 the second, both advancing the shared position
 * cursor and wrapping to the start. startScroll and stopScroll post and remove that runnable, and
 * a tap on either pane reports showPosition.
 */
package com.zy.mcc.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zy.mcc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义公告view
 */
public class ScrollBanner extends LinearLayout {
    private TextView mText1, mText2, mText3, mText4;
    private RelativeLayout mBannerTV1, mBannerTV2;
    private final Handler handler;
    /**
     * Toggled at the start of each tick: false means the first pane was just filled and slides in,
     * true means the second pane was.
     */
    private boolean isShow = true;
    /**
     * Index of the first entry in the pane last filled, taken from position before it advances;
     * passed to the click callback and reset to 0 by setList.
     */
    private int showPosition;
    /**
     * Cursor to the next entry to show, shared by both fill methods; setList does not reset it,
     * while setPosition can move it.
     */
    private int position = 0;

    /**
     * Distance in pixels a pane travels when sliding in or out.
     */
    private final int offsetY = 150;

    /**
     * Animation start and end offsets, recomputed on every tick.
     */
    private int startY1;
    private int startY2;

    private int endY1;
    private int endY2;
    private final List<String> mlist = new ArrayList<>();
    private int listSize = 0;
    private Runnable runnable;
    private OnScrollBannerClick onScrollBannerClick;

    public void setPosition(int position) {
        this.position = position;
    }

    public ScrollBanner(Context context) {
        this(context, null);
    }

    public ScrollBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.view_scroll_banner, this);
        mBannerTV1 = view.findViewById(R.id.tv_banner1);
        mBannerTV2 = view.findViewById(R.id.tv_banner2);

        mText1 = view.findViewById(R.id.tv_text1);
        mText2 = view.findViewById(R.id.tv_text2);
        mText3 = view.findViewById(R.id.tv_text3);
        mText4 = view.findViewById(R.id.tv_text4);
        handler = new Handler();
        // Both panes share one listener, so a tap reports showPosition rather than which pane was
        // touched.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onScrollBannerClick != null) {
                    onScrollBannerClick.onClick(showPosition);
                }
            }
        };
        mBannerTV1.setOnClickListener(clickListener);
        mBannerTV2.setOnClickListener(clickListener);
    }

    public void setOnScrollBannerClick(OnScrollBannerClick onScrollBannerClick) {
        this.onScrollBannerClick = onScrollBannerClick;
    }

    public void setList(List<String> list) {
        // Zero-length animations snap both panes back to translationY 0, so a new list starts from
        // the resting layout even if the previous list left them mid-cycle.
        ObjectAnimator.ofFloat(mBannerTV1, "translationY", 0, 0).setDuration(0).start();
        ObjectAnimator.ofFloat(mBannerTV2, "translationY", 0, 0).setDuration(0).start();
        mlist.clear();
        mlist.addAll(list);
        listSize = mlist.size();
        showPosition = 0;
        // One entry: only the first pane is shown, with the text in its second row and the first
        // row hidden.
        if (listSize == 1) {
            mBannerTV1.setVisibility(VISIBLE);
            mBannerTV2.setVisibility(GONE);
            mText2.setText(mlist.get(0));
            mText2.setVisibility(VISIBLE);
            mText1.setVisibility(GONE);
        } else if (listSize == 2) {
            // Two entries fill both rows of the first pane; no runnable is built for one or two
            // entries.
            mBannerTV1.setVisibility(VISIBLE);
            mBannerTV2.setVisibility(GONE);
            mText1.setVisibility(VISIBLE);
            mText2.setVisibility(VISIBLE);
            mText1.setText(mlist.get(0));
            mText2.setText(mlist.get(1));
        } else {
            // Three or more entries, and also an empty list, reach this branch; both panes are
            // shown and the runnable is rebuilt.
            mBannerTV1.setVisibility(VISIBLE);
            mBannerTV2.setVisibility(VISIBLE);
            // Each tick flips isShow, records showPosition, refills one pane, moves both panes
            // over 300 ms and reposts itself after 5000 ms; while mlist holds two or fewer entries
            // it neither animates nor reposts, which ends the cycle.
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (mlist.size() > 2) {
                        isShow = !isShow;
                        showPosition = position;
                        if (!isShow) {
                            getStringFromList();
                        } else {
                            getStringFromList2();
                        }

                        // With offsetY 150: after the first pane is filled it moves 150 to 0 while
                        // the second moves 0 to -150; after the second is filled, the first moves
                        // 0 to -150 and the second 150 to 0.
                        startY1 = isShow ? 0 : offsetY;
                        endY1 = isShow ? -offsetY : 0;
                        ObjectAnimator.ofFloat(mBannerTV1, "translationY", startY1, endY1).setDuration(300).start();

                        startY2 = isShow ? offsetY : 0;
                        endY2 = isShow ? 0 : -offsetY;
                        ObjectAnimator.ofFloat(mBannerTV2, "translationY", startY2, endY2).setDuration(300).start();
                        handler.postDelayed(runnable, 5000);
                    }
                }
            };
        }
    }

    /**
     * Fills the first pane's rows from position and advances it by two, wrapping to 0. With five
     * entries: position 0 shows 0,1 and leaves 2; position 4 shows 4 then 0 and leaves 1; position
     * 3 shows 3,4 and leaves 0.
     */
    private void getStringFromList() {
        try {

            if (position == 0) {
                mText1.setText(mlist.get(position));
                position += 1;
                mText2.setText(mlist.get(position));
                position += 1;
            } else if ((position + 2) < mlist.size()) {
                mText1.setText(mlist.get(position));
                position += 1;
                mText2.setText(mlist.get(position));
                position += 1;
            } else if ((position + 2) == mlist.size() && mlist.size() != 3) {
                mText1.setText(mlist.get(position));
                position += 1;
                mText2.setText(mlist.get(position));
                position = 0;
            } else if ((position + 2) > mlist.size() && mlist.size() != 3) {
                mText1.setText(mlist.get(position));
                position = 0;
                mText2.setText(mlist.get(position));
                position += 1;
            } else if ((position + 2) > mlist.size() && mlist.size() == 3 && position != 0 && (position + 2) != 4) {
                mText1.setText(mlist.get(position));
                position = 0;
                mText2.setText(mlist.get(position));
                position += 1;
            } else if ((position + 2) > mlist.size() && mlist.size() == 3 && position != 0 && (position + 2) == 4) {
                mText1.setText(mlist.get(position));
                position = 0;
                mText2.setText(mlist.get(position));
                position += 1;
            } else if ((position + 2) == 2 && mlist.size() == 3 && position == 0) {
                position = 0;
                mText1.setText(mlist.get(position));
                position += 1;
                mText2.setText(mlist.get(position));
                position += 1;
            }
        } catch (IndexOutOfBoundsException e) {
            stopScroll();
            e.printStackTrace();
        }
    }

    /**
     * Same cursor walk as getStringFromList but fills the second pane's rows, comparing against
     * listSize, which setList keeps equal to mlist.size().
     */
    private void getStringFromList2() {
        try {

            if (position == 0) {
                mText3.setText(mlist.get(position));
                position += 1;
                mText4.setText(mlist.get(position));
                position += 1;
            } else if ((position + 2) < listSize) {
                mText3.setText(mlist.get(position));
                position += 1;
                mText4.setText(mlist.get(position));
                position += 1;
            } else if ((position + 2) == listSize && mlist.size() != 3) {
                mText3.setText(mlist.get(position));
                position += 1;
                mText4.setText(mlist.get(position));
                position += 1;
                position = 0;
            } else if ((position + 2) > listSize && mlist.size() != 3) {
                mText3.setText(mlist.get(position));
                position = 0;
                mText4.setText(mlist.get(position));
                position += 1;
            } else if ((position + 2) > mlist.size() && mlist.size() == 3 && position != 0 && (position + 2) != 4) {
                mText3.setText(mlist.get(position));
                position = 0;
                mText4.setText(mlist.get(position));
                position += 1;
            } else if ((position + 2) > mlist.size() && mlist.size() == 3 && position != 0 && (position + 2) == 4) {
                mText3.setText(mlist.get(position));
                position = 0;
                mText4.setText(mlist.get(position));
                position += 1;
            } else if ((position + 2) == 2 && mlist.size() == 3 && position == 0) {
                position = 0;
                mText3.setText(mlist.get(position));
                position += 1;
                mText4.setText(mlist.get(position));
                position += 1;
            }
        } catch (IndexOutOfBoundsException e) {
            stopScroll();
            e.printStackTrace();
        }
    }

    /**
     * Runs the runnable at once; setList must already have built it with three or more entries.
     */
    public void startScroll() {
        handler.post(runnable);
    }

    /**
     * Removes pending posts of the current runnable from the handler's queue.
     */
    public void stopScroll() {
        handler.removeCallbacks(runnable);
    }

    /**
     * Receives showPosition, the index of the first entry in the pane last filled.
     */
    public interface OnScrollBannerClick {
        void onClick(int position);
    }
}
