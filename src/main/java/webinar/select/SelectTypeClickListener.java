package webinar.select;

import android.view.View;

import webinar.Dialog_SelectType;

/**
 * Routes clicks from Dialog_SelectType to one of three handlers, chosen by the index fixed at
 * construction.
 */
public final class SelectTypeClickListener implements View.OnClickListener {
    public final int index;
    public final Dialog_SelectType selectType;

    public SelectTypeClickListener(Dialog_SelectType dialog_SelectType, int i) {
        this.index = i;
        this.selectType = dialog_SelectType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        Dialog_SelectType dialog_SelectType = this.selectType;
        // The index order does not follow the handler names: 0 calls handleSecondClick, 1 calls
        // handleFirstClick, and any other value calls handleThirdClick.
        switch (i) {
            case 0:
                Dialog_SelectType.handleSecondClick(dialog_SelectType, view);
                break;
            case 1:
                Dialog_SelectType.handleFirstClick(dialog_SelectType, view);
                break;
            default:
                Dialog_SelectType.handleThirdClick(dialog_SelectType, view);
                break;
        }
    }
}
