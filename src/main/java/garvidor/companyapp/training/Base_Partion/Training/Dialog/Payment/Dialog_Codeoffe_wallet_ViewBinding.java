/*
 * Binds a Dialog_Codeoffe_wallet instance to its layout. It covers the same price, discount-code,
 * loading and rules views as the plain code dialog, plus a main container, a wallet row with its
 * text, and an add-wallet control. Four views forward taps, each with the tapped view, to dialog
 * methods: tvNext, tvOkOff, iv_exit and tvAddWallet. The last two have no field on the dialog and
 * exist only through this binding. unbind nulls every bound field, detaches all four listeners and
 * throws if called twice.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.R;

public class Dialog_Codeoffe_wallet_ViewBinding implements Unbinder {
  private Dialog_Codeoffe_wallet target;

  /**
   * These four fields keep the clickable views solely so unbind can remove their listeners. Two of
   * them, exit and add-wallet, are never stored on the dialog.
   */
  private View view7f0a0647;

  private View view7f0a064d;

  private View view7f0a02c9;

  private View view7f0a0602;

  @UiThread
  public Dialog_Codeoffe_wallet_ViewBinding(Dialog_Codeoffe_wallet target) {
    // The decor view is the search root, so the dialog's content must already be set on its window
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dialog_Codeoffe_wallet_ViewBinding(final Dialog_Codeoffe_wallet target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // Every lookup here is required. The layout must therefore contain every id used in this
    // constructor, including the wallet ones; otherwise construction throws with the field or
    // method name.
    View view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'tvNext'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view7f0a0647 = view;
    // Debounced, so a second tap that arrives before the first has finished dispatching is dropped
    // instead of calling tvNext again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNext(p0);
      }
    });
    target.tvPersentOff = Utils.findRequiredViewAsType(source, R.id.tvPersentOff, "field 'tvPersentOff'", TextView.class);
    target.tvPriceOff = Utils.findRequiredViewAsType(source, R.id.tvPriceOff, "field 'tvPriceOff'", TextView.class);
    // llMain must be a LinearLayout in the layout. Any other class fails the cast check here, at
    // bind time.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.pb_payment = Utils.findRequiredViewAsType(source, R.id.pb_payment, "field 'pb_payment'", AVLoadingIndicatorView.class);
    target.edtOff = Utils.findRequiredViewAsType(source, R.id.edtOff, "field 'edtOff'", EditText.class);
    // The local view variable is reused for each clickable lookup. Each result is saved in its own
    // field first, so later reuse loses nothing.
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
    // llWallet is bound as a plain View, as llRules is below, so neither one is class-checked.
    target.llWallet = Utils.findRequiredView(source, R.id.llWallet, "field 'llWallet'");
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tvWallet, "field 'tvWallet'", TextView.class);
    target.llRules = Utils.findRequiredView(source, R.id.llRules, "field 'llRules'");
    target.cbRules = Utils.findRequiredViewAsType(source, R.id.cbRules, "field 'cbRules'", CheckBox.class);
    target.tvRulesLink = Utils.findRequiredViewAsType(source, R.id.tvRulesLink, "field 'tvRulesLink'", TextView.class);
    // The exit view is used only as a click source; no dialog field receives it.
    view = Utils.findRequiredView(source, R.id.iv_exit, "method 'iv_exit'");
    view7f0a02c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_exit(p0);
      }
    });
    // tvAddWallet is likewise click-only. Its listener field is the only reference that keeps it
    // reachable for unbind.
    view = Utils.findRequiredView(source, R.id.tvAddWallet, "method 'tvAddWallet'");
    view7f0a0602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view to the dialog's add-wallet handler.
        target.tvAddWallet(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_Codeoffe_wallet target = this.target;
    // After the first unbind, target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvPrice = null;
    target.tvNext = null;
    target.tvPersentOff = null;
    target.tvPriceOff = null;
    target.llMain = null;
    target.pb_payment = null;
    target.edtOff = null;
    target.tvOkOff = null;
    target.pb_do = null;
    target.llWallet = null;
    target.tvWallet = null;
    target.llRules = null;
    target.cbRules = null;
    target.tvRulesLink = null;

    view7f0a0647.setOnClickListener(null);
    view7f0a0647 = null;
    view7f0a064d.setOnClickListener(null);
    view7f0a064d = null;
    view7f0a02c9.setOnClickListener(null);
    view7f0a02c9 = null;
    // Because the add-wallet view has no dialog field, this is the only place its listener is
    // released.
    view7f0a0602.setOnClickListener(null);
    view7f0a0602 = null;
  }
}
