/*
 * Attaches a Frg_Training fragment to the view tree passed in as source. It looks up the course
 * lists, favourite and reminder icons, price and payment controls, loading, no-connection and
 * retry panels, description and web content, progress, quiz and certificate views, and stores each
 * in the fragment's fields. Eight views get debounced click listeners that call no-argument
 * fragment methods. The connection-retry text and the retry button both route to
 * clicktvAll_tryconnection. There is no decor-view constructor, so the caller must supply the
 * inflated root. unbind clears all fields and listeners and throws if run twice.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.R;

public class Frg_Training_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind nulls it to mark the binding as spent.
   */
  private Frg_Training target;

  /**
   * The eight fields from here down keep each clickable view only so unbind can detach its
   * listener. Four of them, for tv_add, tvAll_tryconnection, tvRetry and tv_userResult, have no
   * matching fragment field.
   */
  private View view7f0a02cc;

  private View view7f0a0699;

  private View view7f0a0714;

  private View view7f0a02e7;

  private View view7f0a0606;

  private View view7f0a0660;

  private View view7f0a065d;

  private View view7f0a077c;

  @UiThread
  public Frg_Training_ViewBinding(final Frg_Training target, View source) {
    this.target = target;

    target.rl_fav = Utils.findRequiredViewAsType(source, R.id.rl_fav, "field 'rl_fav'", RelativeLayout.class);
    // Field names and ids differ here. rv_list_course is read from R.id.rvList, while the rvList
    // field below is read from R.id.rv_list. A change to either list must follow the id, not the
    // field name.
    target.rv_list_course = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rv_list_course'", RecyclerView.class);
    // One lookup yields both the iv_fav field and the view that receives the click listener.
    View view = Utils.findRequiredView(source, R.id.iv_fav, "field 'iv_fav' and method 'iv_fav'");
    target.iv_fav = Utils.castView(view, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
    view7f0a02cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers in this fragment take no arguments, so the tapped view p0 is not passed on.
        target.iv_fav();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reminder, "field 'iv_reminder' and method 'iv_reminder'");
    target.iv_reminder = Utils.castView(view, R.id.iv_reminder, "field 'iv_reminder'", ImageView.class);
    view7f0a02e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_reminder();
      }
    });
    // pb_fav is an AVLoadingIndicatorView, while pv_loadingbt below is a ProgressView from a
    // different library. Each layout element must match its declared class or the cast check
    // fails.
    target.pb_fav = Utils.findRequiredViewAsType(source, R.id.pb_fav, "field 'pb_fav'", AVLoadingIndicatorView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_display_price = Utils.findRequiredViewAsType(source, R.id.tv_display_price, "field 'tv_display_price'", TextView.class);
    target.rl_payment = Utils.findRequiredViewAsType(source, R.id.rl_payment, "field 'rl_payment'", RelativeLayout.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.tv_user_access_count = Utils.findRequiredViewAsType(source, R.id.tv_user_access_count, "field 'tv_user_access_count'", TextView.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    // tvNotItem is read from the tvNoitem id, which is spelled differently from the field name.
    target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNoitem, "field 'tvNotItem'", TextView.class);
    target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    // tvbutton_toggle and button_toggle are read from the tvexpandview and llbutton_toggle ids
    // respectively, not from ids matching their names.
    target.tvbutton_toggle = Utils.findRequiredViewAsType(source, R.id.tvexpandview, "field 'tvbutton_toggle'", TextView.class);
    target.button_toggle = Utils.findRequiredViewAsType(source, R.id.llbutton_toggle, "field 'button_toggle'", LinearLayout.class);
    target.ll_desc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_payment is both stored and clickable. Its listener calls tv_payment on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_payment, "field 'tv_payment' and method 'tv_payment'");
    target.tv_payment = Utils.castView(view, R.id.tv_payment, "field 'tv_payment'", TextView.class);
    view7f0a0714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_payment();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // view_middle, rlUserResult, rlQuizs and rlCertificate are kept as plain View, so any widget
    // class under these ids is accepted.
    target.view_middle = Utils.findRequiredView(source, R.id.view_middle, "field 'view_middle'");
    // The WebView is held by the fragment until unbind. unbind only nulls this field and makes no
    // WebView call.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.rlUserResult = Utils.findRequiredView(source, R.id.rlUserResult, "field 'rlUserResult'");
    target.ll_present = Utils.findRequiredViewAsType(source, R.id.ll_present, "field 'll_present'", LinearLayout.class);
    target.tv_present = Utils.findRequiredViewAsType(source, R.id.tv_present, "field 'tv_present'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    // tvQuizs is stored and clickable; the listener calls the fragment's tvQuizs method.
    view = Utils.findRequiredView(source, R.id.tvQuizs, "field 'tvQuizs' and method 'tvQuizs'");
    target.tvQuizs = Utils.castView(view, R.id.tvQuizs, "field 'tvQuizs'", TextView.class);
    view7f0a065d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvQuizs();
      }
    });
    target.rlQuizs = Utils.findRequiredView(source, R.id.rlQuizs, "field 'rlQuizs'");
    target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tvCertificate, "field 'tvCertificate'", TextView.class);
    target.rlCertificate = Utils.findRequiredView(source, R.id.rlCertificate, "field 'rlCertificate'");
    // This view is bound solely for its click. The listener field is the only reference kept to
    // it.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
    view7f0a0606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    // The retry button reuses clicktvAll_tryconnection, so both retry controls run the same
    // handler. Each still has its own listener and its own field.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
    view7f0a0660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    // tv_add is bound only for its click and has no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'tv_add'");
    view7f0a0699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add();
      }
    });
    // tv_userResult is also bound only for its click; the fragment never receives the view itself.
    view = Utils.findRequiredView(source, R.id.tv_userResult, "method 'tv_userResult'");
    view7f0a077c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_userResult();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Frg_Training target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-three view fields are nulled, including the clickable ones that also have fields.
    // The four click-only views are released solely by the listener section below.
    target.rl_fav = null;
    target.rv_list_course = null;
    target.iv_fav = null;
    target.iv_reminder = null;
    target.pb_fav = null;
    target.tv_price = null;
    target.tv_display_price = null;
    target.rl_payment = null;
    target.rl_add = null;
    target.tv_user_access_count = null;
    target.rlNoWifi = null;
    target.llMain = null;
    target.rlLoading = null;
    target.tvNotItem = null;
    target.pv_loadingbt = null;
    target.rlRetry = null;
    target.tvbutton_toggle = null;
    target.button_toggle = null;
    target.ll_desc = null;
    target.tv_title = null;
    target.tv_payment = null;
    target.rvList = null;
    target.view_middle = null;
    target.webView = null;
    target.llLoading = null;
    target.rlUserResult = null;
    target.ll_present = null;
    target.tv_present = null;
    target.progressbar = null;
    target.tvQuizs = null;
    target.rlQuizs = null;
    target.tvCertificate = null;
    target.rlCertificate = null;

    // Each listener is removed before its field is nulled, so the views stop holding listeners
    // that capture the fragment.
    view7f0a02cc.setOnClickListener(null);
    view7f0a02cc = null;
    view7f0a02e7.setOnClickListener(null);
    view7f0a02e7 = null;
    view7f0a0714.setOnClickListener(null);
    view7f0a0714 = null;
    view7f0a065d.setOnClickListener(null);
    view7f0a065d = null;
    view7f0a0606.setOnClickListener(null);
    view7f0a0606 = null;
    view7f0a0660.setOnClickListener(null);
    view7f0a0660 = null;
    view7f0a0699.setOnClickListener(null);
    view7f0a0699 = null;
    view7f0a077c.setOnClickListener(null);
    view7f0a077c = null;
  }
}
