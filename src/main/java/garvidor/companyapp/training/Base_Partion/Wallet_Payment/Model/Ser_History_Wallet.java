package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The wallet: its balance and the page that tops it up. */
public class Ser_History_Wallet {

    @SerializedName("balance")
    @Expose
    private String balance;

    @SerializedName("charge_url")
    @Expose
    private String charge_url;

    public String getBalance() {
        return balance;
    }

    public String getCharge_url() {
        return charge_url;
    }
}
