/*
 * Fills in the file tab of the hashtag results, with the result type "file" and its own loaded
 * flag in shared preferences.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagFile;

import android.content.Intent;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.Frg_Hashtag_Base;

/** Training files with the hashtag; a tap plays the file online, as the learning list does. */
public class Frg_Hashtag_File extends Frg_Hashtag_Base {

    @Override
    protected String type() {
        return "file";
    }

    @Override
    protected void setLoaded() {
        sharedPreference.setStatus_hashtag_file(true);
    }

    @Override
    protected Intent open(Obj_Data item) {
        // The player gets a full address: the stored file base URL with the item's file path
        // appended. No separator is added, so one of the two must supply the slash between them.
        return new Intent(getContext(), Act_VideoPlayer.class)
                .putExtra("file_name", sharedPreference.get_file_url() + item.getFile().getPath())
                .putExtra("type", "online");
    }
}
