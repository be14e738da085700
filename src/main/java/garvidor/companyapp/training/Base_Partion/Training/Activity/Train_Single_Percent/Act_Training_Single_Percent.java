package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent;

import garvidor.companyapp.training.Component.Act_Bare;

/** A screen outside this app's code (README): a bare activity, so that its starts work.
 */
public class Act_Training_Single_Percent extends Act_Bare {
}
