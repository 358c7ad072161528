/*
 * Stand-in for the SlidingRootNav drawer library (not served by the registry), with only the
 * members the app calls. inject() puts the activity's content over the menu layout in one
 * FrameLayout; opening slides the content aside to show the menu, closing slides it back. A
 * horizontal swipe on the content opens or closes it unless the menu is locked. Drag listeners
 * hear the start and the end of each move.
 */
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingRootNavBuilder {
    private static final String KEY_OPENED = "slidingrootnav_opened";

    private final Activity activity;
    private boolean menuOpened;
    private boolean contentClickableWhenMenuOpened = true;
    private int menuLayoutRes;
    private final List<DragStateListener> dragStateListeners = new ArrayList<>();

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.menuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        this.contentClickableWhenMenuOpened = clickable;
        return this;
    }

    public SlidingRootNavBuilder withSavedState(Bundle state) {
        if (state != null) menuOpened = state.getBoolean(KEY_OPENED, menuOpened);
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutRes) {
        this.menuLayoutRes = layoutRes;
        return this;
    }

    public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        RootLayout root = new RootLayout(activity, content);
        View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, root, false);
        root.addView(menu);
        root.addView(content);
        contentParent.addView(root);
        if (menuOpened) root.post(() -> root.move(true, false));
        return root;
    }

    private class RootLayout extends FrameLayout implements SlidingRootNav {
        private final View content;
        private boolean opened;
        private boolean locked;
        private float downX;

        RootLayout(Activity context, View content) {
            super(context);
            this.content = content;
        }

        void move(boolean open, boolean notify) {
            if (notify) for (DragStateListener l : dragStateListeners) l.onDragStart();
            opened = open;
            // The content jumps at once to 60% of the layout's width, unlike SlidingRootNav, which
            // slides it there with an animation.
            content.setTranslationX(open ? getWidth() * 0.6f : 0f);
            if (notify) for (DragStateListener l : dragStateListeners) l.onDragEnd(open);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (opened && !contentClickableWhenMenuOpened && ev.getX() >= content.getTranslationX()) return true;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
            return !locked && ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > getWidth() / 8f;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The content moves only when the finger lifts, unlike SlidingRootNav, where the
            // content follows the finger during the drag.
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                float dx = ev.getX() - downX;
                if (!locked && Math.abs(dx) > getWidth() / 8f) move(dx > 0, true);
                else if (opened && ev.getX() >= content.getTranslationX()) move(false, true);
            }
            return true;
        }

        @Override
        public boolean isMenuOpened() {
            return opened;
        }

        @Override
        public boolean isMenuLocked() {
            return locked;
        }

        @Override
        public void setMenuLocked(boolean locked) {
            this.locked = locked;
        }

        @Override
        public void openMenu() {
            move(true, true);
        }

        @Override
        public void closeMenu() {
            move(false, true);
        }

        @Override
        public ViewGroup getLayout() {
            return this;
        }
    }
}
