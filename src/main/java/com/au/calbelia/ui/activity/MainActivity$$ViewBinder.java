/*
 * Connects MainActivity to the views in its layout. bind looks up each required view by resource
 * id, stores it in the matching target field and attaches listeners that forward to the activity's
 * onClick, onPageSelected and onPageStateChanged. unbind reverses only the field assignments,
 * setting each stored reference back to null. bind must run after the layout has been set, because
 * every lookup is required.
 */
package com.au.calbelia.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.au.calbelia.R;
import com.au.calbelia.widget.image.CircularImage;

public class MainActivity$$ViewBinder<T extends com.au.calbelia.ui.activity.MainActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent, so a layout missing
   * any of these ids stops binding at that point. castView converts the found view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    // Every click listener forwards to the single target.onClick, which tells views apart by id.
    // The debouncing base drops further clicks until the main thread runs the re-enable it posts,
    // so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_marquee, "field 'text_marquee' and method 'onClick'");
    target.text_marquee = finder.castView(view, R.id.text_marquee, "field 'text_marquee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_userhead, "field 'image_userhead' and method 'onClick'");
    target.image_userhead = finder.castView(view, R.id.image_userhead, "field 'image_userhead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // text_msg_num is only stored and gets no listener, as is also the case for layout_auth
    // further down.
    view = finder.findRequiredView(source, R.id.text_msg_num, "field 'text_msg_num'");
    target.text_msg_num = finder.castView(view, R.id.text_msg_num, "field 'text_msg_num'");
    view = finder.findRequiredView(source, R.id.text1, "field 'text1' and method 'onClick'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text2, "field 'text2' and method 'onClick'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One pager listener serves two target methods: page selection goes to onPageSelected and
    // scroll-state changes go to onPageStateChanged.
    view = finder.findRequiredView(source, R.id.viewpager_main, "field 'viewpager_main', method 'onPageSelected', and method 'onPageStateChanged'");
    target.viewpager_main = finder.castView(view, R.id.viewpager_main, "field 'viewpager_main'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      // The activity does not use scroll offsets, so this callback does nothing.
      @Override public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override public void onPageScrollStateChanged(int p0) {
        target.onPageStateChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_auth, "field 'layout_auth'");
    target.layout_auth = finder.castView(view, R.id.layout_auth, "field 'layout_auth'");
    view = finder.findRequiredView(source, R.id.layout_main_tip, "field 'layout_main_tip' and method 'onClick'");
    target.layout_main_tip = finder.castView(view, R.id.layout_main_tip, "field 'layout_main_tip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_auth, "field 'btn_auth' and method 'onClick'");
    target.btn_auth = finder.castView(view, R.id.btn_auth, "field 'btn_auth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tip, "field 'layout_tip' and method 'onClick'");
    target.layout_tip = finder.castView(view, R.id.layout_tip, "field 'layout_tip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // type_layout is bound for clicks only and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.type_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.more = null;
    target.text_marquee = null;
    target.image_userhead = null;
    target.text_msg_num = null;
    target.text1 = null;
    target.text2 = null;
    target.viewpager_main = null;
    target.layout_auth = null;
    target.layout_main_tip = null;
    target.btn_auth = null;
    target.layout_tip = null;
  }
}
