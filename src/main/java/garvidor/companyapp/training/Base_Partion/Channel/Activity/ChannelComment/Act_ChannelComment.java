package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment;

import garvidor.companyapp.training.Component.Act_Bare;

/** A screen outside this app's code (README): a bare activity, so that its starts work.
 */
public class Act_ChannelComment extends Act_Bare {
}
