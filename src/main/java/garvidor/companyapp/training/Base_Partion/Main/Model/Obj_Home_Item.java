/*
 * Gson maps the five JSON keys onto same-named fields, and since there are only getters, each item
 * is read-only after parsing.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One item of a home section: what it shows and the link a tap opens. */
public class Obj_Home_Item {

    @SerializedName("uuid")
    @Expose
    private String uuid;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * link_type and link_value stay raw strings; nothing in this class interprets or checks them.
     */
    @SerializedName("link_type")
    @Expose
    private String link_type;

    @SerializedName("link_value")
    @Expose
    private String link_value;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getLink_value() {
        return link_value;
    }
}
