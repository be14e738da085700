/*
 * Fills in the channel tab of the hashtag results. The shared base fragment gets the result type
 * "channel", and this tab's loaded flag is recorded in shared preferences. A tapped post opens
 * through Act_ChannelSingle, keyed by its uuid under the "uuid" extra.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagChannel;

import android.content.Intent;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.Frg_Hashtag_Base;

/** Channel posts with the hashtag; a tap opens the post. */
public class Frg_Hashtag_channel extends Frg_Hashtag_Base {

    @Override
    protected String type() {
        return "channel";
    }

    @Override
    protected void setLoaded() {
        sharedPreference.setStatus_hashtag_channel(true);
    }

    @Override
    protected Intent open(Obj_Data item) {
        return new Intent(getContext(), Act_ChannelSingle.class).putExtra("uuid", item.getUuid());
    }
}
