package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single;

import garvidor.companyapp.training.Component.Act_Bare;

/** Placeholder until its issue lands: the screen's own code replaces this.
 */
public class Act_Training_Single extends Act_Bare {
}
