/*
 * Gson fills title from the JSON "title" key; Adapter_Carets adds the "#" when showing it.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One hashtag. */
public class Obj_Carets {

    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
