/*
 * Wraps one private SharedPreferences file that the constructor opens by name, so every instance
 * made from any context shares the same values. Each setter writes one key through apply(), which
 * updates the in-memory copy at once and saves to disk in the background, so a getter called right
 * after already sees the new value. Getters fall back to a default when a key is absent: "" for
 * strings, false for flags, 0 for the upload size and an empty Ser_Configs for the configs.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_Configs;
import garvidor.companyapp.training.BuildConfig;

/**
 * The app's stored state: the session, the API and file URLs, the configs and settings Splash
 * loads, and the flags screens pass to each other. Each getter reads the key its setter writes.
 */
public class ClsSharedPreference {

    /**
     * These strings are the keys on disk; renaming one makes its getter return the default and
     * drops what installed apps already stored.
     */
    private static final String PREF_NAME = "sampleapp_pref";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_API_TOKEN = "api_token";
    private static final String KEY_PUSH_TOKEN = "push_token";
    private static final String KEY_API_URL = "api_url";
    private static final String KEY_FILE_URL = "file_url";
    private static final String KEY_CONFIGS = "configs";
    private static final String KEY_PERCENT_ACTIVE = "percent_active";
    private static final String KEY_MAX_SIZE_UPLOAD = "max_size_upload";
    private static final String KEY_RELOAD = "reload";
    private static final String KEY_LINK_VOICE_COMMENT = "link_voice_comment";
    private static final String KEY_LIKE_DISLIKE_MY = "like_dislike_my";
    private static final String KEY_LIKE_DISLIKE_ALL = "like_dislike_all";
    private static final String KEY_FRG_MYDISCUSS = "frg_mydiscuss";
    private static final String KEY_FRG_ALLDISCUSS = "frg_alldiscuss";
    private static final String KEY_FAV_TRAIN = "fav_train";
    private static final String KEY_BUY_TRAIN = "buy_train";
    private static final String KEY_BUY_COURSE = "buy_course";
    private static final String KEY_STATUS_TRAIN = "status_train";
    private static final String KEY_STATUS_HASHTAG_CHANNEL = "status_hashtag_channel";
    private static final String KEY_STATUS_HASHTAG_BAHOOSH = "status_hashtag_bahoosh";
    private static final String KEY_STATUS_HASHTAG_FILE = "status_hashtag_file";

    /**
     * Instances are cheap to make, because the platform returns the same SharedPreferences object
     * to every caller that asks for the same file name.
     */
    private final SharedPreferences pref;

