package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList;

import garvidor.companyapp.training.Component.Act_Bare;

/** A screen outside this app's code (README): a bare activity, so that its starts work.
 */
public class Act_Forum extends Act_Bare {
}
