package garvidor.companyapp.training.Data;

import android.content.Context;

/** The app's local database adapter; the push service only opens it. */
public class DbAdapter {

    public DbAdapter(Context context) {
    }
}
