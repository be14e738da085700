/*
 * Gson reads "data" into Obj_Carets items, in the form Adapter_Carets.setData takes, and "meta"
 * into an Obj_Meta; a field stays null when its key is absent from the JSON.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;

/** A paged list of hashtags. */
public class Ser_Carets {

    @SerializedName("data")
    @Expose
    private List<Obj_Carets> data;

    @SerializedName("meta")
    @Expose
    private Obj_Meta meta;

    public List<Obj_Carets> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }
}
