package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A file of an item: its path under the stored file URL. */
public class Obj_File {

    @SerializedName("path")
    @Expose
    private String path;

    public String getPath() {
        return path;
    }

    /** 0 image, 1 video, 2 voice. */
    @SerializedName("type")
    @Expose
    private int type;

    public int getType() {
        return type;
    }
}
