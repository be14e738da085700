/*
 * Gson model of a message: each @SerializedName field takes the JSON key of that name. answers
 * nests the same type, so a discussion's answers are Obj_Message entries too. Only the vote fields
 * and loadingDelete have setters, so screens change just those in place and then redraw the row.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;

/**
 * One discussion (a row of the lists, or the one a single screen shows with its answers), or one
 * answer. vote_status is the signed-in user's vote: 1 like, -1 dislike, 0 none.
 */
public class Obj_Message {

    @SerializedName("uuid")
    @Expose
    private String uuid;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("created_at")
    @Expose
    private String created_at;

    @SerializedName("user")
    @Expose
    private Obj_User user;

    @SerializedName("file")
    @Expose
    private Obj_File file;

    /**
     * Numbers missing from the JSON stay 0. A message without them shows 0 answers, likes and
     * dislikes, and a vote_status of none.
     */
    @SerializedName("answers_count")
    @Expose
    private int answers_count;

    @SerializedName("vote_status")
    @Expose
    private int vote_status;

    @SerializedName("likes_count")
    @Expose
    private int likes_count;

    @SerializedName("dislikes_count")
    @Expose
    private int dislikes_count;

    /**
     * Stays null when the key is missing, so callers must check it before iterating.
     */
    @SerializedName("answers")
    @Expose
    private List<Obj_Message> answers;

    /** Whether a delete of this row is on its way; shown by the row, never sent. */
    private transient boolean loadingDelete;

    public String getUuid() {
        return uuid;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Obj_User getUser() {
        return user;
    }

    public Obj_File getFile() {
        return file;
    }

    public int getAnswers_count() {
        return answers_count;
    }

    public int getVote_status() {
        return vote_status;
    }

    /**
     * These setters write into the same entry the adapter rows hold, so a changed vote or count
     * shows at the next bind of that row.
     */
    public void setVote_status(int vote_status) {
        this.vote_status = vote_status;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getDisLikes_count() {
        return dislikes_count;
    }

    public void setDisLikes_count(int dislikes_count) {
        this.dislikes_count = dislikes_count;
    }

    public List<Obj_Message> getAnswers() {
        return answers;
    }

    public boolean isLoadingDelete() {
        return loadingDelete;
    }

    public void setLoadingDelete(boolean loadingDelete) {
        this.loadingDelete = loadingDelete;
    }
}
