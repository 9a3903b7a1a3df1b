/*
 * Resumes a suspended fetchCommonModules call: t records the incoming value and re-enters
 * fetchCommonModules with itself.
 */
package com.selroria.builder.main.app;

// Continuation state of AppRepository.fetchCommonModules.
public final class AppSectionsStepOneContinuation extends e8.c_2 {

    final AppRepository this$0;

    Object result;

    int label;

    public AppSectionsStepOneContinuation(AppRepository appRepository, e8.c_2 completion) {
        super(completion);
        this.this$0 = appRepository;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // Sets only the sign bit, so a label of 2 becomes 0x80000002 and its low bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchCommonModules(this);
    }
}
