/*
 * Wires a Dialog_Codeoff instance to its layout: price and discount text views, a discount-code
 * input with its apply button, two loading indicators, a rules row with checkbox and link, and
 * next and exit controls. Taps on tvNext, tvOkOff and iv_exit are forwarded, each with the tapped
 * view, to the dialog methods of the same names. unbind nulls every field, removes the three
 * listeners and throws if called a second time.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.R;

public class Dialog_Codeoff_ViewBinding implements Unbinder {
  private Dialog_Codeoff target;

  /**
   * This field and the two below keep the next, apply-code and exit views only so unbind can
   * remove their listeners.
   */
  private View view7f0a0647;

  private View view7f0a064d;

  private View view7f0a02c9;

  @UiThread
  public Dialog_Codeoff_ViewBinding(Dialog_Codeoff target) {
    // The lookups start from the window's decor view, so the dialog's content must already be set;
    // otherwise each required lookup throws naming its field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dialog_Codeoff_ViewBinding(final Dialog_Codeoff target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // The view is found once, then used twice: it is cast into the tvNext field and given the
    // click listener. A missing id fails with a message naming both.
    View view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'tvNext'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view7f0a0647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through as the handler's argument.
        target.tvNext(p0);
      }
    });
    // A typed lookup fails here, naming the field, if the layout holds a different widget class
    // under this id.
    target.tvPersentOff = Utils.findRequiredViewAsType(source, R.id.tvPersentOff, "field 'tvPersentOff'", TextView.class);
    target.tvPriceOff = Utils.findRequiredViewAsType(source, R.id.tvPriceOff, "field 'tvPriceOff'", TextView.class);
    target.pb_payment = Utils.findRequiredViewAsType(source, R.id.pb_payment, "field 'pb_payment'", AVLoadingIndicatorView.class);
    target.edtOff = Utils.findRequiredViewAsType(source, R.id.edtOff, "field 'edtOff'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvOkOff, "field 'tvOkOff' and method 'tvOkOff'");
    target.tvOkOff = Utils.castView(view, R.id.tvOkOff, "field 'tvOkOff'", TextView.class);
    view7f0a064d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOkOff(p0);
      }
    });
    target.pb_do = Utils.findRequiredViewAsType(source, R.id.pb_do, "field 'pb_do'", AVLoadingIndicatorView.class);
    // llRules is bound as a plain View, so no class check is made on it.
    target.llRules = Utils.findRequiredView(source, R.id.llRules, "field 'llRules'");
    target.cbRules = Utils.findRequiredViewAsType(source, R.id.cbRules, "field 'cbRules'", CheckBox.class);
    target.tvRulesLink = Utils.findRequiredViewAsType(source, R.id.tvRulesLink, "field 'tvRulesLink'", TextView.class);
    // The exit view is bound only for its click. The dialog has no field for it, so view7f0a02c9
    // is the sole reference that unbind can use.
    view = Utils.findRequiredView(source, R.id.iv_exit, "method 'iv_exit'");
    view7f0a02c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_exit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_Codeoff target = this.target;
    // The guard makes unbind one-shot; the binding cannot be reused after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvPrice = null;
    target.tvNext = null;
    target.tvPersentOff = null;
    target.tvPriceOff = null;
    target.pb_payment = null;
    target.edtOff = null;
    target.tvOkOff = null;
    target.pb_do = null;
    target.llRules = null;
    target.cbRules = null;
    target.tvRulesLink = null;

    // Each stored view has its listener removed before the reference is dropped, releasing the
    // anonymous listeners that capture the dialog.
    view7f0a0647.setOnClickListener(null);
    view7f0a0647 = null;
    view7f0a064d.setOnClickListener(null);
    view7f0a064d = null;
    view7f0a02c9.setOnClickListener(null);
    view7f0a02c9 = null;
  }
}
