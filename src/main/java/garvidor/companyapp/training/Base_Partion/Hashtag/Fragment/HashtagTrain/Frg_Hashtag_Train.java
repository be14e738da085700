/*
 * Fills in the training tab of the hashtag results. It supplies the type "train" and sets its
 * loaded flag through setStatus_train. A tapped training opens by its uuid under the
 * "product_uuid" extra.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagTrain;

import android.content.Intent;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.Frg_Hashtag_Base;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;

/** Trainings with the hashtag; a tap opens the training. */
public class Frg_Hashtag_Train extends Frg_Hashtag_Base {

    @Override
    protected String type() {
        return "train";
    }

    @Override
    protected void setLoaded() {
        sharedPreference.setStatus_train(true);
    }

    @Override
    protected Intent open(Obj_Data item) {
        // The percent-active setting picks the screen: when it is on, the percent variant opens,
        // otherwise the plain single-training screen; both get the same extra.
        Class<?> screen = sharedPreference.get_Percent_Active() ? Act_Training_Single_Percent.class : Act_Training_Single.class;
        return new Intent(getContext(), screen).putExtra("product_uuid", item.getUuid());
    }
}