    public ClsSharedPreference(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private void putString(String key, String value) {
        // Each setter gets its own editor and saves on its own; apply() neither blocks nor reports
        // a failed disk write.
        pref.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    // --- session ---

    public void set_uuid(String uuid) {
        putString(KEY_UUID, uuid);
    }

    public String get_uuid() {
        return pref.getString(KEY_UUID, "");
    }

    public void set_api_token(String api_token) {
        putString(KEY_API_TOKEN, api_token);
    }

    public String get_api_token() {
        return pref.getString(KEY_API_TOKEN, "");
    }

    public boolean isLoggedIn() {
        // Both halves of the session must be present, so a stored uuid with an empty token still
        // counts as logged out.
        return !get_uuid().isEmpty() && !get_api_token().isEmpty();
    }

    /** The token Firebase last gave the push service; "" before the first one. */
    public void set_push_token(String push_token) {
        putString(KEY_PUSH_TOKEN, push_token);
    }

    public String get_push_token() {
        return pref.getString(KEY_PUSH_TOKEN, "");
    }

    /** Ends the session; the settings and what Splash stored stay. */
    public void logoutUser() {
        // Removing the two keys makes their getters return "" again, so isLoggedIn turns false at
        // once.
        pref.edit().remove(KEY_UUID).remove(KEY_API_TOKEN).apply();
    }

    // --- server ---

    public void setApiUrl(String apiUrl) {
        putString(KEY_API_URL, apiUrl);
    }

    /** The API base URL: the stored setting, else the build's. Never null. */
    public String getApiUrl() {
        String url = pref.getString(KEY_API_URL, "");
        // An empty stored value counts as unset, so setApiUrl("") falls back to
        // BuildConfig.BASE_URL_API just as a fresh install does.
        return url.isEmpty() ? BuildConfig.BASE_URL_API : url;
    }

    public void set_file_url(String fileUrl) {
        putString(KEY_FILE_URL, fileUrl);
    }

    public String get_file_url() {
        return pref.getString(KEY_FILE_URL, "");
    }

    /** Stores the configs and settings Splash loaded, as the server sent them. */
    public void setSortConfigs(Ser_Configs configs) {
        // Saved as one JSON string, so each call replaces the whole stored object.
        putString(KEY_CONFIGS, new Gson().toJson(configs));
    }

    public Ser_Configs getSortConfigs() {
        // With nothing stored, the default "{}" parses to a Ser_Configs whose fields hold their
        // defaults; Gson returns null for an empty stored string, and the next line turns that
        // into a new Ser_Configs.
        Ser_Configs configs = new Gson().fromJson(pref.getString(KEY_CONFIGS, "{}"), Ser_Configs.class);
        return configs == null ? new Ser_Configs() : configs;
    }

    public void set_Percent_Active(boolean active) {
        putBoolean(KEY_PERCENT_ACTIVE, active);
    }

    public boolean get_Percent_Active() {
        return pref.getBoolean(KEY_PERCENT_ACTIVE, false);
    }

    public void set_max_size_upload(long size) {
        pref.edit().putLong(KEY_MAX_SIZE_UPLOAD, size).apply();
    }

    public long get_max_size_upload() {
        return pref.getLong(KEY_MAX_SIZE_UPLOAD, 0);
    }

    // --- flags between screens ---

    public void setReload(boolean reload) {
        // A flag one screen sets and another reads later; it stays stored, even across restarts,
        // until someone sets it again.
        putBoolean(KEY_RELOAD, reload);
    }

    public boolean getReload() {
        return pref.getBoolean(KEY_RELOAD, false);
    }

    public void setLinkVoiceComment(String link) {
        // Like the flags, the link stays stored until it is overwritten.
        putString(KEY_LINK_VOICE_COMMENT, link);
    }

    public String getLinkVoiceComment() {
        return pref.getString(KEY_LINK_VOICE_COMMENT, "");
    }

    public void Set_like_dislike_my(boolean value) {
        putBoolean(KEY_LIKE_DISLIKE_MY, value);
    }

    public boolean get_like_dislike_my() {
        return pref.getBoolean(KEY_LIKE_DISLIKE_MY, false);
    }

    public void Set_like_dislike_all(boolean value) {
        putBoolean(KEY_LIKE_DISLIKE_ALL, value);
    }

    public void set_frg_mydiscuss(boolean value) {
        putBoolean(KEY_FRG_MYDISCUSS, value);
    }

    public void set_frg_alldiscuss(boolean value) {
        putBoolean(KEY_FRG_ALLDISCUSS, value);
    }

    public void setfav_train(boolean value) {
        putBoolean(KEY_FAV_TRAIN, value);
    }

    public void setBuytrain(boolean value) {
        putBoolean(KEY_BUY_TRAIN, value);
    }

    public void setBuycourse(boolean value) {
        putBoolean(KEY_BUY_COURSE, value);
    }

    public boolean getBuycourse() {
        return pref.getBoolean(KEY_BUY_COURSE, false);
    }

    public void setStatus_train(boolean value) {
        putBoolean(KEY_STATUS_TRAIN, value);
    }

    public boolean getStatus_train() {
        return pref.getBoolean(KEY_STATUS_TRAIN, false);
    }

    public void setStatus_hashtag_channel(boolean value) {
        putBoolean(KEY_STATUS_HASHTAG_CHANNEL, value);
    }

    public boolean getStatus_hashtag_channel() {
        return pref.getBoolean(KEY_STATUS_HASHTAG_CHANNEL, false);
    }

    public void setStatus_hashtag_Bahoosh(boolean value) {
        putBoolean(KEY_STATUS_HASHTAG_BAHOOSH, value);
    }

    public boolean getStatus_hashtag_Bahoosh() {
        return pref.getBoolean(KEY_STATUS_HASHTAG_BAHOOSH, false);
    }

    public void setStatus_hashtag_file(boolean value) {
        putBoolean(KEY_STATUS_HASHTAG_FILE, value);
    }

    public boolean getStatus_hashtag_file() {
        return pref.getBoolean(KEY_STATUS_HASHTAG_FILE, false);
    }
}
