package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList;

import garvidor.companyapp.training.Component.Act_Bare;

/** A screen outside this app's code (README): a bare activity, so that its starts work.
 */
public class Act_List_All_Channel extends Act_Bare {
}
