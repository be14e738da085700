/*
 * Tells a grid layout how many columns each main-screen item spans, based on whether Act_Main
 * reports that position as horizontal.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import androidx.recyclerview.widget.GridLayoutManager;

class MainSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    MainSpanSizeLookup() {
    }

    @Override
    public int getSpanSize(int position) {
        return Act_Main.isHorizentalView(position) ? 3 : 2; //horizontal items take 3 spans, others 2
    }
}
