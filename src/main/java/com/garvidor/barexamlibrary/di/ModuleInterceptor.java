package com.garvidor.barexamlibrary.di;

import okhttp3.Interceptor;
import okhttp3.Response;

import garvidor.companyapp.training.Network.NetModule;

public final class ModuleInterceptor implements Interceptor {
    public final int index;

    public ModuleInterceptor(int i) {
        this.index = i;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) {
        Response response;
        // Indexes 0 and 1 use the same-named AppModuleKt from two different packages. Every other
        // index uses NetModule.
        switch (this.index) {
            case 0:
                response = AppModuleKt.interceptRequest(chain);
                return response;
            case 1:
                response = ir.welnevo.dictionarymodule.di.AppModuleKt.interceptRequest(chain);
                return response;
            default:
                response = NetModule.interceptRequest(chain);
                return response;
        }
    }
}
