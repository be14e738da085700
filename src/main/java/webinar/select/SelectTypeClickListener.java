/*
 * Routes a click to one of three static handlers on the held selection dialog, chosen by the index
 * fixed at construction.
 */
package webinar.select;

import android.view.View;

import webinar.Dialog_SelectType;

public final class SelectTypeClickListener implements View.OnClickListener {
    public final int index;
    public final Dialog_SelectType selectType;

    public SelectTypeClickListener(Dialog_SelectType selectType, int index) {
        this.index = index;
        this.selectType = selectType;
    }

    @Override
    public final void onClick(View view) {
        // The mapping is not in index order: 0 goes to handleSecondClick and 1 to
        // handleFirstClick, while 2 or any other value, negatives included, goes to
        // handleThirdClick.
        switch (index) {
            case 0:
                Dialog_SelectType.handleSecondClick(selectType, view);
                break;
            case 1:
                Dialog_SelectType.handleFirstClick(selectType, view);
                break;
            default:
                Dialog_SelectType.handleThirdClick(selectType, view);
                break;
        }
    }
}
