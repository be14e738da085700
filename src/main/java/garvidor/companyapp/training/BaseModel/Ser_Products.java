/*
 * Gson model of one page of items. data holds the page's Obj_Data entries and meta holds its
 * paging, which Frg_Hashtag_Base reads to replace or extend its list.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A paged list of items. */
public class Ser_Products {

    @SerializedName("data")
    @Expose
    private List<Obj_Data> data;

    @SerializedName("meta")
    @Expose
    private Obj_Meta meta;

    public List<Obj_Data> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }
}
