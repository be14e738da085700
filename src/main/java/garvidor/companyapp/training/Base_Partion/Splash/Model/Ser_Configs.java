/*
 * Gson model of the config reply that Splash stores whole and also copies field by field into
 * preferences. It holds the file base URL, the percent flag, the upload size limit, a list of
 * feature configs and nested settings down to the certificate rules text.
 */
package garvidor.companyapp.training.Base_Partion.Splash.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The app's configs and settings, as Splash loads and stores them. */
public class Ser_Configs {

    /**
     * The base that pages put before image paths; Splash stores "" in its place when this is null.
     */
    @SerializedName("file_url")
    @Expose
    private String file_url;

    @SerializedName("percent_active")
    @Expose
    private boolean percent_active;

    @SerializedName("max_upload_size")
    @Expose
    private long max_upload_size;

    @SerializedName("configs")
    @Expose
    private List<Obj_Configs> configs;

    @SerializedName("settings")
    @Expose
    private Obj_Settings settings;

    public String getFile_url() {
        return file_url;
    }

    public boolean isPercent_active() {
        return percent_active;
    }

    public long getMax_upload_size() {
        return max_upload_size;
    }

    /** Never null: an empty list when the server sent none. */
    public List<Obj_Configs> getConfigs() {
        // A fresh list is built on each call when none was sent, so items added to it are not
        // kept.
        return configs == null ? new ArrayList<>() : configs;
    }

    /**
     * Null when the reply has no "settings", and getGeneral is null without "general", so a reader
     * of the certificate rules checks each level.
     */
    public Obj_Settings getSettings() {
        return settings;
    }

    public static class Obj_Settings {
        @SerializedName("general")
        @Expose
        private Obj_General general;

        public Obj_General getGeneral() {
            return general;
        }
    }

    public static class Obj_General {
        @SerializedName("certificate_rules")
        @Expose
        private String certificate_rules;

        public String getCertificate_rules() {
            return certificate_rules;
        }
    }
}
