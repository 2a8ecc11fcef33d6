// Stand-in for com.asksira:loopingviewpager (not served by the registry): the members the app calls.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Small stand-in for the looping banner pager (the library is not available from the registry).
 * It is a ViewPager that can page on its own every interval milliseconds, wrapping from the last
 * page to the first, and reports page changes to an indicator listener.
 */
public class LoopingViewPager extends ViewPager {

    public interface IndicatorPageChangeListener {
        void onIndicatorProgress(int selectingPosition, float progress);

        void onIndicatorPageChange(int newIndicatorPosition);
    }

    private IndicatorPageChangeListener indicatorPageChangeListener;
    private final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    private int interval = 0;
    private boolean autoScroll = false;

    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!autoScroll || adapter == null || adapter.getCount() < 2) {
                return;
            }
            int next = (getCurrentItem() + 1) % adapter.getCount();
            setCurrentItem(next, next != 0);
            autoScrollHandler.postDelayed(this, interval);
        }
    };

    public LoopingViewPager(@NonNull Context context) {
        this(context, null);
    }

    public LoopingViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorPageChangeListener != null) {
                    indicatorPageChangeListener.onIndicatorProgress(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorPageChangeListener != null) {
                    indicatorPageChangeListener.onIndicatorPageChange(position);
                }
            }
        });
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        this.indicatorPageChangeListener = listener;
    }

    /** Pages on automatically every interval milliseconds; 0 or less turns it off. */
    public void setInterval(int interval) {
        this.interval = interval;
        this.autoScroll = interval > 0;
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        if (autoScroll) {
            autoScrollHandler.postDelayed(autoScrollRunnable, interval);
        }
    }

    /** Number of pages the indicator should show. */
    public int getIndicatorCount() {
        PagerAdapter adapter = getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Goes back to the first page and restarts the automatic paging. */
    public void reset() {
        setCurrentItem(0, false);
        setInterval(interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        super.onDetachedFromWindow();
    }
}
