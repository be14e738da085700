package garvidor.companyapp.training.Base_Partion.Learning_Application.Activity;

import garvidor.companyapp.training.Component.Act_Bare;

/** Placeholder until its issue lands: the screen's own code replaces this.
 */
public class Act_Learn_App extends Act_Bare {
}
