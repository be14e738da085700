package garvidor.companyapp.training.Srtuctures;

/** Screens that end a session and show the two error toasts through SessionActions. */
public interface DefaultStaticMethodsView {
}
