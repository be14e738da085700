package garvidor.companyapp.training.Base_Partion.Training.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The answer to a favourite toggle: whether it was done and the product's bookmark state now (1 = bookmarked). */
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
