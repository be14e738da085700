/*
 * Fills in the forum tab of the hashtag results. The base fragment gets the type "forum", and the
 * tab is marked loaded through setStatus_hashtag_Bahoosh. A tapped message opens through
 * Act_ForumSingle, whose key here is "message_uuid" rather than "uuid".
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagForum;

import android.content.Intent;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.Frg_Hashtag_Base;

/** Forum messages with the hashtag; a tap opens the message. */
public class Frg_Hashtag_Forum extends Frg_Hashtag_Base {

    @Override
    protected String type() {
        return "forum";
    }

    @Override
    protected void setLoaded() {
        sharedPreference.setStatus_hashtag_Bahoosh(true);
    }

    @Override
    protected Intent open(Obj_Data item) {
        return new Intent(getContext(), Act_ForumSingle.class).putExtra("message_uuid", item.getUuid());
    }
}
