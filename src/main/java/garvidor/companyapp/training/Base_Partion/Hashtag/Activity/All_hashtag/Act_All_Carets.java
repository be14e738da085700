package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag;

import garvidor.companyapp.training.Component.Act_Bare;

/** Placeholder until its issue lands: the screen's own code replaces this.
 */
public class Act_All_Carets extends Act_Bare {
}
