/*
 * One listener class serves several of Frg_AllDiscuss's buttons. Each instance carries an index
 * and passes the click, with its view, to the matching static handler of the fragment it was built
 * for.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import android.view.View;

/** The clicks of Frg_AllDiscuss: 0 try connection, 1 retry, 2 search, 3 cancel a delete. */
public class AllDiscussClickListener implements View.OnClickListener {

    private final Frg_AllDiscuss fragment;
    private final int index;

    public AllDiscussClickListener(Frg_AllDiscuss fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // An index outside 0 to 3 matches no case, so such a click does nothing.
        switch (index) {
            case 0:
                Frg_AllDiscuss.onTryConnectionClick(fragment, v);
                break;
            case 1:
                Frg_AllDiscuss.onRetryButtonClick(fragment, v);
                break;
            case 2:
                Frg_AllDiscuss.onSearchClick(fragment, v);
                break;
            case 3:
                Frg_AllDiscuss.onCancelDeleteClick(fragment, v);
                break;
        }
    }
}
