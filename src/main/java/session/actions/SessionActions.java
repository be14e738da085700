/*
 * Static helpers for session-level reactions: clearing the stored login and restarting at the
 * splash screen, and showing a short toast for one of two server error messages. None of the
 * methods reads its first parameter; only the Activity or Context does any work.
 */
package session.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.DefaultStaticMethodsView;

public abstract class SessionActions {
    public static void logout(DefaultStaticMethodsView defaultStaticMethodsView, Activity activity) {
        // Preferences are cleared before Splash is started. The finish() call afterwards takes the
        // current activity off the back stack, so Back does not return to it.
        new ClsSharedPreference(activity).logoutUser();
        activity.startActivity(new Intent(activity, Splash.class));
        activity.finish();
    }

    public static void showServerErrorToast(DefaultStaticMethodsView defaultStaticMethodsView, Context context) {
        Toast.makeText(context, context.getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
    }

    public static void showServerFailureToast(DefaultStaticMethodsView defaultStaticMethodsView, Context context) {
        Toast.makeText(context, context.getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
    }
}
