package garvidor.companyapp.training.Base_Partion.Training.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The answer to a favourite toggle: whether it was done, and whether the item is now a favourite (1). */
public class Ser_Favorite_Store {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("bookmark")
    @Expose
    private int bookmark;

    public boolean isStatus() {
        return status;
    }

    public int getBookmark() {
        return bookmark;
    }
}
