/*
 * A ViewPager whose swipe paging can be switched off at runtime. While the flag is false, the
 * pager neither handles nor intercepts touches, so drags never turn pages and touches reach child
 * views instead.
 */
package win.moye.jijin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class VoteSubmitViewPager extends ViewPager {
    /**
     * Starts true, so the pager acts as a normal ViewPager until setScrollable(false); the flag is
     * checked on each touch event, so a change takes effect immediately.
     */
    private boolean isScrollable = true;

    public VoteSubmitViewPager(Context context) {
        super(context);
    }

    public VoteSubmitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollable() {
        return isScrollable;
    }

    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    // 不可滚动时既不处理也不拦截触摸事件，从而禁止滑动翻页
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isScrollable) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isScrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
