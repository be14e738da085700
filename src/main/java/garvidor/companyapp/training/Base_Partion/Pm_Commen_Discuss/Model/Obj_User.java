/*
 * Gson model of a message's author. Its fields are filled from the JSON keys of the same names and
 * have only getters, so an author is read-only once parsed.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The author of a discussion or an answer. */
public class Obj_User {

    @SerializedName("uuid")
    @Expose
    private String uuid;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("family")
    @Expose
    private String family;

    @SerializedName("avatar")
    @Expose
    private String avatar;

    /**
     * Adapter_Discuss compares this with the signed-in user's stored uuid to decide which rows may
     * be deleted.
     */
    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }

    public String getAvatar() {
        return avatar;
    }
}
