package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import garvidor.companyapp.training.Component.Act_Bare;

/** A screen outside this app's code (README): a bare activity, so that its starts work.
 */
public class Act_Category_Single extends Act_Bare {
}
