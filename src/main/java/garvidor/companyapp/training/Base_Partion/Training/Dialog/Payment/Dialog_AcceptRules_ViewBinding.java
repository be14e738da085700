/*
 * Connects a Dialog_AcceptRules instance to its layout. It looks up the rules checkbox, the rules
 * link text, the confirm button and a loading indicator by id and stores each one in the dialog's
 * fields. Taps on confirm are sent to onConfirmClick. unbind undoes all of this, clearing the
 * fields and the click listener; it may run only after construction and at most once.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.R;

public class Dialog_AcceptRules_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets this to null, which is how a second unbind call is
   * detected and rejected.
   */
  private Dialog_AcceptRules target;

  /**
   * Holds the confirm view only so unbind can later detach its click listener.
   */
  private View view7f0a0612;

  @UiThread
  public Dialog_AcceptRules_ViewBinding(Dialog_AcceptRules target) {
    // The search root is the window's decor view, so the dialog's content must already be set on
    // its window. If it is not, the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dialog_AcceptRules_ViewBinding(final Dialog_AcceptRules target, View source) {
    this.target = target;

    target.cbRules = Utils.findRequiredViewAsType(source, R.id.cbRules, "field 'cbRules'", CheckBox.class);
    target.tvRulesLink = Utils.findRequiredViewAsType(source, R.id.tvRulesLink, "field 'tvRulesLink'", TextView.class);
    // One lookup serves both the field and the click handler. If the id is absent, the error
    // message names both bindings.
    View view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onConfirmClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view7f0a0612 = view;
    // The debouncing listener ignores a tap that arrives before the previous click has finished
    // dispatching on the main thread, so a quick double tap runs onConfirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_AcceptRules target = this.target;
    // A second unbind throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbRules = null;
    target.tvRulesLink = null;
    target.tvConfirm = null;
    target.pbLoading = null;

    // The listener is removed before the reference is dropped, so the view no longer keeps the
    // anonymous listener, which captures the dialog.
    view7f0a0612.setOnClickListener(null);
    view7f0a0612 = null;
  }
}
