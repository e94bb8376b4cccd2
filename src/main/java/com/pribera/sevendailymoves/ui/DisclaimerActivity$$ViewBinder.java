/*
 * Binds DisclaimerActivity's agree button, web view and progress wheel to its fields after the
 * base binder has bound its own views, and routes clicks on the button to agree() through a
 * debouncing listener. unbind clears the same three fields so the activity keeps no view
 * references once unbound.
 */
package com.pribera.sevendailymoves.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.pribera.sevendailymoves.R;

public class DisclaimerActivity$$ViewBinder<T extends DisclaimerActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a missing
    // view shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.disclaimer_agree, "field 'mBtnAgree' and method 'agree'");
    target.mBtnAgree = finder.castView(view, R.id.disclaimer_agree, "field 'mBtnAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.agree();
      }
    });
    view = finder.findRequiredView(source, R.id.disclaimer_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.disclaimer_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'wheel'");
    target.wheel = finder.castView(view, R.id.progress_wheel, "field 'wheel'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBtnAgree = null;
    target.mWebView = null;
    target.wheel = null;
  }
}
