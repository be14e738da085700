package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The answer to a user update such as the push token. */
public class Ser_User_Update {

    @SerializedName("status")
    @Expose
    private boolean status;
}
