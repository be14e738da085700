package garvidor.companyapp.training.Base_Partion.Training.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The answer to a discount code: whether it applies, its percent and the new price. */
public class Ser_applyDiscountCode {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("percent")
    @Expose
    private int percent;

    @SerializedName("price")
    @Expose
    private String price;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getPercent() {
        return percent;
    }

    public String getPrice() {
        return price;
    }
}
