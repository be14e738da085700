package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;

/** One page of a discussion list, the largest upload the server takes, and the product's poll (or null). */
public class Ser_Message {

    @SerializedName("max_upload_size")
    @Expose
    private long max_upload_size;

    @SerializedName("meta")
    @Expose
    private Obj_Meta meta;

    @SerializedName("data")
    @Expose
    private List<Obj_Message> data;

    @SerializedName("poll")
    @Expose
    private Obj_Poll poll;

    public long getMax_upload_size() {
        return max_upload_size;
    }

    public Obj_Meta getMeta() {
        return meta;
    }

    public List<Obj_Message> getData() {
        return data;
    }

    public Obj_Poll getPoll() {
        return poll;
    }

    /** A poll of the product; status is true while the user has not opened it. */
    public static class Obj_Poll {

        @SerializedName("poll_id")
        @Expose
        private int poll_id;

        @SerializedName("link")
        @Expose
        private String link;

        @SerializedName("status")
        @Expose
        private boolean status;

        public int getPoll_id() {
            return poll_id;
        }

        public String getLink() {
            return link;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
