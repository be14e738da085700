/*
 * Holds the parsed response for a single product. Gson fills these fields from JSON, matching the
 * key named in each @SerializedName, and callers read the result through getData() and
 * getMax_size(). The data object carries a parent Obj_Data, a list of Obj_Data, a config block, a
 * meta block and an information block, and information in turn holds a certificate-button object.
 * Every field is marked @Expose, so a Gson instance set to skip unexposed fields still maps all of
 * them. Keys absent from the JSON leave their fields at null, 0 or false, and setters let callers
 * patch a parsed object in place.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;

/**
 * The nested model types are declared as inner, non-static classes of this one rather than as
 * separate files.
 */
public class Ser_Products_Single {

    /**
     * Read from the top-level "max_size" key, which sits beside "data" rather than inside it.
     */
    @SerializedName("max_size")
    @Expose
    private int max_size;

    /**
     * Whole product payload from the "data" key. It is null when the key is missing or sent as
     * JSON null, so callers of getData() need to check it before descending.
     */
    @SerializedName("data")
    @Expose
    private Obj_Product data;


    /**
     * Maps the "data" object. Each of its five parts comes from its own key and may be null
     * independently of the others.
     */
    public class Obj_Product {

        /**
         * Uses the same Obj_Data type as the elements of list, so one shape serves both the parent
         * entry and its children.
         */
        @SerializedName("parent")
        @Expose
        private Obj_Data parent;

        /**
         * Elements of the "list" array, in JSON order. This is null when the key is absent, while
         * an empty JSON array gives an empty list.
         */
        @SerializedName("list")
        @Expose
        private List<Obj_Data> list;

        @SerializedName("config")
        @Expose
        private Obj_Config config;

        @SerializedName("meta")
        @Expose
        private Obj_Meta meta;

        @SerializedName("information")
        @Expose
        private Obj_Information information;

        public Obj_Information getInformation() {
            return information;
        }

        public Obj_Meta getMeta() {
            return meta;
        }

        public void setMeta(Obj_Meta meta) {
            this.meta = meta;
        }

        public void setInformation(Obj_Information information) {
            this.information = information;
        }

        public Obj_Config getConfig() {
            return config;
        }

        public void setConfig(Obj_Config config) {
            this.config = config;
        }

        public List<Obj_Data> getList() {
            return list;
        }

        public void setList(List<Obj_Data> list) {
            this.list = list;
        }

        public Obj_Data getParent() {
            return parent;
        }

        public void setParent(Obj_Data parent) {
            this.parent = parent;
        }
    }

    /**
     * Feature switches from the "config" object, held as ints rather than booleans. They keep
     * whatever number the server sends, and missing keys read as 0.
     */
    public class Obj_Config {
        @SerializedName("bookmark_able")
        @Expose
        private int bookmark_able;

        @SerializedName("quiz_able")
        @Expose
        private int quiz_able;

        @SerializedName("comment_able")
        @Expose
        private int comment_able;

        @SerializedName("discuss_able")
        @Expose
        private int discuss_able;

        public int getBookmark_able() {
            return bookmark_able;
        }

        public void setBookmark_able(int bookmark_able) {
            this.bookmark_able = bookmark_able;
        }

        public int getQuiz_able() {
            return quiz_able;
        }

        public void setQuiz_able(int quiz_able) {
            this.quiz_able = quiz_able;
        }

        public int getComment_able() {
            return comment_able;
        }

        public void setComment_able(int comment_able) {
            this.comment_able = comment_able;
        }

        public int getDiscuss_able() {
            return discuss_able;
        }

        public void setDiscuss_able(int discuss_able) {
            this.discuss_able = discuss_able;
        }
    }

    /**
     * Display, progress and purchase details read from the "information" object.
     */
    public class Obj_Information {

        @SerializedName("certificate_btn")
        @Expose
        private ObjCertificateBtn certificate_btn;

        @SerializedName("image")
        @Expose
        private String image;

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("bookmark")
        @Expose
        private int bookmark;
        @SerializedName("text_rules")
        @Expose
        private String text_rules;
        @SerializedName("userAccessCount")
        @Expose
        private int userAccessCount;

        /**
         * price and ex_price are kept as the strings that were sent, so no number parsing or
         * rounding happens in this model.
         */
        @SerializedName("price")
        @Expose
        private String price;

        @SerializedName("ex_price")
        @Expose
        private String ex_price;

        /**
         * The explicit null initializers match the default, and Gson replaces them only when the
         * key is present.
         */
        @SerializedName("slider")
        @Expose
        private List<Obj_Slider> slider = null;

