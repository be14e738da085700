/*
 * Routes each intercepted OkHttp call to one of three static request handlers, chosen by the index
 * fixed at construction, and returns that handler's Response unchanged.
 */
package com.garvidor.barexamlibrary.di;

import okhttp3.Interceptor;
import okhttp3.Response;

import garvidor.companyapp.training.Network.NetModule;

public final class ModuleInterceptor implements Interceptor {
    public final int index;

    public ModuleInterceptor(int index) {
        this.index = index;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        switch (this.index) {
            case 0:
                return AppModuleKt.interceptRequest(chain);
            case 1:
                return ir.welnevo.dictionarymodule.di.AppModuleKt.interceptRequest(chain);
            // Any index other than 0 or 1, negatives included, reaches NetModule.
            default:
                return NetModule.interceptRequest(chain);
        }
    }
}
