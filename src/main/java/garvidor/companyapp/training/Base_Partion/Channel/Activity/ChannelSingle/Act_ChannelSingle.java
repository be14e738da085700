package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle;

import garvidor.companyapp.training.Component.Act_Bare;

/** A screen outside this app's code (README): a bare activity, so that its starts work.
 */
public class Act_ChannelSingle extends Act_Bare {
}
