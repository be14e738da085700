/*
 * Routes a view touch to DashBoardFragment.onViewTouch when caseId is 0 and to
 * Act_Main.onViewTouch for any other value, casting target to the matching type.
 */
package ir.welnevo.dictionarymodule.ui.view.fragment;

import android.view.MotionEvent;
import android.view.View;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;

public final class DispatchingTouchListener implements View.OnTouchListener {
    public final int caseId;
    public final Object target;

    public DispatchingTouchListener(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's boolean is returned unchanged, so the handler decides whether Android
        // treats the touch as consumed.
        switch (caseId) {
            case 0:
                return DashBoardFragment.onViewTouch((DashBoardFragment) target, view, motionEvent);
            default:
                return Act_Main.onViewTouch((Act_Main) target, view, motionEvent);
        }
    }
}
