package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The answer of a home section loader: its items. */
public class Ser_Home_List {

    @SerializedName("data")
    @Expose
    private List<Obj_Home_Item> data;

    public List<Obj_Home_Item> getData() {
        return data;
    }
}
