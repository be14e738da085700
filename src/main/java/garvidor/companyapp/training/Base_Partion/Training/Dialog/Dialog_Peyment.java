/*
 * Activity shown as a centred dialog that lets the user choose between two payment paths. onCreate
 * sizes the window to full width and content height, plays a scale animation and reads the
 * uuid_value, type_param and price extras. CvPay opens Dialog_Codeoff and CvWallet opens
 * Dialog_Codeoffe_wallet, each passing on those same three extras unchanged, then finishes.
 * Touching outside the window also closes it.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import payment.dialog.PaymentDialogClickListener;

public class Dialog_Peyment extends AppCompatActivity {

    private String uuid_value, type_param,price;
    private int type_train;
    private Context contInst;
    private ClsSharedPreference sharedPreference;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void _bindViews() {
        // Must run after setContentView, since findViewById returns null before the layout is set.
        findViewById(R.id.CvPay).setOnClickListener(new PaymentDialogClickListener(this, 0));
        findViewById(R.id.CvWallet).setOnClickListener(new PaymentDialogClickListener(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width matches the parent and height wraps the content, so the dialog spans the screen
        // horizontally but is only as tall as its cards.
        getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        setContentView(R.layout.dialog_peyment);
        this.setFinishOnTouchOutside(true);
        _bindViews();
        contInst = this;
        sharedPreference = new ClsSharedPreference(this);
        // Extras missing from the intent come back null and are passed on as null.
        uuid_value=getIntent().getStringExtra("uuid_value");
        type_param=getIntent().getStringExtra("type_param");
        price=getIntent().getStringExtra("price");
        // Portrait is forced only on versions before O; on O and later the orientation is left
        // alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }



    /**
     * Finishing right after the start takes this dialog off the back stack, so Back from the next
     * screen does not return here.
     */
    public void CvPay(View view) {
        Intent intent=new Intent(contInst, Dialog_Codeoff.class);
        intent.putExtra("uuid_value", uuid_value);
        intent.putExtra("type_param", type_param);
        intent.putExtra("price", price);
        startActivity(intent);
        finish();
    }

    /**
     * Same extras as CvPay; only the target activity differs.
     */
    public void CvWallet(View view) {
        Intent intent=new Intent(contInst, Dialog_Codeoffe_wallet.class);
        intent.putExtra("uuid_value", uuid_value);
        intent.putExtra("type_param", type_param);
        intent.putExtra("price", price);
        startActivity(intent);
        finish();
    }
}
