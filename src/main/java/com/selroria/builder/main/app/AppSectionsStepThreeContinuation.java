/*
 * Resumes a suspended fetchAppModules call: t records the incoming value and re-enters
 * fetchAppModules with null first and itself last.
 */
package com.selroria.builder.main.app;

// Continuation state of AppRepository.fetchAppModules.
public final class AppSectionsStepThreeContinuation extends e8.c_2 {

    final AppRepository this$0;

    Object result;

    Object L$0;

    int label;

    public AppSectionsStepThreeContinuation(AppRepository appRepository, e8.c_2 completion) {
        super(completion);
        this.this$0 = appRepository;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // Sets only the sign bit, so the low bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAppModules(null, this);
    }
}
