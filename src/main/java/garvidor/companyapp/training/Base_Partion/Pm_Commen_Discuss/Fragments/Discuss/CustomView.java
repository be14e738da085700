package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;

/** Listeners of the discussion screens' dialogs. */
public final class CustomView {

    private CustomView() {
    }

    /** A dialog button: 12 confirms deleting the message arg of the Frg_AllDiscuss target. */
    public static class DialogActionListener implements View.OnClickListener {

        private final int index;
        private final Object target, arg;

        public DialogActionListener(int index, Object target, Object arg) {
            this.index = index;
            this.target = target;
            this.arg = arg;
        }

        @Override
        public void onClick(View v) {
            if (index == 12)
                Frg_AllDiscuss.onDeleteConfirmClick((Frg_AllDiscuss) target, (Obj_Message) arg, v);
        }
    }
}
