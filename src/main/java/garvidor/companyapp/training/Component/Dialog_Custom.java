/*
 * Texts are set through the setters and copied into the views only in onCreate, which runs the
 * first time the dialog is shown. The setters must therefore be called before show(); later calls
 * change nothing on screen.
 */
package garvidor.companyapp.training.Component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import garvidor.companyapp.training.R;

/** The app's question dialog: a title, a message, an OK and (unless its text is empty) a cancel button. */
public class Dialog_Custom extends Dialog {

    private final View.OnClickListener okListener, cancelListener;
    /**
     * All four start as "", so the cancel button stays hidden unless setCancelText gives it text.
     */
    private String title = "", message = "", okText = "", cancelText = "";

    public Dialog_Custom(Context context, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        super(context);
        this.okListener = okListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        TextView ok = findViewById(R.id.tv_dialog_ok);
        ok.setText(okText);
        ok.setOnClickListener(okListener);
        TextView cancel = findViewById(R.id.tv_dialog_cancel);
        cancel.setText(cancelText);
        cancel.setVisibility(cancelText.isEmpty() ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(cancelListener);
    }

    /**
     * Overloads Dialog.setTitle for String arguments only; a CharSequence that is not a String
     * still goes to the window title instead.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessag(String message) {
        this.message = message;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }
}
