/*
 * Gson model of one list item. Gson fills each field from the JSON key named in its
 * @SerializedName, and the code only reads the fields back through getters, because nothing here
 * sets them. Prices are kept as strings and the two percentages as ints, so a missing percent key
 * reads as 0 rather than null. pic and file nest Obj_File objects that carry a media path and its
 * type.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One product, training, course or learning item of a list. */
public class Obj_Data {

    @SerializedName("uuid")
    @Expose
    private String uuid;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("ex_price")
    @Expose
    private String ex_price;

    /**
     * This is an int, unlike the string prices around it, so it can't tell a missing key apart
     * from a real 0.
     */
    @SerializedName("discount_percent")
    @Expose
    private int discount_percent;

    @SerializedName("discount_price")
    @Expose
    private String discount_price;

    @SerializedName("percent")
    @Expose
    private int percent;

    @SerializedName("parent_title")
    @Expose
    private String parent_title;

    @SerializedName("category_title")
    @Expose
    private String category_title;

    /**
     * If the JSON has no "pic" or "file" object, the field and its getter stay null, so check
     * before calling getPath.
     */
    @SerializedName("pic")
    @Expose
    private Obj_File pic;

    @SerializedName("file")
    @Expose
    private Obj_File file;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * This getter has an underscore, unlike the others, and it is the only reader of the image
     * key.
     */
    public String get_image() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getEx_price() {
        return ex_price;
    }

    public int getDiscount_percent() {
        return discount_percent;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public int getPercent() {
        return percent;
    }

    public String getParent_title() {
        return parent_title;
    }

    public String getCategory_title() {
        return category_title;
    }

    public Obj_File getPic() {
        return pic;
    }

    public Obj_File getFile() {
        return file;
    }
}
