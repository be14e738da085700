/*
 * Supplies Act_Certificate_Create with its Retrofit interface for Dagger member injection.
 * injectMembers asks the provider for an instance on each call and hands it to the static helper.
 * The helper writes it straight into the activity's public retrofitApi field, so that field must
 * stay reachable from this class.
 */
package garvidor.companyapp.training.Base_Partion.Training.Certificate.Create;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Act_Certificate_Create_MembersInjector implements MembersInjector<Act_Certificate_Create> {
    private final Provider<RetrofitApiInterface> retrofitApiInterfaceProvider;

    public Act_Certificate_Create_MembersInjector(Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
        this.retrofitApiInterfaceProvider = retrofitApiInterfaceProvider;
    }

    public static MembersInjector<Act_Certificate_Create> create(Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
        return new Act_Certificate_Create_MembersInjector(retrofitApiInterfaceProvider);
    }

    @Override
    public void injectMembers(Act_Certificate_Create instance) {
        injectRetrofitApiInterface(instance, retrofitApiInterfaceProvider.get());
    }

    public static void injectRetrofitApiInterface(Act_Certificate_Create instance, RetrofitApiInterface retrofitApiInterface) {
        instance.retrofitApi = retrofitApiInterface;
    }
}
