/*
 * Gson model for one certificate request, filled from the JSON keys named in @SerializedName. The
 * nested User and Product objects hold who asked and for which course. @Expose matters only if the
 * Gson instance is built to exclude fields without it.
 */
package garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjListCertificate {


    /**
     * Path relative to the file base URL; the adapter shows a download link only when this is
     * non-null and non-empty.
     */
    @SerializedName("pdf_path")
    @Expose
    private String pdfPath;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The adapter recognises "pending", "submitted" and "rejected" here.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("product")
    @Expose
    private Product product;
    /**
     * Shown verbatim after the date label, with no parsing.
     */
    @SerializedName("requested_at_jalali")
    @Expose
    private String requested_at_jalali;
    @SerializedName("user")
    @Expose
    private User user;

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getRequested_at_jalali() {
        return requested_at_jalali;
    }

    public void setRequested_at_jalali(String requested_at_jalali) {
        this.requested_at_jalali = requested_at_jalali;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }


    /**
     * Inner, non-static class, so each instance belongs to an enclosing ObjListCertificate; only
     * title is shown in the row.
     */
    public class Product {

        @SerializedName("uuid")
        @Expose
        private String uuid;
        @SerializedName("title")
        @Expose
        private String title;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * name gives both the displayed name and its upper-cased first letter as the avatar initial,
     * and avatar_path is appended to the file base URL.
     */
    public class User {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("national_code")
        @Expose
        private String national_code;
        @SerializedName("avatar_path")
        @Expose
        private String avatar_path;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNational_code() {
            return national_code;
        }

        public void setNational_code(String national_code) {
            this.national_code = national_code;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }
    }
}