        @SerializedName("tags")
        @Expose
        private List<Obj_Carets> tags = null;

        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("uuid")
        @Expose
        private String uuid;

        /**
         * The JSON key "progress_percent" maps to a field named percent, so getPercent and
         * setPercent are the accessors for that key.
         */
        @SerializedName("progress_percent")
        @Expose
        private int percent;

        /**
         * remember_status and continuous are plain ints with no range check here, so any value the
         * server sends passes through unchanged.
         */
        @SerializedName("remember_status")
        @Expose
        private int remember_status;

        @SerializedName("continuous")
        @Expose
        private int continuous;

        /**
         * Expects JSON true or false; like has_rules_in_buy, it reads as false when the key is
         * absent.
         */
        @SerializedName("accept_rules")
        @Expose
        private boolean accept_rules;

        @SerializedName("has_rules_in_buy")
        @Expose
        private boolean has_rules_in_buy;

        /**
         * introduce_count and introduce_status have no bounds check, so negative or unexpected
         * numbers are stored as sent.
         */
        @SerializedName("introduce_count")
        @Expose
        private int introduce_count;

        @SerializedName("introduce_status")
        @Expose
        private int introduce_status;

        public ObjCertificateBtn getCertificate_btn() {
            return certificate_btn;
        }

        public void setCertificate_btn(ObjCertificateBtn certificate_btn) {
            this.certificate_btn = certificate_btn;
        }

        public int getRemember_status() {
            return remember_status;
        }

        public void setRemember_status(int remember_status) {
            this.remember_status = remember_status;
        }

        public int getContinuous() {
            return continuous;
        }

        public void setContinuous(int continuous) {
            this.continuous = continuous;
        }

        public boolean isAccept_rules() {
            return accept_rules;
        }

        public void setAccept_rules(boolean accept_rules) {
            this.accept_rules = accept_rules;
        }

        public boolean isHas_rules_in_buy() {
            return has_rules_in_buy;
        }

        public void setHas_rules_in_buy(boolean has_rules_in_buy) {
            this.has_rules_in_buy = has_rules_in_buy;
        }

        /**
         * ex_price and text_rules have getters but no declared setters, so outside code can read
         * them but cannot replace them.
         */
        public String getEx_price() {
            return ex_price;
        }

        public String getText_rules() {
            return text_rules;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getUserAccessCount() {
            return userAccessCount;
        }

        public void setUserAccessCount(int userAccessCount) {
            this.userAccessCount = userAccessCount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<Obj_Carets> getTags() {
            return tags;
        }

        public void setTags(List<Obj_Carets> tags) {
            this.tags = tags;
        }

        public List<Obj_Slider> getSlider() {
            return slider;
        }

        public void setSlider(List<Obj_Slider> slider) {
            this.slider = slider;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getBookmark() {
            return bookmark;
        }

        public void setBookmark(int bookmark) {
            this.bookmark = bookmark;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }


        public int getIntroduce_count() {
            return introduce_count;
        }

        public void setIntroduce_count(int introduce_count) {
            this.introduce_count = introduce_count;
        }

        public int getIntroduce_status() {
            return introduce_status;
        }

        public void setIntroduce_status(int introduce_status) {
            this.introduce_status = introduce_status;
        }

        /**
         * Certificate button settings nested inside information under the "certificate_btn" key.
         * It is an inner class of Obj_Information, so it is one level deeper than the other
         * blocks.
         */
        public class ObjCertificateBtn {

            /**
             * status and show_status come from separate keys and are independent flags, so either
             * may be true while the other is false.
             */
            @SerializedName("status")
            @Expose
            private boolean status;

            @SerializedName("btn_title")
            @Expose
            private String btn_title;

            @SerializedName("show_status")
            @Expose
            private boolean show_status;

            @SerializedName("message")
            @Expose
            private String message;

            public boolean isShow_status() {
                return show_status;
            }

            public void setShow_status(boolean show_status) {
                this.show_status = show_status;
            }

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public String getBtn_title() {
                return btn_title;
            }

            public void setBtn_title(String btn_title) {
                this.btn_title = btn_title;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }
    }

    /**
     * Returns the held Obj_Product reference itself, so changes made through its setters are seen
     * by every holder of this object.
     */
    public Obj_Product getData() {
        return data;
    }

    public void setData(Obj_Product data) {
        this.data = data;
    }

    /**
     * Gives 0 when max_size was absent from the JSON, which a caller cannot tell apart from an
     * explicit 0.
     */
    public int getMax_size() {
        return max_size;
    }

    public void setMax_size(int max_size) {
        this.max_size = max_size;
    }

}
