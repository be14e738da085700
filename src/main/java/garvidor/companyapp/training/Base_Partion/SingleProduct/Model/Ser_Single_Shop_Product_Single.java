/*
 * Gson model of the single-product reply, with the product under "data". Obj_Product adds stock,
 * this user's basket count, the alert flag and the bookmark to the shared Obj_Data fields. Missing
 * JSON fields leave the ints at 0 and alert false, which the product page reads as out of stock,
 * an empty basket, no alert and not a favourite.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import garvidor.companyapp.training.BaseModel.Obj_Data;

/** One shop product. */
public class Ser_Single_Shop_Product_Single {

    @SerializedName("data")
    @Expose
    private Obj_Product data;

    /**
     * Null when the body has no "data" field.
     */
    public Obj_Product getData() {
        return data;
    }

    /** The product, its stock and what this user has done with it. */
    public static class Obj_Product extends Obj_Data {

        @SerializedName("stock")
        @Expose
        private int stock;

        @SerializedName("basket_count")
        @Expose
        private int basket_count;

        @SerializedName("alert")
        @Expose
        private boolean alert;

        @SerializedName("bookmark")
        @Expose
        private int bookmark;

        public int getStock() {
            return stock;
        }

        public int getBasket_count() {
            return basket_count;
        }

        public boolean isAlert() {
            return alert;
        }

        public int getBookmark() {
            return bookmark;
        }
    }
}
