package garvidor.companyapp.training.Base_Partion.Training.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;

/** A list of products, and the categories it can be filtered by. */
public class Ser_AllTrainsProducts_Model {

    @SerializedName("data")
    @Expose
    private List<Obj_Data> data;

    @SerializedName("categories")
    @Expose
    private List<Obj_Category> categories;

    public List<Obj_Data> getData() {
        return data;
    }

    public List<Obj_Category> getCategories() {
        return categories;
    }

    /** A category: the list is filtered by its id; links name it by its uuid. */
    public static class Obj_Category {

        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("uuid")
        @Expose
        private String uuid;

        @SerializedName("title")
        @Expose
        private String title;

        public int getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }

        public String getTitle() {
            return title;
        }
    }
}
