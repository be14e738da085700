/*
 * Gson model of the paging numbers in a list answer. The list screens compare current_page with
 * last_page to decide whether to ask for another page, and they clear their list when current_page
 * is 1.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Paging information of a list answer. */
public class Obj_Meta {

    @SerializedName("current_page")
    @Expose
    private int current_page;

    @SerializedName("last_page")
    @Expose
    private int last_page;

    @SerializedName("per_page")
    @Expose
    private int perPage;

    @SerializedName("total")
    @Expose
    private int total;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotal() {
        return total;
    }

    /**
     * This returns the same field as getCurrent_page, so the two getters can be used in place of
     * each other.
     */
    public int getCurrentPage() {
        return current_page;
    }
}
