package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss;

import garvidor.companyapp.training.Component.Act_Bare;

/** Placeholder until its issue lands: the screen's own code replaces this.
 */
public class Act_Discuss extends Act_Bare {
}
