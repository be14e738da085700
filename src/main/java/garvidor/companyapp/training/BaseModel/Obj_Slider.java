package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One slide: an image under the stored file URL. */
public class Obj_Slider {

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
