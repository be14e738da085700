/*
 * Gson wrapper for an answer whose "data" key holds one Obj_Message. getData returns null when
 * that key is missing.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One discussion with its attachment and answers. */
public class Ser_Message_Deatil_Disscuss {

    @SerializedName("data")
    @Expose
    private Obj_Message data;

    public Obj_Message getData() {
        return data;
    }
}
