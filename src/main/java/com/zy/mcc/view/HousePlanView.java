package com.zy.mcc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.zy.mcc.bean.UserRoomInfoSh;
import com.zy.mcc.bean.UserRoomXYSh;

import java.util.ArrayList;
import java.util.List;

/**
 * A house plan with the rooms placed on it as {@link TagView}s, each at a point given as fractions
 * of the plan's width and height. Mode 0 (the default) edits the layout: a tag is dragged to a new
 * place, a long press asks to delete its room, and a tag dropped outside the plan asks to take it
 * off the plan again; each of these goes through its listener, and the tag leaves the plan only
 * when the listener's callback confirms. Mode 1 only shows the rooms. A tap reports the tag in both.
 */
public class HousePlanView extends FrameLayout {
    /**
     * 0 is edit mode. Any other value is treated as show-only, since only mode != 0 is tested.
     */
    private int mode;
    private OnTagClickListener onTagClickListener;
    private OnTagDeleteListener onTagDeleteListener;
    private OnTagRecyclingListener onTagRecyclingListener;
    private final List<TagView> tags = new ArrayList<>();

    public HousePlanView(Context context) {
        super(context);
    }

    public HousePlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HousePlanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnTagDeleteListener(OnTagDeleteListener onTagDeleteListener) {
        this.onTagDeleteListener = onTagDeleteListener;
    }

    public void setOnTagRecyclingListener(OnTagRecyclingListener onTagRecyclingListener) {
        this.onTagRecyclingListener = onTagRecyclingListener;
    }

    /**
     * Places the room with its centre at (x, y), fractions of the plan's size (0.5, 0.5 is the
     * middle), on the given floor.
     */
    public void addRoom(UserRoomInfoSh roomInfo, int floor, double x, double y) {
        // Nothing checks for duplicate room ids, so adding a room twice puts two tags on the plan.
        final TagView tagView = new TagView(getContext());
        tagView.setRoomId(roomInfo.getId());
        tagView.setRoomName(roomInfo.getRoomName());
        tagView.setRoomFloor(String.valueOf(floor));
        tagView.setRoomXY(x, y);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(view);
                }
            }
        });
        tagView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // In show mode the long press is not consumed and nothing is deleted.
                if (mode != 0 || onTagDeleteListener == null) {
                    return false;
                }
                onTagDeleteListener.OnTagDelete(view, new TagDeleteCallback() {
                    @Override
                    public void onConfirm(View view) {
                        // The tag is removed only on confirm. onCancel leaves it in place.
                        removeTag((TagView) view);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                return true;
            }
        });
        // The drag listener passes DOWN on, so the click and long-press listeners above still
        // fire.
        tagView.setOnTouchListener(new TagDragListener());
        // Only tags in this list are laid out by onLayout and returned by saveRoomTags.
        tags.add(tagView);
        addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The places of the rooms now on the plan, to be saved.
     */
    public List<UserRoomXYSh> saveRoomTags() {
        List<UserRoomXYSh> roomXYShes = new ArrayList<>();
        for (TagView tagView : tags) {
            UserRoomXYSh roomXY = new UserRoomXYSh();
            roomXY.setRoomId(tagView.getRoomId());
            // Coordinates are saved as decimal strings of the fractions, for example "0.5".
            roomXY.setRoomX(String.valueOf(tagView.getRoomX()));
            roomXY.setRoomY(String.valueOf(tagView.getRoomY()));
            roomXY.setRoomFloor(tagView.getRoomFloor());
            roomXYShes.add(roomXY);
        }
        return roomXYShes;
    }

    /**
     * Removes the tag from both the list and the view tree so saving and layout agree.
     */
    private void removeTag(TagView tagView) {
        tags.remove(tagView);
        removeView(tagView);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only tags are placed here; children not in tags get no position from this view.
        int width = right - left;
        int height = bottom - top;
        for (TagView tagView : tags) {
            int w = tagView.getMeasuredWidth();
            int h = tagView.getMeasuredHeight();
            // Turns the fraction into the tag's left edge. On a plan 1000 wide with a tag 200
            // wide, x = 0.5 gives l = 400.
            int l = (int) Math.round(tagView.getRoomX() * width - w / 2.0);
            int t = (int) Math.round(tagView.getRoomY() * height - h / 2.0);
            // Clamping keeps the tag fully on the plan, but the stored fraction stays unchanged. A
            // tag wider than the plan is pinned to 0.
            l = Math.max(0, Math.min(l, width - w));
            t = Math.max(0, Math.min(t, height - h));
            tagView.layout(l, t, l + w, t + h);
        }
    }

    /**
     * Drags a tag in edit mode; a tap or a long press is left to the tag's own listeners.
     */
    private class TagDragListener implements OnTouchListener {
        private float downX;
        private float downY;
        private boolean dragging;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (mode != 0) {
                return false;
            }
            TagView tagView = (TagView) view;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the translation moves the view, and
                    // local coordinates would move with it.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragging = false;
                    // Not consuming DOWN lets the tag's click and long-press handling see the
                    // gesture.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Past the touch slop this becomes a drag, and the pending long press is
                    // cancelled so the drag does not also ask for a delete.
                    if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        dragging = true;
                        view.cancelLongPress();
                    }
                    if (dragging) {
                        view.setTranslationX(dx);
                        view.setTranslationY(dy);
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A tap without a drag is left to the click listener.
                    if (!dragging) {
                        return false;
                    }
                    dragging = false;
                    view.setPressed(false);
                    // Centre of the dragged tag as a fraction of the plan. Left 400, translation
                    // 100 and half-width 100 on a plan 1000 wide give 0.6.
                    double x = (view.getLeft() + view.getTranslationX() + view.getWidth() / 2.0) / getWidth();
                    double y = (view.getTop() + view.getTranslationY() + view.getHeight() / 2.0) / getHeight();
                    // The translation is reset here; the new place comes from setRoomXY and the
                    // relayout.
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                    // ACTION_CANCEL is handled like a drop, so a cancelled drag also moves or
                    // offers to remove the tag.
                    if (x < 0 || x > 1 || y < 0 || y > 1) {
                        // Dropped outside the plan: the tag stays where it was unless confirmed.
                        if (onTagRecyclingListener != null) {
                            onTagRecyclingListener.OnTagRecycling(view, new TagRecyclingCallback() {
                                @Override
                                public void onConfirm(View view) {
                                    removeTag((TagView) view);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    } else {
                        tagView.setRoomXY(x, y);
                        requestLayout();
                        if (onTagRecyclingListener != null) {
                            // Reported with true after every drop inside the plan.
                            onTagRecyclingListener.onTagMoved(true);
                        }
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View view);
    }

    public interface OnTagDeleteListener {
        void OnTagDelete(View view, TagDeleteCallback tagDeleteCallback);
    }

    public interface OnTagRecyclingListener {
        void OnTagRecycling(View view, TagRecyclingCallback tagRecyclingCallback);

        void onTagMoved(boolean actionMove);
    }
}
